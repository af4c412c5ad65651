/*
 * Drives a network scanner over plain HTTP under the printer's /netscan/ path. Retrofit fetches a
 * capabilities text that is loaded into a shared Properties object. Its FAMILY value then picks
 * the PropertiesCapabilities variant that builds the supported settings and parses scan replies. A
 * scan first opens a local ScanCollector server socket to receive the file. It then POSTs a
 * profile selection and a parameter string through a HttpURLConnection helper. That connection and
 * the collector are kept in fields so that cancel() can tear both down at any time.
 */
package app.config4

import android.util.Log
import errors.ScanException
import app.printer.PropertiesCapabilities
import app.scanservice.ScanApiService
import app.scanservice.ScanCollector
import app.scanservice.ScanListener
import com.dranotia.mobile.scanapi.model.ScanProfile
import java.io.ByteArrayInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.util.Properties
import java.util.Scanner
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import scan.AdfStatus
import scan.ScanCode
import scan.ScanResponse
import scan.ScanSetting
import scan.ScannerState
import scan.ScannerStatus
import scan.ScannerSupport

class LegacyScanApi(private val printer: String) : ScanApiService {

    private var okHttpClient: OkHttpClient
    private var retrofit: Retrofit
    private val service: CapabilitiesApi
    /**
     * Holds the connection doRequest currently has open, so that cancel() on another thread can
     * disconnect it; doRequest's cleanup resets it to null.
     */
    private var _conn: HttpURLConnection? = null
    /**
     * Filled by Properties.load on every status or capabilities query; load adds and overwrites
     * keys without clearing, so keys from an earlier reply stay present.
     */
    private val properties = Properties()
    /**
     * Assigned only in chooseSettings; scan() dereferences it, so initialize (or chooseSettings)
     * must run before scan or Kotlin throws an uninitialized-property error.
     */
    private lateinit var device: PropertiesCapabilities
    private var settings: ScannerSupport?
    private var status: ScannerStatus?
    private var scanWorker: ScanCollector?

    init {
        settings = null
        status = null
        scanWorker = null
        // The same millisecond timeouts from the companion object are applied here and to the
        // manual HttpURLConnection in doRequest.
        okHttpClient = OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .build()

        retrofit = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(okHttpClient)
            .baseUrl("http://$printer/netscan/")
            .build()

        service = retrofit.create(CapabilitiesApi::class.java)
    }

    /**
     * Blocking variant of getScannerStatus; it also stores the resulting status in the field and
     * returns null instead of an error when the query fails.
     */
    @Throws(IOException::class)
    override fun openConnection(): ScannerStatus? {
        val convert = try {
            val call = service.getCapabilities()
            call.execute()
                .let { response ->
                    if (response.isSuccessful)
                        ScanResponse.success(response)
                    else
                        ScanResponse.fromResponse(response)
                }

        } catch (e: Exception) {
            ScanResponse.error(e)
        }

        return if (convert.isDataValid()) {
            val responseBody = convert.requireData()
            Log.d(TAG, "responseBody = $responseBody")
            properties.load(toByteStream(responseBody))

            // The status is built from fixed constructor arguments, not from the loaded
            // properties, so it is the same on every successful query.
            val adfStatus = AdfStatus(false, false, true, false)
            val scannerState = ScannerState(false, false, false, false, true, false)
            status = ScannerStatus(adfStatus, scannerState)
            status as ScannerStatus
        } else null
    }

    override fun cancel() {
        // Aborts an in-flight doRequest so a blocked read returns with an IOException.
        _conn?.disconnect()

        // The listener is detached before the sockets close, so errors raised by closing them are
        // not reported to the caller; interrupt() then stops the collector thread.
        scanWorker?.let {
            it.scanListener = null
            it.clientSocket?.close()
            it.serverSocket.close()
            it.interrupt()
        }

        scanWorker = null
    }

    override suspend fun scan(scanSettings: ScanProfile, scanListener: ScanListener): ScanResponse<String> {
        //stop scanning once scanning is in process
        cancel()

        // check if printer device is on the same subnet as the client this device, exception out.
        val sameSubnet = isSameSubnet(printer, scanSettings.ipAddress, scanSettings.netmask)
        // The scan file arrives over a direct TCP connection to this device, so the request is
        // refused before any socket is opened when the subnet check fails.
        if (!sameSubnet) {
            return ScanResponse.errorWithCode(
                ScanCode.deviceNotOnSameSubnet,
                Exception("Scanner Device not on same subnet.")
            )
        }

        /*
        The scanner will start a ServerSocket listener on this application.
        This is where scan file will be stored.
         */
        scanWorker = ServerSocket(scanSettings.tcpPort).let { serverSocket ->
            ScanCollector(serverSocket, scanListener).apply { start() }
        }

        /*
       Make the HTTP request that selects the scan profile by its name.
        */
        val name = scanSettings.name
        val url: String = retrofit.baseUrl().toString()
        val paramData: String =
            "SCANTYPE=4&NAME=${name}" //  Scan to Profile
        // The first POST selects the named profile; only when it succeeds is the full parameter
        // set sent to the same endpoint.
        val profileResponse = doRequest("${url}post", "POST", paramData)
        Log.i(TAG, "doRequest: $profileResponse")
        // The collector started above is already listening, so it is torn down here before
        // returning the printer's error.
        if (!profileResponse.isSuccessful) {
            cancel()
            return ScanResponse.fromResponse(profileResponse)
        }

        /*
               Collects params and parameter values for the scan request
                 */
        val scanParams = ScanParams().apply {

            // Compression fills both COMPRESSION and TYPE, so one setting drives both query
            // fields.
            scanSettings.compression?.let {
                compression = it
                type = it
            }

            this.name = name.toString()
            scanSource = scanSettings.scanSource.toString()

            scanSettings.scanDuplex?.let {
                duplex = it.toString()
            }

            scanSettings.orientation?.let {
                orientation = it.toString()
            }

            scanSettings.mediaSize?.let {
                size = it.toString()
            }

            scanSettings.imageComposition?.let {
                depth = it.toString()
            }

            // The resolution is sent as an integer string, e.g. 300.0 becomes "300".
            scanSettings.resolution?.let {
                resolution = it.toInt().toString()
            }

            // initialize network parameters
            // Note: Value type has to be String
            port = scanSettings.tcpPort.toString()
            ipAddress = scanSettings.ipAddress.toString()

            // Start the scan right away when the device supports express mode
            this.startNow = if (getSettings()?.supportsExpressMode == true) "1" else null
        }

        val scanParamData = scanParams.toQueryString()
        val response = doRequest("${url}post", "POST", scanParamData)
        // A reply that does not yield valid data also cancels, so a failed start never leaves the
        // server socket holding the TCP port.
        return (if (response.isSuccessful) device.parseResponse(response) else ScanResponse.fromResponse(response))
            .also { if (!it.isDataValid()) cancel() }
    }

    /**
     * Returns the status of the scanner.
     *
     * @return ScannerStatus representing the scanner state
     */
    @Throws(IOException::class)
    override suspend fun getScannerStatus(): ScanResponse<ScannerStatus> {

        // Any exception from the suspend call, including network errors, is folded into an error
        // ScanResponse instead of propagating.
        val deferred = try {

            val call = service.getCapabilitiesSuspend()
            call.let { response ->

                if (response.isSuccessful)
                    ScanResponse.success(response)
                else
                    ScanResponse.fromResponse(response)
            }

        } catch (e: Exception) {

            ScanResponse.error(e)
        }

        // toByteStream can still throw a ScanException here when the body looks like markup rather
        // than key=value text.
        return if (deferred.isDataValid()) {
            val responseBody = deferred.requireData()
            Log.d(TAG, "responseBody = $responseBody")
            properties.load(toByteStream(responseBody))

            val adfStatus = AdfStatus(false, false, true, false)
            val scannerState = ScannerState(false, false, false, false, true, false)
            val data = ScannerStatus(adfStatus, scannerState)
            ScanResponse.fromData(data)

        } else {

            // The original exception is kept when present; otherwise a generic failure message is
            // supplied.
            val error = deferred.exception

            return ScanResponse.error(error
                ?: Exception("Query scanner status failure")
            )
        }
    }

    fun chooseSettings (): ScannerSupport {
        // FAMILY selects one of 23 capability classes for values 0 through 22; any other value,
        // including a missing key if getIntProperty yields one, falls back to the base
        // PropertiesCapabilities.
        val family = properties.getIntProperty("FAMILY")
        device = when(family) {
            0 -> ConfigA(properties)
            1 -> ConfigB(properties)
            2 -> ConfigC(properties)
            3 -> ConfigD(properties)
            4 -> ConfigE(properties)
            5 -> ConfigF(properties)
            6 -> ConfigM(properties)
            7 -> ConfigO(properties)
            8 -> ConfigP(properties)
            9 -> ConfigX(properties)
            10 -> ConfigK(properties)
            11 -> ConfigL(properties)
            12 -> ConfigY(properties)
            13 -> ConfigN(properties)
            14 -> ConfigR(properties)
            15 -> ConfigS(properties)
            16 -> ConfigU(properties)
            17 -> ConfigT(properties)
            18 -> ConfigV(properties)
            19 -> ConfigW(properties)
            20 -> ConfigG(properties)
            21 -> ConfigQ(properties)
            22 -> ConfigZ(properties)
            else -> PropertiesCapabilities(properties)
        }

        // Besides returning the built settings, this leaves device set for later response parsing
        // in scan().
        return device.build()
    }

    @Throws(IOException::class)
    override suspend fun initialize(settingList: List<ScanSetting>?): ScanResponse<ScannerSupport?> {
        /*
        Step 1.
        Query the scanner status
        */
        val statusFetched = getScannerStatus()
        // A failed status query stops initialization before chooseSettings, so device and settings
        // keep their previous values.
        if (!statusFetched.isDataValid()) {
            return ScanResponse.error(Exception("Failed querying scanner status"))
        } else {
            status = statusFetched.dataOrNull
        }

        /*
        Step 2.
        * Get Capabilities based on ScannerSettings
         */
        val ss = chooseSettings()

        // Update our list of settings
        updateSettings(ss)

        return ScanResponse.fromData(getSettings())
    }

    override fun getSettings(setting: String): List<ScanSetting> {
        // With no settings yet, every lookup yields an empty list rather than null.
        return settings?.getScanSettings(setting) ?: listOf()
    }

    override fun setSettings(settings: ScannerSupport?) {
        this.settings = settings
    }

    override fun getStatus(): ScannerStatus? {
        return status
    }

    fun getSettings(): ScannerSupport? {
        return settings
    }

    fun updateSettings(settings: ScannerSupport) {
        this.settings = settings
    }

    private fun toByteStream(responseBody: String): ByteArrayInputStream {
        // Any '<' marks the body as markup (for example an HTML error page) rather than a
        // properties file; for "FAMILY=3\n<html>" the exception carries "<html>".
        val i = responseBody.indexOf("<")
        if (i != -1)
            throw ScanException(
                ScanCode.propertyNotSupported.ordinal, responseBody.substring(i))
        val byteStream = ByteArrayInputStream(responseBody.toByteArray(charset("UTF-8")))
        return byteStream
    }

    private suspend fun doRequest(urlText: String, method: String, data: String?): Response<String> {
        // All blocking socket and stream work runs on the IO dispatcher, so the suspend callers
        // may be on the main thread.
        return withContext(Dispatchers.IO) {
            var responseBody: String = ""
            var responseCode: Int = 0
            var outputStream: OutputStream? = null
            var dataOutputStream: DataOutputStream? = null
            var inputStream: InputStream? = null
            var errorStream: InputStream? = null

            /**
             * Cleans up streams
             */
            fun cleanUp() {
                // Cleanup
                try {
                    inputStream?.close()
                    errorStream?.close()
                    dataOutputStream?.flush()
                    dataOutputStream?.close()
                    outputStream?.close()
                    // Disconnecting and clearing the shared field also ends cancel()'s hold on
                    // this connection once the request completes.
                    _conn?.disconnect()
                    _conn = null

                } catch (e: Exception) {
                    Log.w(TAG, "Could not clean up http request")
                }
            }

            try {
                val url = URL(urlText)

                // The connection is published to the field before any I/O so that cancel() can
                // interrupt even the connect or write phase.
                _conn = url.openConnection() as HttpURLConnection

                _conn!!.apply {


                    readTimeout = READ_TIMEOUT
                    connectTimeout = CONNECT_TIMEOUT

                    requestMethod = method
                    doInput = true

                    this.setRequestProperty("Cache-Control", "no-cache")

                    // Write data to server if present
                    if (data != null) {
                        // Output is enabled only when there is a body; calls without data send
                        // nothing.
                        doOutput = true
                        outputStream = this.getOutputStream()
                        dataOutputStream = DataOutputStream(outputStream)
                        Log.d(TAG, "Writing data: $data")
                        dataOutputStream.writeBytes(data)
                    }


                    // Connect and run
                    Log.d(TAG, "Connecting to url")
                    // The body was already written through getOutputStream, which implicitly
                    // connects, so this call only makes sure the connection is open.
                    connect()

                    // Read response code
                    responseCode = this.responseCode

                    // If bad response from server, read error in out for debugging. Error stream needs to be closed
                    // always to prevent leak in connections.
                    errorStream = this.errorStream
                    // The "\\A" delimiter makes Scanner return the whole stream as a single token;
                    // the error text is only logged, and the stream is still closed in cleanUp.
                    if (errorStream != null) {
                        val s = Scanner(errorStream, "UTF-8").useDelimiter("\\A")
                        if (s.hasNext()) {
                            val errorString = s.next()
                            Log.w(TAG, "Error: " + errorString.trim { it <= ' ' })
                        }
                    }


                    // Trim response body
                    inputStream = this.inputStream
                    // For HTTP status 400 and above, HttpURLConnection's getInputStream throws, so
                    // those replies go to the catch block rather than returning success.
                    if (inputStream != null) {
                        val s = Scanner(inputStream, "UTF-8").useDelimiter("\\A")
                        if (s.hasNext()) {
                            responseBody = s.next().trim { it <= ' ' }
                            Log.d(TAG, "Response body: $responseBody")
                        }
                    }

                    Log.d(
                        TAG,
                        "HTTP $method of $urlText returned http status $responseCode"
                    )
                }

                // HTTP was successful, return success with response body
                Response.success(responseBody)

            } catch (e: IOException) {
                Log.w(
                    TAG, "Could not do HTTP " + method + " of url " + urlText +
                            " HTTP status of " + responseCode, e
                )

                // A 404 is reported as 404, because responseCode was read before the input stream
                // threw; a failure before any status, where responseCode is still 0, is reported
                // as 503.
                return@withContext Response.error<String>(
                    if (responseCode >= 400) responseCode else HttpURLConnection.HTTP_UNAVAILABLE,
                    "Not implemented yet!".toResponseBody("text/plain".toMediaTypeOrNull())
                )

            } finally {
                // Runs on both paths, so streams are closed and the connection is dropped whether
                // the request succeeded or threw.
                cleanUp()
            }
        }
    }

    /**
     * Defaults cover every query field except the address and port, which scan() always assigns
     * before toQueryString is called.
     */
    private class ScanParams {
        /*-------------------------------Default Values-----------------------------------------*/
        var compression: String = "JPEG"
        var scanSource: String = "1"

        var duplex: String = "SINGLE"

        var type: String = "JPEG"

        var orientation: String = "PORTRAIT"

        var size: String = "LETTER"

        var depth: String = "24"

        var resolution: String = "150"
        var name: String = "LegacyScanApi"
        var keepAlive: String = "0"
        var ipAddress: String? = null
        var port: String? = null
        var multiUse: String = "0"
        var scanType: String = "2"

        /** Optional scan parameter  */
        var startNow: String? = null
        /**
         * Values are joined without URL encoding, so with defaults and port 9100 the string
         * contains "…&RESOLUTION=150&NAME=LegacyScanApi&…&TCPPORT=9100&MULTIPLEUSE=0&SCANTYPE=2".
         */
        fun toQueryString(): String {
            val builder = StringBuilder(
                "COMPRESSION=" + compression +
                        "&SCANSOURCE=" + scanSource +
                        "&DUPLEX=" + duplex +
                        "&TYPE=" + type +
                        "&ORIENTATION=" + orientation +
                        "&SIZE=" + size +
                        "&DEPTH=" + depth +
                        "&RESOLUTION=" + resolution +
                        "&NAME=" + name +
                        "&KEEPALIVE=" + keepAlive +
                        "&IPADDRESS=" + ipAddress!! +
                        "&TCPPORT=" + port!! +
                        "&MULTIPLEUSE=" + multiUse +
                        "&SCANTYPE=" + scanType
            )

            //Add optional parameters here
            if (startNow != null) {
                // START_NOW is appended only when scan() found the device supports express mode.
                builder.append("&START_NOW=$startNow")
            }
            return builder.toString()
        }
    }

    companion object {
        private const val TAG = "LegacyScanApi"
        /**
         * Both timeouts are in milliseconds: 5 s to connect and 10 s per read, shared by OkHttp
         * and HttpURLConnection.
         */
        private val CONNECT_TIMEOUT = 5000
        private val READ_TIMEOUT = 10000
    }
}
