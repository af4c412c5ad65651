/*
 * Channel holding at most one element. When nothing is stored, an offer hands the element to a
 * waiting receiver; otherwise it replaces the stored element and gives the replaced one to the
 * undelivered handler. One lock guards value and every method that reads it or queues a receiver.
 */
package app.channels

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.internal.UndeliveredElementException

open class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : ChannelBase<E>(onUndeliveredElement) {
    protected final override val isBufferUnbounded get() = false

    private val lock = ReentrantLock()

    // guarded by lock
    private var value: Any? = EMPTY

    /**
     * Returns any exception from the handler on the replaced element instead of throwing it, so
     * the caller decides when to raise it.
     */
    private fun updateValue(element: E): UndeliveredElementException? {
        var result: UndeliveredElementException? = null
        if (value !== EMPTY) {
            result = onUndeliveredElement?.let { callUndeliveredElementCatchingException(it, value as E) }
        }
        value = element
        return result
    }

    protected final override val isEmptyImpl: Boolean get() = lock.withLock { value === EMPTY }

    override fun offerInternal(element: E): Any {
        var receive: SendElement<E>? = null
        lock.withLock {
            closedForSend?.let { return it }
            // A receiver whose tryResume returns null is skipped for the next one, and a close
            // marker is returned as the offer's result.
            if (value === EMPTY) {
                while (true) {
                    receive = takeFirstReceiveOrPeekClosed() ?: break
                    if (receive is ClosedChannel<*>) return receive!!
                    if (receive!!.tryResume(element, null) != null) return@withLock
                }
            }
            // The new element is already stored when a handler exception is thrown.
            updateValue(element)?.let { throw it }
            return OFFER_SUCCESS
        }
        // the waiting receiver is resumed outside of the lock
        receive!!.resume(element)
        return receive!!.getResult()
    }

    // result is `E | POLL_FAILED | Closed`
    override fun pollInternal(): Any? = lock.withLock {
        if (value === EMPTY) return closedForSend ?: POLL_FAILED
        value.also { value = EMPTY }
    }

    override fun enqueueReceive(receive: ReceiveRequest<E>): Boolean = lock.withLock {
        super.enqueueReceive(receive)
    }

    override fun describe(): String = lock.withLock { "(value=$value)" }
}
