/*
 * Property read with no receiver, either through get() or by invoking it.
 */
package app.reflect.callable

interface ReflectPropertyGet<out V> : ReflectProperty<V>, () -> V {
    override val getter: Getter<V>
    fun get(): V

    interface Getter<out V> : ReflectProperty.Getter<V>, () -> V
}
