/*
 * Scan source setting marked useValue = false; DEFAULT repeats the constructor defaults of adf 0,
 * any 0 and flatbed 1.
 */
package scan

@ScanSettingKey(name = "scan_source", useValue = false)
data class SupportedScanSources(
    var adf: Byte? = 0,
    var any: Byte? = 0,
    val flatbed: Byte? = 1
) : ScanSetting {

    companion object {
        val DEFAULT: SupportedScanSources = SupportedScanSources(0, 0, 1)
    }
}
