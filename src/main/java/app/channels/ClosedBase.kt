/*
 * Abstract lock-free list node that subclasses fill in with a receive result and send-resumption
 * hooks; cleanup does nothing unless overridden.
 */
package app.channels

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp
import kotlinx.coroutines.internal.Symbol

abstract class ClosedBase : LockFreeLinkedListNode() {
    abstract val receiveResult: Any
    abstract fun tryResumeSend(otherOp: PrepareOp?): Symbol?
    abstract fun completeResumeSend()
    open fun cleanup() {}
}
