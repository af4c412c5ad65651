/*
 * Joins Callable2 with Kotlin's Function marker, so instances also count as functions.
 */
package app.reflect.callable

interface ReflectCallable<out R> : Callable2<R>, Function<R>
