/*
 * Collects class-to-lambda initializers in insertion order and turns them into an
 * InitializerFactory; build copies the list, so later additions leave factories already built
 * unchanged.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class InitializerBuilder {
    private val initializers: MutableList<Initializer<*>> = mutableListOf()

    fun build(): ViewModelProvider.Factory = InitializerFactory(*initializers.toTypedArray())

    fun <V : ViewModel> addInitializer(clazz: KClass<V>, initializer: (Extras) -> V?) {
        initializers += Initializer(clazz.java, initializer)
    }
}
