/*
 * Handles DataStore corruption by throwing the same exception back, so the failure reaches the
 * caller.
 */
package app.error

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class RethrowingErrorHandler<T> : CorruptionHandler<T> {

    @Throws(CorruptionException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
