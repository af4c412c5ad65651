/*
 * IllegalStateException subtype for sending to a channel closed without a cause.
 */
package app.channels

class ClosedIllegalStateException(message: String): IllegalStateException(message)
