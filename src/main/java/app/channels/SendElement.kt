/*
 * Target of a hand-off: ConflatedChannel calls tryResume, then resume, then returns getResult.
 */
package app.channels

import kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp
import kotlinx.coroutines.internal.Symbol

interface SendElement<E> {
    fun getResult(): Any
    fun resume(value: E)
    fun tryResume(value: E, otherOp: PrepareOp?): Symbol?
}
