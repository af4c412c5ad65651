/*
 * Holds a default, a maximum and a minimum integer, each starting at 0, with value equality over
 * all three.
 */
package scan

class ScanRange {
    private var default: Int = 0

    private var max: Int = 0

    private var min: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanRange) return false

        if (this.default != other.default) return false
        if (this.max != other.max) return false
        if (this.min != other.min) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with 31: default 1, max 2, min 0 gives (1*31+2)*31+0 = 1023.
        var result = default.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + min.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScanRange(default=${this.default}, max=${this.max}, min=${this.min})"
    }
}
