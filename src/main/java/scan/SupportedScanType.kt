/*
 * Scan type setting whose bw1bit, gray8bit and rgb24bit values default to 1, 2 and 3.
 */
package scan

@ScanSettingKey(name = "scan_type")
data class SupportedScanType(
    var bw1bit: Byte? = 1,
    var gray8bit: Byte? = 2,
    var rgb24bit: Byte? = 3
) : ScanSetting {

    companion object

}
