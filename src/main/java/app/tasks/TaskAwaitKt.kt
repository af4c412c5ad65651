/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws its
 * failure. A task that is already complete is resolved at once; otherwise a completion listener
 * run on DirectExecutor resumes the continuation. Cancelling the coroutine can also cancel a
 * supplied token source.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun <T> Task<T>.awaitInternal(
    cancellationTokenSource: CancellationTokenSource?
): T {
    // The exception is checked before cancellation, so a failed task always rethrows its own
    // exception.
    if (isComplete) {
        val exception = this.exception
        if (exception != null) {
            throw exception
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener<T> {
            val exception = it.exception
            if (exception == null) {
                // A cancelled task with no exception cancels the continuation, so the caller sees
                // a CancellationException.
                if (it.isCanceled) {
                    cont.cancel()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(it.result as T)
                }
            } else {
                cont.resumeWithException(exception)
            }
        })
        cancellationTokenSource?.let { cts ->
            cont.invokeOnCancellation { cts.cancel() }
        }
    }
}

/**
 * Passes no token source, so cancelling the coroutine stops the wait but does not cancel the task.
 */
suspend fun <T> Task<T>.await(): T = awaitInternal(null)
