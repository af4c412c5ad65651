/*
 * Keeps six optional custom size names and gives the class value semantics: equals compares the
 * six slots pairwise, hashCode folds them in slot order, and toString prints each slot under its
 * own name.
 */
package scan

@ScanSettingKey(name = "scan_custom_size", useValue = true)
class CustomScanSizeNames() : ScanSetting {

    private var Custom_1: String? = null

    private var Custom_2: String? = null

    private var Custom_3: String? = null

    private var Custom_4: String? = null

    private var Custom_5: String? = null

    private var Custom_6: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomScanSizeNames) return false

        if (Custom_1 != other.Custom_1) return false
        if (Custom_2 != other.Custom_2) return false
        if (Custom_3 != other.Custom_3) return false
        if (Custom_4 != other.Custom_4) return false
        if (Custom_5 != other.Custom_5) return false
        if (Custom_6 != other.Custom_6) return false

        return true
    }

    override fun hashCode(): Int {
        // Folding by 31 makes the hash order-sensitive. Moving a name from Custom_1 to Custom_2
        // usually changes the result, and an instance with every slot null hashes to 0.
        var result = Custom_1?.hashCode() ?: 0
        result = 31 * result + (Custom_2?.hashCode() ?: 0)
        result = 31 * result + (Custom_3?.hashCode() ?: 0)
        result = 31 * result + (Custom_4?.hashCode() ?: 0)
        result = 31 * result + (Custom_5?.hashCode() ?: 0)
        result = 31 * result + (Custom_6?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomScanSizeNames(Custom_1=$Custom_1, Custom_2=$Custom_2, Custom_3=$Custom_3, Custom_4=$Custom_4, Custom_5=$Custom_5, Custom_6=$Custom_6)"
    }

    companion object
}
