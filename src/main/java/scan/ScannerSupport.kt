/*
 * Models the set of capabilities a scanner reports, as a value type that is itself a ScanSetting.
 * Instances come from the nested Builder. Before calling the constructor, the Builder fills every
 * unset non-null property with zero, false, an empty string or a library default. Callers then
 * pass a key string to getScanSettings, which routes it to the child object holding the matching
 * options, and any other key goes to the ScanSetting default. equals, hashCode and toString all
 * walk every constructor property in one shared order. Because several properties are var, an
 * instance's hash can change after construction.
 */
package scan

import com.dranotia.mobile.scanapi.model.SupportedFileFormats

@ScanSettingKey(name = "scan_setting")
class ScannerSupport(private val adf: Boolean?, private val adfBacksideFirst: Boolean?, private val adfCapacity: Short?, private val adfOnePageOnly: Boolean?, private val advancedImagingFeatures: AdvancedImagingFeatures?, private val autoElectronicDeskew: Boolean?, private val basicres: Short?, private val centerScanAdf: Boolean?, val color: Boolean?, private val complexSettingsInfo: ScanCustom?, private val copyFeatures: CopyFeatures?, private val customScanSizeNames: CustomScanSizeNames?, private val duplex: Boolean, private val duplex1Pass: Boolean?, private val duplex2Pass: Boolean?, private val electronicDeskew: Boolean?, private val forceEdeskewOnWidth: Int?, private val hardwareStatus: Short, private val integrated: Boolean, private val invalidScannerCode: Boolean, private val lddFamilyId: Short, private val maxAdfHeight: Short, private val maxAdfWidth: Short, private val maxFbHeight: Short, private val maxFbWidth: Short, private val maxMixedScanHeight: Short, val maxres: Short, private val mechanicalDeskew: Boolean, private val minAdfHeight: Short, private val minAdfWidth: Short, private val minFbHeight: Short, private val minFbWidth: Short, private val model: Int, private val modelName: String, private val multiFeedSensorInstalled: Boolean, private val revisionInfo: String, private val scanPreviewSupported: Boolean?, private val supportedAutoMedia: ScanAutoMedia?, private val supportedColorBalanceInfo: SupportedColor?, private val supportedColorDropoutInfo: SupportedColor?, private val supportedColorTemperatureInfo: ScanColor?, private val supportedContrastInfo: ScanColor?, private val supportedDarknessInfo: ScanColor?, private val supportedFileFormats: SupportedFileFormats?, private val supportedMediaSizes: ScanSize, var supportedResolutions: List<ScanResolution>, val supportedScanSources: SupportedScanSources, private val supportedSharpnessInfo: ScanColor?, val supportsExpressMode: Boolean?, private val wideformat: Boolean?, @Transient var supportedType: SupportedScanType = SupportedScanType(), @Transient var supportedBindings: SupportedScanBindings = SupportedScanBindings()) : ScanSetting {
    // Gathers the settings for one key into a working list, then removes nulls and duplicates
    // before returning. The result keeps the order in which the child objects supplied their
    // entries, for example resolutions in supportedResolutions order.
    override fun getScanSettings(name: String?): List<ScanSetting> {
        // The element type is nullable so that child lists can be added as they are; the nulls are
        // removed in the final step.
        val arrayList = ArrayList<ScanSetting?>()
        // A null name skips all key routing and goes to the ScanSetting default, which is the same
        // path an unknown key takes.
        if (name != null) {
            // Each known key reads from exactly one child. For "scan_resolution", every entry of
            // supportedResolutions adds its own settings, so the Builder's default empty list
            // yields an empty result.
            when (name) {
                "scan_type" -> arrayList.addAll(this.supportedType.getScanSettings())
                "scan_source" -> arrayList.addAll(this.supportedScanSources.getScanSettings())
                "scan_orientation" -> {
                    // Either advancedImagingFeatures or its supportedOrientations may be null. In
                    // that case nothing is added, and this key returns an empty list instead of
                    // falling through to the default.
                    this.advancedImagingFeatures?.supportedOrientations?.let {
                        // Only runs when both links in the chain are non-null.
                        arrayList.addAll(it.getScanSettings())
                    }
                }
                "scan_media" -> arrayList.addAll(this.supportedMediaSizes.getScanSettings())
                "scan_binding" -> arrayList.addAll(this.supportedBindings.getScanSettings())
                "scan_resolution" -> for (resolution in this.supportedResolutions) arrayList.addAll(resolution.getScanSettings())
                else -> arrayList.addAll(super.getScanSettings(name))
            }
        } else arrayList.addAll(super.getScanSettings(name))
        // distinct uses equals and keeps the first occurrence. If two resolutions each return an
        // equal setting, the result holds it once, at the position of the first.
        return arrayList.filterNotNull().distinct()
    }


    // Compares every constructor property one by one and returns false at the first difference.
    // The order matches hashCode, so objects found equal here also produce equal hashes.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also rejects null, so equals(null) is false. Once it passes, other is
        // smart-cast, which lets the private properties of the other instance be read.
        if (other !is ScannerSupport) return false
        val scannerSupport = other
        // == on nullable properties treats two nulls as equal and null as unequal to any value.
        // Boxed Short and Boolean values are compared by value, not by identity.
        if (this.adf != scannerSupport.adf) return false
        if (this.adfBacksideFirst != scannerSupport.adfBacksideFirst) return false
        if (this.adfCapacity != scannerSupport.adfCapacity) return false
        if (this.adfOnePageOnly != scannerSupport.adfOnePageOnly) return false
        if (this.advancedImagingFeatures != scannerSupport.advancedImagingFeatures) return false
        if (this.autoElectronicDeskew != scannerSupport.autoElectronicDeskew) return false
        if (this.basicres != scannerSupport.basicres) return false
        if (this.centerScanAdf != scannerSupport.centerScanAdf) return false
        if (this.color != scannerSupport.color) return false
        if (this.complexSettingsInfo != scannerSupport.complexSettingsInfo) return false
        if (this.copyFeatures != scannerSupport.copyFeatures) return false
        if (this.customScanSizeNames != scannerSupport.customScanSizeNames) return false
        if (this.duplex != scannerSupport.duplex) return false
        if (this.duplex1Pass != scannerSupport.duplex1Pass) return false
        if (this.duplex2Pass != scannerSupport.duplex2Pass) return false
        if (this.electronicDeskew != scannerSupport.electronicDeskew) return false
        if (this.forceEdeskewOnWidth != scannerSupport.forceEdeskewOnWidth) return false
        if (this.hardwareStatus != scannerSupport.hardwareStatus) return false
        if (this.integrated != scannerSupport.integrated) return false
        if (this.invalidScannerCode != scannerSupport.invalidScannerCode) return false
        if (this.lddFamilyId != scannerSupport.lddFamilyId) return false
        if (this.maxAdfHeight != scannerSupport.maxAdfHeight) return false
        if (this.maxAdfWidth != scannerSupport.maxAdfWidth) return false
        if (this.maxFbHeight != scannerSupport.maxFbHeight) return false
        if (this.maxFbWidth != scannerSupport.maxFbWidth) return false
        if (this.maxMixedScanHeight != scannerSupport.maxMixedScanHeight) return false
        if (this.maxres != scannerSupport.maxres) return false
        if (this.mechanicalDeskew != scannerSupport.mechanicalDeskew) return false
        if (this.minAdfHeight != scannerSupport.minAdfHeight) return false
        if (this.minAdfWidth != scannerSupport.minAdfWidth) return false
        if (this.minFbHeight != scannerSupport.minFbHeight) return false
        if (this.minFbWidth != scannerSupport.minFbWidth) return false
        // model is a plain Int and modelName a String, so both are compared by value.
        if (this.model != scannerSupport.model) return false
        if (this.modelName != scannerSupport.modelName) return false
        if (this.multiFeedSensorInstalled != scannerSupport.multiFeedSensorInstalled) return false
        if (this.revisionInfo != scannerSupport.revisionInfo) return false
        if (this.scanPreviewSupported != scannerSupport.scanPreviewSupported) return false
        if (this.supportedAutoMedia != scannerSupport.supportedAutoMedia) return false
        if (this.supportedColorBalanceInfo != scannerSupport.supportedColorBalanceInfo) return false
        if (this.supportedColorDropoutInfo != scannerSupport.supportedColorDropoutInfo) return false
        if (this.supportedColorTemperatureInfo != scannerSupport.supportedColorTemperatureInfo) return false
        if (this.supportedContrastInfo != scannerSupport.supportedContrastInfo) return false
        if (this.supportedDarknessInfo != scannerSupport.supportedDarknessInfo) return false
        if (this.supportedFileFormats != scannerSupport.supportedFileFormats) return false
        if (this.supportedMediaSizes != scannerSupport.supportedMediaSizes) return false
        // List equality is element by element and depends on order. The same resolutions listed in
        // another order make the two objects unequal.
        if (this.supportedResolutions != scannerSupport.supportedResolutions) return false
        if (this.supportedScanSources != scannerSupport.supportedScanSources) return false
        if (this.supportedSharpnessInfo != scannerSupport.supportedSharpnessInfo) return false
        if (supportsExpressMode != scannerSupport.supportsExpressMode) return false
        if (wideformat != scannerSupport.wideformat) return false
        // The two @Transient properties are still compared. Two scanners that differ only in
        // supportedType or supportedBindings are therefore not equal.
        if (supportedType != scannerSupport.supportedType) return false
        if (supportedBindings != scannerSupport.supportedBindings) return false
        return true
    }

    // Folds every property into a running Int, multiplying by 31 before each addition. The
    // property order is the same as in equals, so equal objects hash alike. Overflow simply wraps
    // around in two's-complement Int arithmetic.
    override fun hashCode(): Int {
        val adf = this.adf
        val adfBacksideFirst = this.adfBacksideFirst
        val adfCapacity = this.adfCapacity
        val adfOnePageOnly = this.adfOnePageOnly
        val advancedImagingFeatures = this.advancedImagingFeatures
        val autoElectronicDeskew = this.autoElectronicDeskew
        val basicres = this.basicres
        val centerScanAdf = this.centerScanAdf
        val color = this.color
        val complexSettingsInfo = this.complexSettingsInfo
        val copyFeatures = this.copyFeatures
        val customScanSizeNames = this.customScanSizeNames
        val duplex1Pass = this.duplex1Pass
        val duplex2Pass = this.duplex2Pass
        val electronicDeskew = this.electronicDeskew
        val forceEdeskewOnWidth = this.forceEdeskewOnWidth
        val scanPreviewSupported = this.scanPreviewSupported
        val supportedAutoMedia = this.supportedAutoMedia
        val supportedColorBalanceInfo = this.supportedColorBalanceInfo
        val supportedColorDropoutInfo = this.supportedColorDropoutInfo
        val supportedColorTemperatureInfo = this.supportedColorTemperatureInfo
        val supportedContrastInfo = this.supportedContrastInfo
        val supportedDarknessInfo = this.supportedDarknessInfo
        val supportedFileFormats = this.supportedFileFormats
        val supportedSharpnessInfo = this.supportedSharpnessInfo
        val supportsExpressMode = this.supportsExpressMode
        val wideformat = this.wideformat
        // Booleans contribute 1 or 0
        var result = adf?.hashCode() ?: 0
        // A nullable property adds 0 when it is null and its own hashCode otherwise. For Boolean?
        // that hashCode is 1231 for true and 1237 for false on the JVM, not 1 or 0. For example,
        // adf null and adfBacksideFirst true give 0 * 31 + 1231 = 1231.
        result = result * 31 + (adfBacksideFirst?.hashCode() ?: 0)
        result = result * 31 + (adfCapacity?.hashCode() ?: 0)
        result = result * 31 + (adfOnePageOnly?.hashCode() ?: 0)
        result = result * 31 + (advancedImagingFeatures?.hashCode() ?: 0)
        result = result * 31 + (autoElectronicDeskew?.hashCode() ?: 0)
        result = result * 31 + (basicres?.hashCode() ?: 0)
        result = result * 31 + (centerScanAdf?.hashCode() ?: 0)
        result = result * 31 + (color?.hashCode() ?: 0)
        result = result * 31 + (complexSettingsInfo?.hashCode() ?: 0)
        result = result * 31 + (copyFeatures?.hashCode() ?: 0)
        result = result * 31 + (customScanSizeNames?.hashCode() ?: 0)
        // The non-null Booleans duplex, integrated, invalidScannerCode, mechanicalDeskew and
        // multiFeedSensorInstalled contribute 1 or 0 directly.
        result = result * 31 + (if (this.duplex) 1 else 0)
        result = result * 31 + (duplex1Pass?.hashCode() ?: 0)
        result = result * 31 + (duplex2Pass?.hashCode() ?: 0)
        result = result * 31 + (electronicDeskew?.hashCode() ?: 0)
        result = result * 31 + (forceEdeskewOnWidth?.hashCode() ?: 0)
        // Short.hashCode() is the numeric value itself, so a hardwareStatus of 5 adds 5 to result
        // * 31.
        result = result * 31 + this.hardwareStatus.hashCode()
        result = result * 31 + (if (this.integrated) 1 else 0)
        result = result * 31 + (if (this.invalidScannerCode) 1 else 0)
        result = result * 31 + this.lddFamilyId.hashCode()
        result = result * 31 + this.maxAdfHeight.hashCode()
        result = result * 31 + this.maxAdfWidth.hashCode()
        result = result * 31 + this.maxFbHeight.hashCode()
        result = result * 31 + this.maxFbWidth.hashCode()
        result = result * 31 + this.maxMixedScanHeight.hashCode()
        // With the Builder's fallback maxres this step adds 600 to result * 31.
        result = result * 31 + this.maxres.hashCode()
        result = result * 31 + (if (this.mechanicalDeskew) 1 else 0)
        result = result * 31 + this.minAdfHeight.hashCode()
        result = result * 31 + this.minAdfWidth.hashCode()
        result = result * 31 + this.minFbHeight.hashCode()
        result = result * 31 + this.minFbWidth.hashCode()
        // model is an Int and is added as it is, which gives the same value as its hashCode.
        result = result * 31 + this.model
        result = result * 31 + this.modelName.hashCode()
        result = result * 31 + (if (this.multiFeedSensorInstalled) 1 else 0)
        result = result * 31 + this.revisionInfo.hashCode()
        result = result * 31 + (scanPreviewSupported?.hashCode() ?: 0)
        result = result * 31 + (supportedAutoMedia?.hashCode() ?: 0)
        result = result * 31 + (supportedColorBalanceInfo?.hashCode() ?: 0)
        result = result * 31 + (supportedColorDropoutInfo?.hashCode() ?: 0)
        result = result * 31 + (supportedColorTemperatureInfo?.hashCode() ?: 0)
        result = result * 31 + (supportedContrastInfo?.hashCode() ?: 0)
        result = result * 31 + (supportedDarknessInfo?.hashCode() ?: 0)
        result = result * 31 + (supportedFileFormats?.hashCode() ?: 0)
        result = result * 31 + this.supportedMediaSizes.hashCode()
        // A List's hashCode depends on element order, which matches the order-sensitive comparison
        // in equals.
        result = result * 31 + this.supportedResolutions.hashCode()
        result = result * 31 + this.supportedScanSources.hashCode()
        result = result * 31 + (supportedSharpnessInfo?.hashCode() ?: 0)
        result = result * 31 + (supportsExpressMode?.hashCode() ?: 0)
        result = result * 31 + (wideformat?.hashCode() ?: 0)
        // supportedResolutions, supportedType and supportedBindings are var and feed the hash.
        // Reassigning one of them while the instance is a HashMap key or a HashSet element leaves
        // it stored under its old hash.
        result = result * 31 + this.supportedType.hashCode()
        result = result * 31 + this.supportedBindings.hashCode()
        return result
    }

    // Prints every property, @Transient ones included, in the same order as equals. A null value
    // prints as the text null through string concatenation.
    override fun toString(): String {
        return "ScannerSupport(" +
                "adf=" + this.adf + ", " +
                "adfBacksideFirst=" + this.adfBacksideFirst + ", " +
                "adfCapacity=" + this.adfCapacity + ", " +
                "adfOnePageOnly=" + this.adfOnePageOnly + ", " +
                "advancedImagingFeatures=" + this.advancedImagingFeatures + ", " +
                "autoElectronicDeskew=" + this.autoElectronicDeskew + ", " +
                "basicres=" + this.basicres + ", " +
                "centerScanAdf=" + this.centerScanAdf + ", " +
                "color=" + this.color + ", " +
                "complexSettingsInfo=" + this.complexSettingsInfo + ", " +
                "copyFeatures=" + this.copyFeatures + ", " +
                "customScanSizeNames=" + this.customScanSizeNames + ", " +
                "duplex=" + this.duplex + ", " +
                "duplex1Pass=" + this.duplex1Pass + ", " +
                "duplex2Pass=" + this.duplex2Pass + ", " +
                "electronicDeskew=" + this.electronicDeskew + ", " +
                "forceEdeskewOnWidth=" + this.forceEdeskewOnWidth + ", " +
                "hardwareStatus=" + this.hardwareStatus + ", " +
                "integrated=" + this.integrated + ", " +
                "invalidScannerCode=" + this.invalidScannerCode + ", " +
                "lddFamilyId=" + this.lddFamilyId + ", " +
                "maxAdfHeight=" + this.maxAdfHeight + ", " +
                "maxAdfWidth=" + this.maxAdfWidth + ", " +
                "maxFbHeight=" + this.maxFbHeight + ", " +
                "maxFbWidth=" + this.maxFbWidth + ", " +
                "maxMixedScanHeight=" + this.maxMixedScanHeight + ", " +
                "maxres=" + this.maxres + ", " +
                "mechanicalDeskew=" + this.mechanicalDeskew + ", " +
                "minAdfHeight=" + this.minAdfHeight + ", " +
                "minAdfWidth=" + this.minAdfWidth + ", " +
                "minFbHeight=" + this.minFbHeight + ", " +
                "minFbWidth=" + this.minFbWidth + ", " +
                "model=" + this.model + ", " +
                "modelName=" + this.modelName + ", " +
                "multiFeedSensorInstalled=" + this.multiFeedSensorInstalled + ", " +
                "revisionInfo=" + this.revisionInfo + ", " +
                "scanPreviewSupported=" + this.scanPreviewSupported + ", " +
                "supportedAutoMedia=" + this.supportedAutoMedia + ", " +
                "supportedColorBalanceInfo=" + this.supportedColorBalanceInfo + ", " +
                "supportedColorDropoutInfo=" + this.supportedColorDropoutInfo + ", " +
                "supportedColorTemperatureInfo=" + this.supportedColorTemperatureInfo + ", " +
                "supportedContrastInfo=" + this.supportedContrastInfo + ", " +
                "supportedDarknessInfo=" + this.supportedDarknessInfo + ", " +
                "supportedFileFormats=" + this.supportedFileFormats + ", " +
                "supportedMediaSizes=" + this.supportedMediaSizes + ", " +
                "supportedResolutions=" + this.supportedResolutions + ", " +
                "supportedScanSources=" + this.supportedScanSources + ", " +
                "supportedSharpnessInfo=" + this.supportedSharpnessInfo + ", " +
                "supportsExpressMode=" + supportsExpressMode + ", " +
                "wideformat=" + wideformat + ", " +
                "supportedType=" + supportedType + ", " +
                "supportedBindings=" + supportedBindings + ")"
    }

    // Mutable staging object for ScannerSupport. build() reads the current fields each time it is
    // called, so one builder can produce several instances. The class and build() are both open,
    // so a subclass can supply other defaults or extra checks.
    open class Builder {
        private var adf: Boolean? = null
        private var adfBacksideFirst: Boolean? = null
        private var adfCapacity: Short? = null
        private var adfOnePageOnly: Boolean? = null
        /**
         * advancedImagingFeatures, supportedScanSources, supportsExpressMode and the four non-null
         * vars at the end are the public fields; the others are private to the Builder.
         */
        var advancedImagingFeatures: AdvancedImagingFeatures? = null
        private var autoElectronicDeskew: Boolean? = null
        private var basicres: Short? = null
        private var centerScanAdf: Boolean? = null
        private var color: Boolean? = null
        private var complexSettingsInfo: ScanCustom? = null
        private var copyFeatures: CopyFeatures? = null
        private var customScanSizeNames: CustomScanSizeNames? = null
        /**
         * Held as nullable here even though the built property is non-null; build() turns null
         * into false.
         */
        private var duplex: Boolean? = null
        private var duplex1Pass: Boolean? = null
        private var duplex2Pass: Boolean? = null
        private var electronicDeskew: Boolean? = null
        private var forceEdeskewOnWidth: Int? = null
        /**
         * Every Short field that is non-null in ScannerSupport falls back to 0 at build time,
         * except maxres.
         */
        private var hardwareStatus: Short? = null
        private var integrated: Boolean? = null
        private var invalidScannerCode: Boolean? = null
        private var lddFamilyId: Short? = null
        private var maxAdfHeight: Short? = null
        private var maxAdfWidth: Short? = null
        private var maxFbHeight: Short? = null
        private var maxFbWidth: Short? = null
        private var maxMixedScanHeight: Short? = null
        private var maxres: Short? = null
        private var mechanicalDeskew: Boolean? = null
        private var minAdfHeight: Short? = null
        private var minAdfWidth: Short? = null
        private var minFbHeight: Short? = null
        private var minFbWidth: Short? = null
        private var model: Int? = null
        private var modelName: String? = null
        private var multiFeedSensorInstalled: Boolean? = null
        private var revisionInfo: String? = null
        private var scanPreviewSupported: Boolean? = null
        private var supportedAutoMedia: ScanAutoMedia? = null
        private var supportedColorBalanceInfo: SupportedColor? = null
        private var supportedColorDropoutInfo: SupportedColor? = null
        private var supportedColorTemperatureInfo: ScanColor? = null
        private var supportedContrastInfo: ScanColor? = null
        private var supportedDarknessInfo: ScanColor? = null
        /**
         * The built property is nullable, but build() replaces null with
         * SupportedFileFormats.DEFAULT, so an instance made by this Builder never holds null here.
         */
        private var supportedFileFormats: SupportedFileFormats? = null
        /**
         * If left null, this becomes SupportedScanSources.DEFAULT at build time, which satisfies
         * the constructor's non-null parameter.
         */
        var supportedScanSources: SupportedScanSources? = null
        private var supportedSharpnessInfo: ScanColor? = null
        var supportsExpressMode: Boolean? = null
        private var wideformat: Boolean? = null
        /**
         * ScanSize.getDefault() runs once, when the Builder is created, not on each call to
         * build().
         */
        var supportedMediaSizes: ScanSize = ScanSize.getDefault()
        /**
         * Left empty, this makes the "scan_resolution" key of the built instance return no
         * settings.
         */
        var supportedResolutions: List<ScanResolution> = emptyList()
        /**
         * Each Builder creates one instance of this default and of supportedBindings, and build()
         * passes those same references on. Every ScannerSupport built before either field is
         * reassigned therefore shares them.
         */
        var supportedType: SupportedScanType = SupportedScanType()
        var supportedBindings: SupportedScanBindings = SupportedScanBindings()

        // Unset values fall back to defaults; maxres defaults to 600
        open fun build(): ScannerSupport {
            // Nullable constructor parameters receive the builder fields unchanged, while non-null
            // ones go through the ?: fallbacks. For example, setting only supportsExpressMode =
            // true gives an instance whose "scan_resolution" settings are empty and whose hash
            // adds 1231 at the supportsExpressMode step.
            return ScannerSupport(adf, adfBacksideFirst, adfCapacity, adfOnePageOnly, advancedImagingFeatures,
                    autoElectronicDeskew, basicres, centerScanAdf, color, complexSettingsInfo, copyFeatures,
                    customScanSizeNames, duplex ?: false, duplex1Pass,
                    duplex2Pass, electronicDeskew, forceEdeskewOnWidth,
                    hardwareStatus ?: 0,
                    integrated ?: false,
                    invalidScannerCode ?: false,
                    lddFamilyId ?: 0,
                    maxAdfHeight ?: 0,
                    maxAdfWidth ?: 0,
                    maxFbHeight ?: 0,
                    maxFbWidth ?: 0,
                    maxMixedScanHeight ?: 0,
                    maxres ?: 600,
                    mechanicalDeskew ?: false,
                    minAdfHeight ?: 0,
                    minAdfWidth ?: 0,
                    minFbHeight ?: 0,
                    minFbWidth ?: 0,
                    model ?: 0,
                    modelName ?: "",
                    multiFeedSensorInstalled ?: false,
                    revisionInfo ?: "", scanPreviewSupported,
                    supportedAutoMedia, supportedColorBalanceInfo, supportedColorDropoutInfo,
                    supportedColorTemperatureInfo, supportedContrastInfo, supportedDarknessInfo,
                    supportedFileFormats ?: SupportedFileFormats.DEFAULT, supportedMediaSizes, supportedResolutions,
                    supportedScanSources ?: SupportedScanSources.DEFAULT,
                    supportedSharpnessInfo, supportsExpressMode, wideformat, supportedType, supportedBindings)
        }
    }

    // Declares no members; its presence lets extension functions be declared on
    // ScannerSupport.Companion.
    companion object
}
