// Relies on internals of kotlin and kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs this block with [receiver] in the current thread under the context of [completion],
 * and resumes [completion] with the result unless the block suspends.
 */
fun <R, T> Function2<R, Continuation<T>, Any?>.startUndispatched(
    receiver: R,
    completion: Continuation<T>,
) {
    // Later resumes go to the probed continuation, which debug probes can track.
    val actualCompletion: Continuation<T> = probeCoroutineCreated(completion)
    val value: Any? = try {
        // Run the block with the thread context of the completion installed
        val context = completion.context
        // The returned old value must be restored even if the block throws, so the thread keeps
        // its own context.
        val oldValue: Any? = updateThreadContext(context, null)
        try {
            // The block runs on this thread up to its first suspension, with no dispatch.
            invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // Same exception handling as coroutine itself
        actualCompletion.resumeWith(Result.failure(e))
        // After a failure, stop here so the completion is not resumed a second time.
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion itself later. Resuming here
    // too would complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        // The suspending lambda returned a value directly without suspending in between
        @Suppress("UNCHECKED_CAST")
        val result: T = value as T
        actualCompletion.resumeWith(Result.success(result))
    }
}

/**
 * Starts the given [block] immediately in the current thread until the first suspension point,
 * but without a new continuation.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: Function2<R, Continuation<T>, Any?>): Any? {
    val result = try {
        // This coroutine is the continuation, so no extra continuation object is created.
        block(receiver, this) // call block to get an incomplete state of the coroutine
    }
    catch (e: Throwable) {
        // A thrown exception becomes a completed state and goes through the same completion path
        // as a returned value.
        CompletedExceptionally(e)
    }
    // The block resumes this coroutine later when it finishes.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED // R or T does not matter here
    val state = makeCompletingOnce(result)
    // Children are still running, so the result is delivered once they complete.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        // A failed final state is rethrown to the caller rather than returned.
        throw state.cause
    }
    // Returns the plain value held by the completed state.
    return state.unboxState()
}
