package app.error

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.io.IOException

class ReplacingErrorHandler<T> : CorruptionHandler<T> {

    private lateinit var produceNewData: (CorruptionException) -> T

    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
