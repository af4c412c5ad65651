/*
 * Holds two optional copy flags and defines value equality over them. Two instances are equal when
 * both flags match, with null counting as a distinct value.
 */
package scan

@ScanSettingKey(name = "scan_copy")
class CopyFeatures() : ScanSetting {

    private var color: Boolean? = null

    private var overlaySupported: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CopyFeatures) return false

        if (color != other.color) return false
        if (overlaySupported != other.overlaySupported) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color?.hashCode() ?: 0
        // With color true and overlaySupported null, the hash is 1231 * 31 + 0 = 38161.
        result = 31 * result + (overlaySupported?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CopyFeatures(color=$color, overlaySupported=$overlaySupported)"
    }

    companion object
}
