package app.error

import g0.a_2
import g0.b_2

/**
 * Passes every failure on unchanged, so the caller receives the original exception.
 */
class RethrowingErrorHandler<T> : b_2<T> {

    @Throws(a_2::class)
    override suspend fun a(ex: a_2): T {
        throw ex
    }
}
