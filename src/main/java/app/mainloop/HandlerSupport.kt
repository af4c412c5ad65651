package app.mainloop

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * Main dispatcher backed by an asynchronous handler of the main looper, or null when it can't be created
 */
@JvmField
internal val Main: HandlerDispatcher? = runCatching {
    // runCatching turns any failure here, such as a missing looper, into a null
    // Main.
    LegacyDeviceC(Looper.getMainLooper().createHandler(async = true))
}.getOrNull()


/**
 * Falls back to a plain Handler where Handler lacks createAsync.
 */
internal fun Looper.createHandler(async: Boolean): Handler =
        if (async) {
            // Handler.createAsync is looked up reflectively
            try {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                        .invoke(null, this) as Handler
            } catch (e: NoSuchMethodException) {
                Handler(this)
            }
        } else {
            Handler(this)
        }
private const val MAX_DELAY = Long.MAX_VALUE / 2
@Volatile
private var choreographer: Choreographer? = null

/**
 * Main dispatcher on [handler]: blocks are posted to its looper and delays use postDelayed. Its
 * [immediate] form runs a block at once when the caller is already on that looper.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal class LegacyDeviceC(
        private val handler: Handler,
        private val invokeImmediately: Boolean = false
) : HandlerDispatcher() {
    override val immediate: LegacyDeviceC by lazy { if (invokeImmediately) this else LegacyDeviceC(handler, true) }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
            !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
