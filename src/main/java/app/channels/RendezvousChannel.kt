/*
 * Unbuffered channel that always reports itself empty. An offer passes the base offer's success,
 * failure or close marker back unchanged and never stores the element. Any other result makes
 * error() throw IllegalStateException.
 */
package app.channels

open class RendezvousChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : ChannelBase<E>(onUndeliveredElement) {
    protected final override val isBufferUnbounded get() = false
    protected final override val isEmptyImpl: Boolean get() = true

    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {
                    // No receiver is waiting, so the offer fails and the element is not buffered.
                    return OFFER_FAILED
                }
                result is ClosedChannel<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }
}
