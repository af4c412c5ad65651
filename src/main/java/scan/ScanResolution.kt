/*
 * Wraps a horizontal and a vertical resolution as a setting whose keys end with property values.
 */
package scan

@ScanSettingKey(name = "scan_resolution", useValue = true)
data class ScanResolution(
    val xres: Int,
    private val yres: Int,
) : ScanSetting {
    override fun toString(): String {
        return "ScanRes(xres=$xres, yres=$yres)"
    }

    companion object {

    }
}
