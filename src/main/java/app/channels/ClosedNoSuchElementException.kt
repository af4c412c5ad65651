/*
 * NoSuchElementException subtype for receiving from a channel closed without a cause.
 */
package app.channels

import java.util.NoSuchElementException

class ClosedNoSuchElementException(message: String): NoSuchElementException(message)
