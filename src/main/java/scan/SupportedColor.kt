/*
 * A scan setting keyed "scan_color" that holds one ScanColor per channel. Equality and hash
 * compare the blue, green and red values in that order.
 */
package scan

@ScanSettingKey(name = "scan_color")
class SupportedColor: ScanSetting {
    private lateinit var blue: ScanColor

    private lateinit var green: ScanColor

    private lateinit var red: ScanColor

    /**
     * Equality, hash and toString read all three lateinit fields. They throw
     * UninitializedPropertyAccessException if any field is unset.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportedColor) return false

        if (this.blue != other.blue) return false
        if (this.green != other.green) return false
        if (this.red != other.red) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blue.hashCode()
        // Multiplying by 31 before each addition makes the channel order count: blue, then green,
        // then red.
        result = 31 * result + green.hashCode()
        result = 31 * result + red.hashCode()
        return result
    }

    override fun toString(): String {
        return "SupportedColor(blue=${this.blue}, green=${this.green}, red=${this.red})"
    }

    companion object {

    }
}
