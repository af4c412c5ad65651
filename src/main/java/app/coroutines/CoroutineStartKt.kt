@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Reports the failure to the completion and rethrows it to the caller
private fun resumeWithFailure(completion: Continuation<*>, e: Throwable) {
    // The completion sees the failure first, then the caller gets the same exception.
    completion.resumeWith(Result.failure(e))
    // Rethrowing here means neither start function returns normally after a failed start.
    throw e
}

/**
 * Resumes this continuation with [Unit] through its interceptor in a cancellable way.
 * A failure while doing so is reported to [completion].
 */
fun Continuation<Unit>.startCoroutine(completion: Continuation<*>) {
    try {
        // Dispatching through the interceptor means the body may run later on another thread.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // Same exception handling as coroutine itself
        resumeWithFailure(completion, e)
    }
}

/**
 * Creates a coroutine from this block with [receiver] and starts it through its interceptor in a cancellable way.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null,
) {
    try {
        // The coroutine is created without starting and resumed once through the interceptor.
        // onCancellation is handed on to that resume.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        // Same exception handling as coroutine itself
        resumeWithFailure(completion, e)
    }
}
