/*
 * Describes which advanced imaging adjustments a scan target offers, as one immutable data class
 * whose generated equality, hashing and copying cover all twenty-one properties. Instances come
 * from the nested Builder: its constructor holds every value as a defaulted private variable,
 * setSupportedOrientations can replace one of them, and build copies the current values into a new
 * instance. Non-null flags always carry an answer, while nullable ones also allow null.
 */
package scan

import com.dranotia.mobile.scanapi.model.SupportedOrientations

@ScanSettingKey(name = "scan_advance_imaging")
data class AdvancedImagingFeatures(
    val AutoExecuteNetworkScan: Boolean,
    val DocumentSource: DocumentSource,
    val autoChromaSensitivityInfo: SensitivityInfo?,
    val autoCoverageSensitivityInfo: SensitivityInfo?,
    val backgroundRemoval: Boolean?,
    val blankPageRemoval: Boolean?,
    val brightness: Boolean,
    val colorBalance: Boolean?,
    val colorDropout: Boolean?,
    val contentSource: Boolean?,
    val contrast: Boolean,
    val descreen: Boolean?,
    val dynamicBackgroundRemoval: Boolean?,
    val mirrorImage: Boolean?,
    val negativeImage: Boolean?,
    val saturation: Boolean?,
    val shadowDetail: Boolean?,
    val sharpness: Boolean,
    val supportedOrientations: SupportedOrientations?,
    val supportsAutoColor: Boolean?,
    val temperature: Boolean?
) : ScanSetting {

    /**
     * Nullable flags default to false here, not null, so a built object holds null for one of them
     * only when null is passed explicitly. The two sensitivity infos and the orientations are the
     * only values that default to null.
     */
    class Builder(
        private var AutoExecuteNetworkScan: Boolean = false,
        private var DocumentSource: DocumentSource = DocumentSource(0, 0, 0, 0, 0, 0, 0, 0),
        private var autoChromaSensitivityInfo: SensitivityInfo? = null,
        private var autoCoverageSensitivityInfo: SensitivityInfo? = null,
        private var backgroundRemoval: Boolean? = false,
        private var blankPageRemoval: Boolean? = false,
        private var brightness: Boolean = false,
        private var colorBalance: Boolean? = false,
        private var colorDropout: Boolean? = false,
        private var contentSource: Boolean? = false,
        private var contrast: Boolean = false,
        private var descreen: Boolean? = false,
        private var dynamicBackgroundRemoval: Boolean? = false,
        private var mirrorImage: Boolean? = false,
        private var negativeImage: Boolean? = false,
        private var saturation: Boolean? = false,
        private var shadowDetail: Boolean? = false,
        private var sharpness: Boolean = false,
        private var supportedOrientations: SupportedOrientations? = null,
        private var supportsAutoColor: Boolean? = false,
        private var temperature: Boolean? = false
    ) {
        /**
         * Arguments are positional and must follow the data class's property order. Many
         * neighbours share the Boolean? type, so swapping two of them would still compile.
         */
        fun build() = AdvancedImagingFeatures(
            AutoExecuteNetworkScan,
            DocumentSource,
            autoChromaSensitivityInfo,
            autoCoverageSensitivityInfo,
            backgroundRemoval,
            blankPageRemoval,
            brightness,
            colorBalance,
            colorDropout,
            contentSource,
            contrast,
            descreen,
            dynamicBackgroundRemoval,
            mirrorImage,
            negativeImage,
            saturation,
            shadowDetail,
            sharpness,
            supportedOrientations,
            supportsAutoColor,
            temperature
        )

        /**
         * This is the only value that can change after construction. Calling build again
         * afterwards yields a new instance, while instances built earlier keep the old value.
         */
        fun setSupportedOrientations(supportedOrientations: SupportedOrientations?) {
            this.supportedOrientations = supportedOrientations
        }
    }

    companion object
}
