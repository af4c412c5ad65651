/*
 * ViewModelProvider.Factory that builds a ViewModel by running the registered initializers for the
 * requested class with the given Extras; the one-argument create passes EmptyExtras.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerFactory(private vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, Extras.EmptyExtras)

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: Extras): T {
        // Every initializer whose class matches runs, but only the last one's result counts; if
        // that is null, or none match, IllegalArgumentException is thrown.
        val vm: T = initializers.fold(null as ViewModel?) { vm, initializer ->
            if (initializer.clazz == modelClass) {
                initializer.initializer(extras) as? ViewModel
            } else {
                vm
            }
        }.let { it ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}") } as T
        return vm
    }
}
