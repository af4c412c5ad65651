/*
 * Property read from two receivers, either through get(receiver1, receiver2) or by calling it as a
 * two-argument function.
 */
package app.reflect.callable

interface ReflectProperty2<in D, in E, out V> : ReflectProperty<V>, (D, E) -> V {
    override val getter: Accessor<D, E, V>

    operator fun get(receiver1: D, receiver2: E): V

    interface Accessor<in D, in E, out V> : ReflectProperty.Getter<V>, (D, E) -> V
}
