/*
 * Talks to one network scanner over HTTP through Retrofit and Moshi, and keeps the last status and
 * support it read so the plain getters answer from memory. Status reads, support reads and scan
 * requests each turn HTTP success, HTTP failure and thrown exceptions into a ScanResponse.
 * initialize reads status before support because it trims the cached support using that status.
 * scan stops any earlier collector, starts a ScanCollector on a listening socket, then posts the
 * profile, and stops the collector again if the post fails.
 */
package scan.moja

import android.util.Log
import app.scanservice.ScanApiService
import app.scanservice.ScanCollector
import app.scanservice.ScanListener
import com.dranotia.mobile.scanapi.model.ScanProfile
import java.net.ServerSocket
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import scan.ScanCode
import scan.ScanResponse
import scan.ScanSetting
import scan.ScannerStatus
import scan.ScannerSupport
import scan.SupportedScanBindings
import scan.SupportedScanType

internal const val ApiTag = "MojaScanApi"

/**
 * Client for one scanner, addressed by the host in printer. It caches the latest status and
 * support so getStatus and getSettings can answer without a network call.
 */
class MojaScanApi(private val printer: String) : ScanApiService {
    /**
     * Last status read, or null after a failed read; written by getScannerStatus, openConnection
     * and initialize.
     */
    private var status: ScannerStatus? = null
    /**
     * Set through updateSettings, then edited in place by initialize.
     */
    private var settings: ScannerSupport? = null
    /**
     * Collector of the scan in progress, or null when none runs.
     */
    private var scanWorker: ScanCollector? = null

    private var retrofit : Retrofit = Retrofit.Builder()
        .addConverterFactory(
            MoshiConverterFactory.create(MoshiProvider.getMoshi())
        )
        .baseUrl("http://$printer/webservices/")
        .build()


    private val service: ScanServiceV1 = retrofit.create(ScanServiceV1::class.java)

    /**
     * The also block overwrites the cache on every call, leaving it null whenever the data is not
     * valid.
     */
    override suspend fun getScannerStatus(): ScanResponse<ScannerStatus> {
        return try {
            val response = getService().fetchScannerStatus()
            if (response.isSuccessful) {
                ScanResponse.success(response)
            } else {
                ScanResponse.failure(response)
            }
        } catch (e: Exception) {
            ScanResponse.exception(e)
        }.also { response ->
            status = if (response.isDataValid()) response.requireData() else null
        }
    }

    /**
     * Blocking twin of getScannerStatus using Call.execute on the calling thread, so on Android it
     * must run off the main thread.
     */
    override fun openConnection(): ScannerStatus? {
        val response = try {
            val response = getService().getScannerStatusSynch().execute()
            if (response.isSuccessful) {
                ScanResponse.success(response)
            } else {
                ScanResponse.failure(response)
            }
        } catch (e: Exception) {
            ScanResponse.exception(e)
        }

        return if(response.isDataValid()) {
            response.requireData()
        } else {
            null
        }.also {
            status = it
        }
    }

    /**
     * The listener is cleared first so the stopped collector has nothing to report to; closing
     * both sockets makes a blocked accept or read on them throw. With no collector this does
     * nothing.
     */
    override fun cancel() {
        scanWorker?.let { collector ->
            collector.scanListener = null
            collector.clientSocket?.close()
            collector.serverSocket.close()
            collector.interrupt()
        }
        scanWorker = null
    }

    override suspend fun scan(scanSettings: ScanProfile, scanListener: ScanListener): ScanResponse<String> {
        // Frees the port of any earlier collector so only one collector runs.
        cancel()
        if (!isSameSubnet(printer, scanSettings.ipAddress, scanSettings.netmask)) {
            return ScanResponse.error(
                ScanCode.deviceNotOnSameSubnet,
                Exception("Scanner Device not on same subnet.")
            )
        }
        // Bound before startScan is sent, so the port is listening when the request goes out; a
        // bind error here is thrown from scan rather than wrapped.
        val serverSocket = ServerSocket(scanSettings.tcpPort)
        Log.d(ApiTag, "parameters: ${MoshiProvider.getMoshi().adapter(ScanProfile::class.java).toJson(scanSettings)}")
        scanWorker = ScanCollector(serverSocket, scanListener).also {
            it.start()
        }

        return try {

            // Send the request with the ScanSettings information
            val response = getService().startScan(scanSettings)
            if (response.isSuccessful) {
                ScanResponse.success(response)
            } else {
                // The collector started above is stopped on HTTP failure and on exceptions alike.
                cancel()
                ScanResponse.failure(response)
            }
        } catch (e: Exception) {
            cancel()
            ScanResponse.exception(e)
        }
    }

    /**
     * Unlike getScannerStatus, this leaves the cache alone; initialize stores the result.
     */
    suspend fun getScannerSupport(): ScanResponse<ScannerSupport> {
        return try {
            val response = getService().fetchScannerSupport()
            if (response.isSuccessful) {
                ScanResponse.success(response)
            } else {
                ScanResponse.failure(response)
            }
        } catch (e: Exception) {
            ScanResponse.exception(e)
        }
    }

    override suspend fun initialize(settingList: List<ScanSetting>?) : ScanResponse<ScannerSupport> {
        // Status is read first because the ADF check below depends on it.
        getScannerStatus().let { statusResponse ->
            if(statusResponse.isDataValid()) {
                status = statusResponse.dataOrNull
            }
        }

        getScannerSupport().let {
            if(it.isDataValid()) {
                updateSettings(it.requireData())
                // Adjust the reported support to what this scanner can actually do
                settings?.let { settings ->
                    // Reset the supported type and bindings to their defaults
                    settings.supportedType = SupportedScanType()
                    settings.supportedBindings = SupportedScanBindings()

                    // Only an explicit false removes 24-bit color; null leaves it in place.
                    if(settings.color == false) {
                        settings.supportedType.rgb24bit = null
                    }

                    // Filter out resolutions above the allowed maximum resolution
                    val modifiedResolutions = settings.supportedResolutions.filterTo(mutableListOf()) { resolution ->
                        resolution.xres <= settings.maxres
                    }
                    // Example: with maxres 600 and xres values 300, 600 and 1200, the list keeps
                    // 300 and 600; yres is not compared.
                    settings.supportedResolutions = modifiedResolutions
                    settings.supportedType.bw1bit = settings.supportedType.gray8bit

                    val currentStatus = status
                    // ADF and any sources are dropped only when a status exists and reports the
                    // ADF unavailable; with no status they stay as reported.
                    if (currentStatus != null && !currentStatus.adfStatus.isAvailable()) {
                        settings.supportedScanSources.adf = null
                        settings.supportedScanSources.any = null
                    }

                    settingList?.let { filterSettings ->
                        filterSettings.forEach { setting ->
                            setting.update(setting.name)
                        }
                    }
                }
            }

            // Returns the support response as fetched, valid or not.
            return it
        }
    }

    /**
     * Empty until initialize or setSettings caches support.
     */
    override fun getSettings(setting: String): List<ScanSetting> {
        return settings?.getScanSettings(setting) ?: emptyList()
    }

    override fun setSettings(settings: ScannerSupport?)  {
        updateSettings(settings)
    }

    override fun getStatus(): ScannerStatus? {
        return status
    }


    fun getService() : ScanServiceV1 {
        return service
    }

    fun getSettings() : ScannerSupport? {
        return settings
    }

    fun updateSettings(newSettings: ScannerSupport?) {
        settings =  newSettings
    }
}
