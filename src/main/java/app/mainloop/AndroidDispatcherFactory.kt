/*
 * Supplies the coroutines main dispatcher as a LegacyDeviceC over an asynchronous handler on the
 * main looper, and throws IllegalStateException when no main looper exists.
 */
package app.mainloop

import android.os.Looper
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

@OptIn(InternalCoroutinesApi::class)
class AndroidDispatcherFactory : MainDispatcherFactory {
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
        val mainLooper = Looper.getMainLooper() ?: throw IllegalStateException("The main looper is not available")
        return LegacyDeviceC(mainLooper.createHandler(async = true))
    }
    override fun hintOnError() = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"
    /**
     * Half of Int.MAX_VALUE; when several factories are found, the one with the highest
     * loadPriority is used.
     */
    override val loadPriority: Int
        get() = Int.MAX_VALUE / 2
}
