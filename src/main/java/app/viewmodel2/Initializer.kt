/*
 * Pairs a ViewModel class with the lambda that builds it from Extras.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel

class Initializer<V : ViewModel>(val clazz: Class<V>, val initializer: (Extras) -> V?)
