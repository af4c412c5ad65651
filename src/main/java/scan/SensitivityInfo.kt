/*
 * Holds end, start and userDefault byte values, each starting at 0, and compares and hashes them
 * over all three.
 */
package scan

class SensitivityInfo {
    private var end: Byte = 0

    private var start: Byte = 0

    private var userDefault: Byte = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SensitivityInfo) return false

        if (this.end != other.end) return false
        if (this.start != other.start) return false
        if (this.userDefault != other.userDefault) return false

        return true
    }

    override fun hashCode(): Int {
        // With every field at its default of 0, the hash is 0.
        var result = end.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + userDefault.hashCode()
        return result
    }

    override fun toString(): String {
        return "SensitivityInfo(end=${this.end}, start=${this.start}, userDefault=${this.userDefault})"
    }
}
