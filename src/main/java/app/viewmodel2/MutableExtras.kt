/*
 * Writable Extras seeded by copying another instance's map entries; later writes leave the source
 * untouched.
 */
package app.viewmodel2

class MutableExtras(initialExtras: Extras = Extras.EmptyExtras) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key2<T>): T? = map[key] as T
    operator fun <T> set(key: Key2<T>, value: T) {
        map[key] = value
    }
}
