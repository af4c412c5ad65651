/*
 * Holds one printer's capability and status attributes, which Gson fills from the JSON keys named
 * in each SerializedName annotation. Almost every value is kept as a raw string. Most have a
 * private setter or are fully private, so only deserialization writes them. A few computed
 * properties turn the parsed strings into decisions: firmware compatibility through a regex over
 * comma-separated versions, whether duplex and collation values are present, and whether PWG
 * raster is offered without PDF. None of these properties cache anything, so each read works on
 * the current field values.
 */
package app.print5

import com.google.gson.annotations.SerializedName

/**
 * The implicit no-argument constructor lets Gson run the field initializers, so any key missing
 * from the JSON keeps its empty-string, false, true or 3 default.
 */
class PrinterCapabilities {
    /**
     * Reads printerMakeAndModel directly. It has no JSON key of its own, so the two can never
     * differ.
     */
    val printerModelName
        get() = printerMakeAndModel
    /**
     * Callers can read this but not assign it. Gson writes the field by reflection, which bypasses
     * the private setter.
     */
    @SerializedName("printer-make-and-model")
    var printerMakeAndModel: String = ""
        private set
    @SerializedName("printer-device-id")
    private var printerDeviceId: String = ""
    @SerializedName("job-password-supported")
    private var jobPasswordSupported: String = ""
    @SerializedName("printer-uri-supported")
    private var printerUriSupported: String = ""
    @SerializedName("document-format-supported")
    var documentFormatSupported: String = ""
        private set
    @SerializedName("dranotia.com-document-format-supported")
    var dranotiaDocumentFormatSupported: String = ""
        private set
    @SerializedName("document-format-preferred")
    private var documentFormatPreferred: String = ""
    @SerializedName("ipp-features-supported")
    private var ippFeaturesSupported: String = ""
    @SerializedName("ipp-versions-supported")
    private var ippVersionsSupported: String = ""
    @SerializedName("printer-dns-sd-name")
    var printerDnsSdName: String = ""
        private set
    @SerializedName("printer-icons")
    var printerIcons: String = ""
        private set
    @SerializedName("mopria-certified")
    var mopriaCertified: String = ""
        private set
    @SerializedName("pages-per-minute")
    private var pagesPerMinute: String = ""
    @SerializedName("pages-per-minute-color")
    private var pagesPerMinuteColor: String = ""
    @SerializedName("printer-finisher")
    var printerFinisher: String = ""
        private set
    @SerializedName("marker-levels")
    var markerLevels: String = ""
        private set
    @SerializedName("printer-firmware-string-version")
    var printerFirmwareVersion: String = ""
        private set
    /* setting orientation default value*/
    @SerializedName("orientation-requested-default")
    private var _orientationDefault = 3
    /**
     * Always returns the fixed text "portrait". It does not read the deserialized
     * orientation-requested-default value held in _orientationDefault.
     */
    val orientationDefault = "portrait"

    /* setting output mode */
    @SerializedName("output-mode-default")
    private var outputModeDefault: String = ""

    /* setting duplex value */
    @SerializedName("sides-default")
    private var valueForDuplex: String = ""

    @SerializedName("sides-supported")
    private var optionsForDuplex: String = ""

    /**
     * Defaults to true, so a response without this key is treated as accepting jobs.
     */
    @SerializedName("printer-is-accepting-jobs")
    private var printerAcceptingJobs: Boolean = true

    /* setting operations for collation */
    @SerializedName("multiple-document-handling-supported")
    private var optionsForCollation: String = ""

    /* setting identify actions */
    @SerializedName("identify-actions-default")
    private var identifyActionsDefault: String = ""

    @SerializedName("identify-actions-supported")
    private var identifyActionsSupported: String = ""

    @SerializedName("number-up")
    private var numberUp: String = ""

    @SerializedName("number-up-default")
    var numberUpDefault: String = ""
        private set

    @SerializedName("number-up-supported")
    var numberUpSupported: String = ""
        private set

    /**
     * Unlike its neighbours this has a public setter, so callers can overwrite the deserialized
     * value.
     */
    @SerializedName("color-supported")
    var colorSupported: Boolean = false

    @SerializedName("page-ranges-supported")
    private var supportsPageRanges: Boolean = false

    @SerializedName("HAS_PJL_ATTRIBUTES")
    var hasPjlAttributes: Boolean = false
        private set

    @SerializedName("printer-uuid")
    private var printerUuid: String = ""

    @SerializedName("media-default")
    private var mediaDefault: String = ""


    @SerializedName("printer-state")
    var printerState: String = ""
        private set
    @SerializedName("printer-state-message")
    var printerStateMessage: String = ""
        private set
    @SerializedName("printer-alert-description")
    private var printerAlertDescription: String = ""
    @SerializedName("printer-state-reasons")
    var printerStateReasons: String = ""
        private set

    @SerializedName("output-bin-default")
    private var outputBinDefault: String = ""
    @SerializedName("output-bin-supported")
    private var outputBinSupported: String = ""

    @SerializedName("media-supported")
    private var mediaSupported: String = ""

    @SerializedName("media-ready")
    private var mediaReady: String = ""

    /**
     * Returns false for an empty version string. Otherwise it splits the string on commas and
     * returns true if any piece contains a match anywhere. The leading spaces, the prefix group
     * and the trailing character are all optional, and containsMatchIn looks for a substring. So
     * the result depends on finding a run of two digits, then a digit or S, a dot and three
     * digits. For example, "abc, 123.456" is true through "123.456", while "1.2.3" is false.
     */
    val hasCompatibleFirmware: Boolean
        get() {
            if (printerFirmwareVersion.isNullOrEmpty())
                return false

            val pattern = Regex(FIRMWARE_PATTERN)
            val candidates = printerFirmwareVersion.split(",")
            return candidates.firstOrNull { pattern.containsMatchIn(it) } != null
        }

    /**
     * True when the collation options string is non-empty; its content is not inspected.
     */
    val hasCollationOptions: Boolean
        get() = optionsForCollation.isNotEmpty()

    /**
     * True for any non-empty sides-default value, whatever it says.
     */
    val hasDuplexValue: Boolean
        get() = valueForDuplex.isNotEmpty()

    /**
     * A case-insensitive substring check on documentFormatSupported only.
     * "image/pwg-raster,image/jpeg" gives true, and "image/pwg-raster,application/pdf" gives false
     * because PDF is present. The dranotia format list is not consulted.
     */
    val supportsPwgRaster: Boolean
        get() {
            val hasPwgRasterInFormat =
                documentFormatSupported.lowercase().contains("pwg")
            val hasPdfInFormat =
                documentFormatSupported.lowercase().contains("pdf")
            return hasPwgRasterInFormat && !hasPdfInFormat
        }

    @SerializedName("media-type-supported")
    private var mediaTypeSupported: String = ""
    @SerializedName("media-type-default")
    private var mediaTypeDefault: String = ""

    @SerializedName("media-source")
    private var mediaSource: String = ""
    @SerializedName("media-source-supported")
    private var mediaSourceSupported: String = ""
    @SerializedName("media-source-default")
    var mediaSourceDefault: String = ""
        private set

    @SerializedName("media-type")
    private var mediaType: String = ""

    /* setting printer location */
    @SerializedName("printer-location")
    private var printerLocation: String = ""

    @SerializedName("printer-input-tray")
    private var printerInputTray: String = ""

    @SerializedName("printer-output-tray")
    private var printerOutputTray: String = ""

    @SerializedName("printer-supply")
    private var printerSupply: String = ""

    /* setting color options */
    @SerializedName("print-color-mode-default")
    private var printColorModeDefault: String = ""

    @SerializedName("print-color-mode-supported")
    private var printColorModeSupported: String = ""

    /* setting print scaling value */
    @SerializedName("print-scaling-default")
    private var printScalingDefault: String = ""

    @SerializedName("print-scaling-supported")
    private var printScalingSupported: String = ""

    @SerializedName("job-creation-attributes-supported")
    private var jobCreationAttributesSupported: String = ""

    @SerializedName("pdf-versions-supported")
    private var pdfVersionsSupported: String = ""

    companion object {
        /**
         * Builds a new Regex each time hasCompatibleFirmware is read.
         */
        private const val FIRMWARE_PATTERN =
            "\\s*(([CM][XS][TNL])(PP|ATL|AT|CB|GM|GW|MH|YK|ZJ|SG|BL|BD|RA|BN|MM|LS)\\.)?\\d{2}([\\dS])\\.\\d{3}(.)?"
    }
}
