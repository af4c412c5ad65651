package app.channels

open class RendezvousChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : ChannelBase<E>(onUndeliveredElement) {
    protected final override val isBufferUnbounded get() = true
    protected final override val isEmptyImpl: Boolean get() = true

    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {
                    // A null from enqueueSender ends with success; a close token is returned; any
                    // other result retries the offer.
                    val sendResult = enqueueSender(element) ?: return OFFER_SUCCESS
                    if (sendResult is ClosedChannel<*>) return sendResult
                }
                result is ClosedChannel<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }
}
