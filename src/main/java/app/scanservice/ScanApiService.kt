/*
 * Defines the scanner API contract and picks a working implementation for a scanner address.
 * Factory.create first tries LegacyScanApi and falls back to MojaScanApi when construction or
 * initialize throws or yields invalid data. A finally block then checks the last response and
 * passes its data to setSettings on the API created last. Failures at every stage come back as
 * ScanResponse.failure instead of being thrown.
 */
package app.scanservice

import android.util.Log
import app.config4.LegacyScanApi
import com.dranotia.mobile.scanapi.model.ScanProfile
import errors.ScanException
import scan.ScanResponse
import scan.ScanSetting
import scan.ScannerStatus
import scan.ScannerSupport
import scan.moja.MojaScanApi
import java.io.IOException
import java.net.InetAddress

interface ScanApiService {
    fun getSettings(setting: String): List<ScanSetting>
    @Throws(IOException::class)
    fun openConnection(): ScannerStatus?
    fun getStatus(): ScannerStatus?
    suspend fun scan(scanSettings: ScanProfile, scanListener: ScanListener): ScanResponse<String>
    suspend fun getScannerStatus(): ScanResponse<ScannerStatus>
    suspend fun initialize(settingList: List<ScanSetting>?): ScanResponse<out ScannerSupport?>
    fun cancel()
    fun setSettings(settings: ScannerSupport?)

    fun isSameSubnet(printerIp: String, mobileIp: String, mask: String): Boolean {
        // A printer address may carry a port (host:port); only the host is compared.
        val printerAddress = InetAddress.getByName(printerIp.substringBefore(':'))
        val printerBytes = printerAddress.address
        val mobileAddress = InetAddress.getByName(mobileIp)
        val mobileBytes = mobileAddress.address
        val maskAddress = InetAddress.getByName(mask)
        val maskBytes = maskAddress.address
        // Loops over printerBytes's length, so mobileBytes or maskBytes from a shorter address family throws
        // ArrayIndexOutOfBoundsException.
        for (i in printerBytes.indices) {
            val printerNetwork: Byte = (printerBytes[i].toInt() and maskBytes[i].toInt()).toByte()
            if (printerNetwork != (maskBytes[i].toInt() and mobileBytes[i].toInt()).toByte()) return false
        }
        return true
    }

    class Factory(private val ipAddress: String) {
        suspend fun create(settingList: List<ScanSetting>?): ScanResponse<ScanApiService> {
            // These are nullable vars because the finally block reads whatever the try steps
            // managed to assign.
            var scanApi: ScanApiService? = null
            var response: ScanResponse<out ScannerSupport?>? = null
            var initialResponse: Throwable? = null
            try {
                try {
                    scanApi = LegacyScanApi(ipAddress)
                    response = scanApi.initialize(settingList)
                    // Turns an initialize call that returns without valid data into an exception,
                    // so the Moja fallback also covers that case.
                    if (!response.isDataValid()) {
                        throw ScanException(1, "Scanner initialize failure, not a legacy device")
                    }
                } catch (throwable: Exception) {
                    // Falls back to the Moja API when the legacy API can't be initialized
                    initialResponse = throwable
                    scanApi = MojaScanApi(ipAddress)
                    response = scanApi.initialize(settingList)
                }
            } catch (throwable: Exception) {
                // A return from the finally block below takes precedence over this one.
                initialResponse = throwable
                return ScanResponse.failure(throwable)
            } finally {
                // Stores the settings on the API that was created last
                try {
                    Log.d("ScanApiService", "getSecurityManager: ${System.getSecurityManager()}")
                    // response is null only when no initialize call returned; an invalid last
                    // response is reported with the last recorded exception as its cause.
                    if (response != null && !response.isDataValid()) {
                        throw ScanException(1, "Unable to initialize ScanAPI", initialResponse)
                    }
                    scanApi!!.setSettings(response?.dataOrNull)
                } catch (throwable: Exception) {
                    return ScanResponse.failure(throwable)
                }
            }
            // Reached only when neither the catch nor the finally returned, so scanApi is the API
            // whose response passed the check.
            return ScanResponse.fromData(scanApi!!)
        }
    }
}
