/*
 * Waiting-receiver node whose getResult is OFFER_SUCCESS, so an offer that resumes it reports
 * success; it has no undelivered handler by default.
 */
package app.channels

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

abstract class ReceiveRequest<E> : LockFreeLinkedListNode(), SendElement<E> {
    abstract fun resumeClosed(closed: ClosedChannel<*>)

    override fun getResult(): Symbol = OFFER_SUCCESS

    open fun getUndeliveredHandler(value: E): ((Throwable) -> Unit)? = null
}
