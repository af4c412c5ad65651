/*
 * Property with an extra accessor that is callable and returns Unit.
 */
package app.reflect.callable

interface ReflectProperty0<out V> : ReflectProperty<V> {
    val accessor0: Accessor<V>

    interface Accessor<out V> : ReflectProperty.Accessor<V>, ReflectCallable<Unit>
}
