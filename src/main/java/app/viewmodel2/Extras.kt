/*
 * Typed key-value bag handed to ViewModel creation; EmptyExtras answers null for every key.
 */
package app.viewmodel2

abstract class Extras {
    interface Key2<T>

    val map: MutableMap<Key2<*>, Any?> = mutableMapOf()

    abstract operator fun <T> get(key: Key2<T>): T?

    object EmptyExtras : Extras() {
        override fun <T> get(key: Key2<T>): T? = null
    }
}
