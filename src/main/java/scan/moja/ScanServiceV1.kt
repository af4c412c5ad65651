/*
 * Declares the Retrofit endpoints, relative to the client's webservices base URL, for reading
 * scanner status and support and for starting a scan.
 */
package scan.moja

import com.dranotia.mobile.scanapi.model.ScanProfile
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import scan.ScannerStatus
import scan.ScannerSupport

interface ScanServiceV1 {

    @GET("netscan/v1/info/scannerstatus")
    suspend fun fetchScannerStatus(): Response<ScannerStatus>

    @GET("netscan/v1/info/scannersupport")
    suspend fun fetchScannerSupport(): Response<ScannerSupport>

    /**
     * Same path as fetchScannerStatus, but as a Call that is run synchronously.
     */
    @GET("netscan/v1/info/scannerstatus")
    fun getScannerStatusSynch(): Call<ScannerStatus>

    /**
     * The Moshi converter writes the profile as the JSON body.
     */
    @POST("netscan/v1/startScan")
    suspend fun startScan(@Body settings: ScanProfile): Response<String>

}
