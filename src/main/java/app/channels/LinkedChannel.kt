package app.channels

open class LinkedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : ChannelBase<E>(onUndeliveredElement) {
    /**
     * Unbounded buffer; isEmptyImpl is fixed true in this class.
     */
    protected final override val isBufferUnbounded get() = true
    protected final override val isEmptyImpl: Boolean get() = true

    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {
                    // No receiver is waiting, so the element is buffered. A null from enqueueSender
                    // ends with success; a close token is returned; any other result retries the offer.
                    val sendResult = enqueueSender(element) ?: return OFFER_SUCCESS
                    if (sendResult is ClosedChannel<*>) return sendResult
                }
                result is ClosedChannel<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }
}
