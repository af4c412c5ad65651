package app.error

import g0.a_2
import g0.b_2
import te.l_2
import java.io.IOException

class ReplacingErrorHandler<T> : b_2<T> {

    private lateinit var produceNewData: l_2<a_2, T>

    @Throws(IOException::class)
    override suspend fun a(ex: a_2): T {
        return produceNewData.r(ex)
    }
}
