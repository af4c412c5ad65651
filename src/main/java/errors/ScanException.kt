package errors

/**
 * A scan failure: code is the ScanCode ordinal of the failure, exception the message.
 */
class ScanException(val code: Int, exception: String?, cause: Throwable? = null) : Exception(exception, cause) {

    constructor(code: Int, cause: Throwable?) : this(code, cause?.toString(), cause)
}
