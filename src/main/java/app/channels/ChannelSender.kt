/*
 * Sending contract: a non-suspending trySend with an untyped result, and close.
 */
package app.channels

interface ChannelSender<E> {
    fun trySend(element: E): Any
    fun close(cause: Throwable?): Boolean
}
