/*
 * Holds three byte fields and an optional integer list, with hand-written value equality over all
 * four. The lists compare element by element.
 */
package scan

class ScanColor() {

    private var end: Byte = 0

    private var possibleValues: List<Int>? = null

    private var start: Byte = 0

    private var userDefault: Byte = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanColor) return false

        if (end != other.end) return false
        if (start != other.start) return false
        if (userDefault != other.userDefault) return false
        if (possibleValues != other.possibleValues) return false

        return true
    }

    override fun hashCode(): Int {
        // A Byte hashes to its own numeric value. With end 2, start 1, userDefault 1 and no list,
        // the result is ((2 * 31 + 1) * 31 + 1) * 31 = 60574.
        var result = end.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + userDefault.hashCode()
        result = 31 * result + (possibleValues?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScanColor(end=$end, start=$start, userDefault=$userDefault, possibleValues=$possibleValues)"
    }
}
