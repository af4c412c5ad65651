/*
 * Builds a scanner capability description from a device Properties set. build() first fills wide
 * defaults: both orientations, simplex and duplex feeder, single and both-side binding, and
 * black-and-white, gray and color types. It then narrows them using the COLOR, DUPLEX, MINRES,
 * MAXRES and WIDTH_FORMAT keys before handing off to the inherited builder. Subclasses can
 * override supportsHandshake, which sets express-mode support, and parseResponse, which turns an
 * HTTP response into a scan result.
 */
package app.printer

import app.config4.getBooleanProperty
import app.config4.getIntProperty
import com.dranotia.mobile.scanapi.model.MediaSizes
import com.dranotia.mobile.scanapi.model.SupportedOrientations
import java.io.IOException
import java.util.Properties
import retrofit2.Response
import scan.AdvancedImagingFeatures
import scan.ScanResolution
import scan.ScanResponse
import scan.ScanSize
import scan.ScannerSupport
import scan.SupportedScanBindings
import scan.SupportedScanSources
import scan.SupportedScanType

open class PropertiesCapabilities(private val property: Properties) : ScannerSupport.Builder() {
    override fun build(): ScannerSupport {
        val mediaSizeBuilder = MediaSizes.Builder()
        val imagingBuilder = AdvancedImagingFeatures.Builder()
        imagingBuilder.setSupportedOrientations(
                SupportedOrientations("PORTRAIT", "LANDSCAPE")
        )
        supportedScanSources = SupportedScanSources(0, SCAN_ADFSIMPLEX, SCAN_ADFDUPLEX)
        supportedBindings = SupportedScanBindings("SINGLE", null, "BOTH")
        advancedImagingFeatures = imagingBuilder.build()
        supportedType = SupportedScanType(SCAN_BW, SCAN_GRAY8, SCAN_COLOR24)
        supportsExpressMode = supportsHandshake()

        // Color stays only when the COLOR value is exactly "COLOR"; a missing key or any other
        // value drops it.
        if ("COLOR" != property.getProperty("COLOR")) {
            supportedType = SupportedScanType(SCAN_BW, SCAN_GRAY8, null)
        }

        if (!property.getBooleanProperty("DUPLEX")) {
            supportedBindings = SupportedScanBindings("SINGLE", null, null)
        }

        val minResolution = property.getIntProperty("MINRES")
        val maxResolution = property.getIntProperty("MAXRES")
        // Keeps the defaults within the inclusive range; MINRES 200 and MAXRES 400 give 200, 300
        // and 400, each with equal horizontal and vertical values.
        val supportedResolutions = DEFAULT_RESOLUTIONS
                .filter { it <= maxResolution && it >= minResolution }
                .map { ScanResolution(it, it)}

        this.supportedResolutions = supportedResolutions

        // Without WIDTH_FORMAT, A3 and Tabloid are cleared, and the same media set then fills both
        // slots of the scan size.
        if (!property.getBooleanProperty("WIDTH_FORMAT")) {
            mediaSizeBuilder.setA3(null)
            mediaSizeBuilder.setTabloid(null)
        }

        val mediaSize = mediaSizeBuilder.build()
        supportedMediaSizes = ScanSize(mediaSize, mediaSize)

        return super.build()
    }

    protected open fun supportsHandshake() = true

    @Throws(IOException::class)
    open fun parseResponse(response: Response<String>): ScanResponse<String> =
            ScanResponse.fromData(response.body().toString())

    companion object {
        private const val SCAN_GRAY8: Byte = 0x8
        private const val SCAN_BW: Byte = 0x1
        private const val SCAN_COLOR24: Byte = 0x18
        private const val SCAN_ADFSIMPLEX: Byte = 0x2
        private const val SCAN_ADFDUPLEX: Byte = 0x1
        private val DEFAULT_RESOLUTIONS = listOf(150, 200, 300, 400, 600)
    }
}
