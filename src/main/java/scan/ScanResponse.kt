package scan

import retrofit2.Response

/**
 * Every factory sets at most one of data and exception. The status is stored independently of
 * both.
 */
data class ScanResponse<T>(
    val status: ScanCode,
    private val data: Response<T>?,
    val exception: Throwable?
) {
    /**
     * Returns the non-null body of the [Response].
     * Throws an exception if there is no [Response] or the [Response]
     * body is null.
     *
     * @return the data.
     */
    fun requireData(): T = data!!.body()!!

    /**
     * Get the [Response] body, or null if there is no [Response].
     */
    val dataOrNull: T? get() = data?.body()

    fun isFailure() : Boolean {
        // Any status other than success counts as failure, even when fromDataWithCode stored data.
        return (status != ScanCode.success);
    }

    /**
     * Checks if the status is success and the [Response] was successful.
     *
     * @return true if the status is success and the [Response] was successful.
     */
    fun isDataValid() = !isFailure() && data != null && data.isSuccessful

    companion object Factory {
        fun <T> fromResponseError(code: ScanCode, data: Response<T>): ScanResponse<T> {
            // Only the error body text survives, as the exception message, which is null if there
            // is no body. The response itself is dropped.
            return ScanResponse(code, null, RuntimeException(data.errorBody()?.string()))
        }
        fun <T> fromResponse(data: Response<T>): ScanResponse<T> {
            // 204 maps to internalError, 500 to deviceBusy, and every other HTTP code to
            // generalError.
            val code = when (data.code()) {
                204 -> ScanCode.internalError
                500 -> ScanCode.deviceBusy
                else -> ScanCode.generalError
            }
            return fromResponseError(code, data)
        }

        fun <T> fromDataWithCode(code: ScanCode, data: T): ScanResponse<T> {
            return ScanResponse(code, Response.success(data), null)
        }

        fun <T> error(exception: Throwable): ScanResponse<T> {
            return errorWithCode(ScanCode.generalError, exception)
        }

        fun <T> errorWithCode(code: ScanCode, exception: Throwable): ScanResponse<T> {
            return ScanResponse(code, null, exception)
        }

        fun <T> fromData(data: T): ScanResponse<T> {
            return fromDataWithCode(ScanCode.success, data)
        }

        fun <T> success(data: Response<T>): ScanResponse<T> {
            return ScanResponse(ScanCode.success, data, null)
        }

        fun <T> failure(data: Response<T>): ScanResponse<T> = fromResponse(data)

        fun <T> failure(exception: Throwable): ScanResponse<T> = error(exception)

        fun <T> exception(exception: Throwable): ScanResponse<T> = error(exception)

        fun <T> error(code: ScanCode, exception: Throwable): ScanResponse<T> = errorWithCode(code, exception)
    }
}
