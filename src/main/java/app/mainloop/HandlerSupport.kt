package app.mainloop

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Main dispatcher backed by an asynchronous handler of the main looper, or null when it can't be created
 */
@JvmField
internal val Main: HandlerDispatcher? = runCatching {
    // runCatching turns any failure here, such as a missing looper or createAsync, into a null
    // Main.
    LegacyDeviceC(Looper.getMainLooper().createHandler(async = true))
}.getOrNull()


/**
 * Throws NoSuchMethodException where Handler lacks createAsync.
 */
internal fun Looper.createHandler(async: Boolean): Handler =
        if (async) {
            // Handler.createAsync is looked up reflectively
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, this) as Handler
        } else {
            Handler(this)
        }
private const val MAX_DELAY = Long.MAX_VALUE / 2
@Volatile
private var choreographer: Choreographer? = null
