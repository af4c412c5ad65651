/*
 * Property read from one receiver, usable directly as a function from receiver to value.
 */
package app.reflect.callable

interface ReflectProperty1<in T, out V> : ReflectProperty<V>, (T) -> V {
    override val getter: Accessor<T, V>

    operator fun get(receiver: T): V

    interface Accessor<in T, out V> : ReflectProperty.Getter<V>, (T) -> V
}
