/*
 * Reads the response body as Properties text and maps its numeric RESULT key to a scan response.
 * It also turns off express-mode handshake.
 */
package app.printer

import errors.ScanException
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Properties
import retrofit2.Response
import scan.ScanCode
import scan.ScanResponse

/**
 * Uses RESULT key to provide error details
 */
abstract class ResultRetryCapabilities(
        property: Properties
) : PropertiesCapabilities(property) {
    @Throws(IOException::class)
    override fun parseResponse(response: Response<String>): ScanResponse<String> {
        val resultProperty = Properties()
        // A null body is replaced by an empty byte array, so no RESULT key is loaded.
        resultProperty.load(ByteArrayInputStream(response.body()?.toByteArray(Charset.forName("UTF-8")) ?: ByteArray(0)))
        // A non-numeric RESULT makes toInt throw NumberFormatException. Codes other than INPROCESS
        // or DUPID, including a missing one, fall to a code 1 ScanException.
        return when (val resultCode = resultProperty.getProperty("RESULT")?.toInt()) {
            INPROCESS -> ScanResponse.fromResponseError(
                    ScanCode.deviceBusy,
                    response
            )
            // The SHORTCUT value becomes the exception message.
            DUPID -> ScanResponse.errorWithCode(
                    ScanCode.shortcutIdInUse,
                    Exception(resultProperty.getProperty("SHORTCUT"))
            )
            else -> ScanResponse.error(ScanException(
                    code = 1,
                    exception = response.errorBody()?.string() ?: response.message()
            ))
        }
    }

    override fun supportsHandshake() = false

    companion object {
        const val INPROCESS = 0x5b
        const val DUPID = 0x0
    }
}
