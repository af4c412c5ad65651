package app.device

/**
 * Plain mutable holder with a no-argument constructor. Every property is a public var with a
 * default, and nothing is validated or derived. Because it is not a data class, equals and
 * hashCode use identity, so two instances with identical values are not equal.
 */
class PrinterAttributes() {
    /**
     * Values that look like lists, such as supported formats or versions, are kept as single
     * nullable Strings. The class never parses, splits or checks them, and null means the value
     * was never assigned.
     */
    var acimServer: String? = null
    var version: String? = null
    var jobCreationAttributesSupported: String? = null
    var documentFormatSupported: String? = null
    var documentFormatPreferred: String? = null
    var dranotiaDocumentFormatSupported: String? = null
    /**
     * Capability flags default to false unless noted otherwise. An instance that was never filled
     * in therefore reports most features as unsupported.
     */
    var supportsPolicies = false
    var supportsQuota = false
    var supportsDelegators = false
    var supportsThirdParty = false
    var supportedVersions: String? = null
    var authenticationType: String? = null
    var api: String? = null
    var userId: String? = null
    var userData: String? = null
    var optionsForServerDomain: String? = null
    var valueForServerDomain: String? = null
    var supportsServerDomain = false
    var homeServer: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var supportsCloudServices = false
    var supportsServerSoltaVio = false
    var pdfVersionsSupported: String? = null
    var ippVersionsSupported: String? = null
    var ippFeaturesSupported: String? = null
    var supportsPageRanges = false
    var printerUriSupported: String? = null
    /**
     * Defaults to true, unlike most flags here, so an unfilled instance reports this capability as
     * present.
     */
    var supportsSoltaVio = true
    var printSubmissionApiVersion: String? = null
    var soltaVioApiVersion: String? = null
    var documentAccountingApiVersion: String? = null
    var buildNumber: String? = null
    var certChain: String? = null
    /**
     * Only a stored flag; nothing in this class reads it or changes behaviour because of it.
     */
    var isTemporary = false
    var currentVersion: String? = null
    var supportsDeleteOnServer = false
    var revision: String? = null
    /**
     * The seven serverSettingsFor fields start as the literal "unavailable" rather than null. A
     * null check cannot tell whether they were set, so callers must compare against that text.
     */
    var serverSettingsForCopies: String? = "unavailable"
    var serverSettingsForDuplex: String? = "unavailable"
    var serverSettingsForNup: String? = "unavailable"
    var serverSettingsForColor: String? = "unavailable"
    var serverSettingsForCollation: String? = "unavailable"
    var serverSettingsForTitle: String? = "unavailable"
    var serverSettingsForDescription: String? = "unavailable"
    var printerInputTray: String? = null
    var printerOutputTray: String? = null
    var mediaSupported: String? = null
    /**
     * From here, many features use a supportsX / optionsForX / valueForX triple: a Boolean flag,
     * the offered choices and the chosen value. The three are assigned independently, so nothing
     * ensures the value is among the options or that options exist when the flag is true.
     */
    var supportsImageEnhance = false
    var optionsForImageEnhance: String? = null
    var valueForImageEnhance: String? = null
    var supportsImageEnhanceType = false
    var optionsForImageEnhanceType: String? = null
    var valueForImageEnhanceType: String? = null
    var supportsImageOrientation = false
    var optionsForImageOrientation: String? = null
    var valueForImageOrientation: String? = null
    /**
     * The numbered Orientation2 and Orientation3 groups repeat the same triple as separately named
     * fields rather than an indexed collection, so adding another means adding three more
     * properties.
     */
    var supportsImageOrientation2 = false
    var optionsForImageOrientation2: String? = null
    var valueForImageOrientation2: String? = null
    var supportsImageOrientation3 = false
    var optionsForImageOrientation3: String? = null
    var valueForImageOrientation3: String? = null
    var optionsForSeparatorSheets: String? = null
    /**
     * Both separator flags default to true, unlike the image flags above, so unfilled instances
     * report separator support.
     */
    var supportsSeparatorSheets = true
    var valueForSeparatorSheets: String? = null
    var optionsForSeparatorSource: String? = null
    var supportsSeparatorSource = true
    var valueForSeparatorSource: String? = null
    var printerAlertDescription: String? = null
    var printerDeviceId: String? = null
    var printerMakeAndModel: String? = null
    var printerStateReasons: String? = null
    var printerStateMessage: String? = null
    var printerUuid: String? = null
    var printerLocation: String? = null
    var printerDnsSdName: String? = null
    var productName: String? = null
    var printerFirmwareVersion: String? = null
    var printerIcons: String? = null
    var printerSupply: String? = null
    var markerLevels: String? = null
    var capabilities: String? = null
    var family: String? = null
    var printerFinisher: String? = null
    /**
     * Defaults to true, so an unfilled instance reports that jobs are accepted.
     */
    var printerAcceptingJobs = true
    var printColorModeDefault: String? = null
    var printColorModeSupported: String? = null
    var printScalingDefault: String? = null
    var printScalingSupported: String? = null
    var outputModeDefault: String? = null
    var identifyActionsSupported: String? = null
    var identifyActionsDefault: String? = null
    var jobPasswordSupported: String? = null
    var colorSupported = false
    var supportsHold = false
    var optionsForHold: String? = null
    var valueForHold: String? = null
    var supportsHoldType = false
    var optionsForHoldType: String? = null
    var valueForHoldType: String? = null
    var supportsHoldKey = false
    var optionsForHoldKey: String? = null
    var valueForHoldKey: String? = null
    /**
     * Defaults to true. The valueForOutputBinNName fields below are fixed slots numbered 1 to 15,
     * with no sixteenth slot and no field that records how many are in use.
     */
    var supportsOutputBin: Boolean = true
    var optionsForOutputBin: String? = null
    var valueForOutputBin: String? = null
    var valueForOutputBin1Name: String? = null
    var valueForOutputBin2Name: String? = null
    var valueForOutputBin3Name: String? = null
    var valueForOutputBin4Name: String? = null
    var valueForOutputBin5Name: String? = null
    var valueForOutputBin6Name: String? = null
    var valueForOutputBin7Name: String? = null
    var valueForOutputBin8Name: String? = null
    var valueForOutputBin9Name: String? = null
    var valueForOutputBin10Name: String? = null
    var valueForOutputBin11Name: String? = null
    var valueForOutputBin12Name: String? = null
    var valueForOutputBin13Name: String? = null
    var valueForOutputBin14Name: String? = null
    var valueForOutputBin15Name: String? = null
    /**
     * Custom media types 1 to 6 and custom names 1 to 6 each get their own triple. For type 5, the
     * value field is declared before the options field; this changes only declaration order, not
     * behaviour.
     */
    var supportsCustomType1Media = false
    var optionsForCustomType1Media: String? = null
    var valueForCustomType1Media: String? = null
    var supportsCustomType2Media = false
    var optionsForCustomType2Media: String? = null
    var valueForCustomType2Media: String? = null
    var supportsCustomType3Media = false
    var optionsForCustomType3Media: String? = null
    var valueForCustomType3Media: String? = null
    var supportsCustomType4Media = false
    var optionsForCustomType4Media: String? = null
    var valueForCustomType4Media: String? = null
    var supportsCustomType5Media = false
    var valueForCustomType5Media: String? = null
    var optionsForCustomType5Media: String? = null
    var supportsCustomType6Media = false
    var optionsForCustomType6Media: String? = null
    var valueForCustomType6Media: String? = null
    var supportsCustomType1Name = false
    var optionsForCustomType1Name: String? = null
    var valueForCustomType1Name: String? = null
    var supportsCustomType2Name = false
    var optionsForCustomType2Name: String? = null
    var valueForCustomType2Name: String? = null
    var supportsCustomType3Name = false
    var optionsForCustomType3Name: String? = null
    var valueForCustomType3Name: String? = null
    var supportsCustomType4Name = false
    var optionsForCustomType4Name: String? = null
    var valueForCustomType4Name: String? = null
    var supportsCustomType5Name = false
    var optionsForCustomType5Name: String? = null
    var valueForCustomType5Name: String? = null
    var supportsCustomType6Name = false
    var optionsForCustomType6Name: String? = null
    var valueForCustomType6Name: String? = null
    /**
     * Custom paper units and width follow the same triple shape. Any numbers are held as text, and
     * no unit conversion happens here.
     */
    var supportsCustomPaperUnits = false
    var optionsForCustomPaperUnits: String? = null
    var valueForCustomPaperUnits: String? = null
    var supportsCustomPaperWidth = false
    var optionsForCustomPaperWidth: String? = null
    var valueForCustomPaperWidth: String? = null
    /**
     * These media and output-bin fields stand alone, with no supports flag or options partner, so
     * an unset value is simply null.
     */
    var valueForStandardBin: String? = null
    var mediaDefault: String? = null
    var mediaReady: String? = null
    var mediaSource: String? = null
    var mediaSourceSupported: String? = null
    var mediaType: String? = null
    var mediaSourceDefault: String? = null
    var mediaTypeDefault: String? = null
    var mediaTypeSupported: String? = null
    var outputBinDefault: String? = null
    var outputBinSupported: String? = null
    /**
     * Duplex uses the triple shape. The numberUp fields that follow are three plain Strings, so
     * any numeric meaning must be parsed by whoever reads them.
     */
    var supportsDuplex = false
    var optionsForDuplex: String? = null
    var valueForDuplex: String? = null
    var numberUp: String? = null
    var numberUpDefault: String? = null
    var numberUpSupported: String? = null
    var pagesPerMinute: String? = null
    var pagesPerMinuteColor: String? = null
    var supportsStaple = false
    var optionsForStaple: String? = null
    var valueForStaple: String? = null
    /**
     * Collation has a flag and options but no valueFor field, unlike its neighbours.
     */
    var supportsCollation = false
    var optionsForCollation: String? = null
    var supportsHolePunch = false
    var optionsForHolePunch: String? = null
    var valueForHolePunch: String? = null
    /**
     * Hole-punch mode has options and a value but no supports flag of its own. It shares only its
     * name prefix with supportsHolePunch above.
     */
    var optionsForHolePunchMode: String? = null
    var valueForHolePunchMode: String? = null
    var supportsMultiPageView = false
    var optionsForMultiPageView: String? = null
    var valueForMultiPageView: String? = null
    var supportsFold = false
    var optionsForFold: String? = null
    var valueForFold: String? = null
    /**
     * Multi-page order and border keep the full triple, each defaulting to unsupported with null
     * options and value.
     */
    var supportsMultiPageOrder = false
    var optionsForMultiPageOrder: String? = null
    var valueForMultiPageOrder: String? = null
    var supportsMultiPageBorder = false
    var optionsForMultiPageBorder: String? = null
    var valueForMultiPageBorder: String? = null
    /**
     * The final field is a nullable String rather than a Boolean, so it can hold text or stay null
     * when never assigned.
     */
    var mopriaCertified: String? = null
}
