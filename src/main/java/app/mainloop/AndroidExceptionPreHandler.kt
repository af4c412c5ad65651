package app.mainloop

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Keyed as CoroutineExceptionHandler, so adding it to a context replaces any other handler under
 * that key.
 */
class AndroidExceptionPreHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

    // Initially refers to this handler itself
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are ignored here
    }
}
