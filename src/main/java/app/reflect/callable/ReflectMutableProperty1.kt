/*
 * A one-receiver property that can also be written, through set or a two-argument accessor.
 */
package app.reflect.callable

interface ReflectMutableProperty1<T, V> : ReflectProperty1<T, V>, ReflectProperty0<V> {
    override val accessor0: MutableAccessor<T, V>
    fun set(receiver: T, value: V)

    interface MutableAccessor<T, V> : ReflectProperty0.Accessor<V>, (T, V) -> Unit
}
