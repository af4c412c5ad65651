package app.channels

open class LinkedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : ChannelBase<E>(onUndeliveredElement) {
    /**
     * Unbounded buffer; isEmptyImpl is fixed true in this class.
     */
    protected final override val isBufferUnbounded get() = true
    protected final override val isEmptyImpl: Boolean get() = true
}
