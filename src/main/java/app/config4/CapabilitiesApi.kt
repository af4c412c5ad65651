/*
 * Retrofit declaration of one GET endpoint, offered as suspending Response or Call.
 */
package app.config4

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET

interface CapabilitiesApi {
    @GET("capabilites")
    suspend fun getCapabilitiesSuspend(): Response<String>

    @GET("capabilites")
    fun getCapabilities(): Call<String>
}
