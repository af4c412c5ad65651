/*
 * Iterator contract with a suspending hasNext and an untyped next operator.
 */
package app.channels

interface ChannelIterator<out E> {
    suspend fun hasNext(): E
    operator fun next(): Any?
}
