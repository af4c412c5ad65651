/*
 * Pairs two ScanRange values, height and width, with value equality, hashing and a text form over
 * both.
 */
package scan

@ScanSettingKey("scan_custom")
class ScanCustom() : ScanSetting {

    /**
     * Both properties are lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException until each one has been assigned.
     */
    private lateinit var scanCustomHeight: ScanRange

    private lateinit var scanCustomWidth: ScanRange

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanCustom) return false

        if (scanCustomHeight != other.scanCustomHeight) return false
        if (scanCustomWidth != other.scanCustomWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scanCustomHeight.hashCode()
        result = 31 * result + scanCustomWidth.hashCode()
        return result
    }

    override fun toString(): String {
        return "ComplexSettingsInfo(scanCustomHeight=$scanCustomHeight, scanCustomWidth=$scanCustomWidth)"
    }

    companion object
}
