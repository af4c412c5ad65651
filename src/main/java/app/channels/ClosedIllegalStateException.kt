package app.channels

/**
 * Thrown by getReceiveException when the channel closed without a cause.
 */
class ClosedIllegalStateException(message: String): IllegalStateException(message)
