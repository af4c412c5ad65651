/*
 * Close marker that is both a list node and a SendElement. Its result and receive result are the
 * marker itself, every resume attempt returns RESUME_TOKEN, and resume and completeResumeSend do
 * nothing.
 */
package app.channels

import kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp
import kotlinx.coroutines.internal.Symbol

class ClosedChannel<E>(
    @JvmField val cause: Throwable?
): ClosedBase(), SendElement<E> {
    override fun getResult(): ClosedChannel<E> = this
    override fun resume(value: E) {}
    override val receiveResult: ClosedChannel<E> get() = this
    override fun tryResume(value: E, otherOp: PrepareOp?): Symbol? = RESUME_TOKEN
    override fun tryResumeSend(otherOp: PrepareOp?): Symbol? = RESUME_TOKEN
    override fun completeResumeSend() {}
    /**
     * With no cause, a sender gets a ClosedIllegalStateException and a receiver a
     * ClosedNoSuchElementException, both saying the channel was closed.
     */
    fun getSendException(): Throwable = cause ?: ClosedIllegalStateException("Channel was closed")
    fun getReceiveException(): Throwable = cause ?: ClosedNoSuchElementException("Channel was closed")
    override fun toString(): String = "Closed@$hexAddress[$cause]"
}
