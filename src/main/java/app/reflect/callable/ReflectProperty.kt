/*
 * Base property shape: a callable whose getter is itself callable and points back to its property.
 */
package app.reflect.callable

interface ReflectProperty<out V> : Callable2<V> {
    val getter: Getter<V>

    interface Accessor<out V> {
        val property: ReflectProperty<V>
    }

    interface Getter<out V> : ReflectProperty.Accessor<V>, ReflectCallable<V>
}
