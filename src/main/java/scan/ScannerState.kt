/*
 * Holds a snapshot of six scanner condition flags that are set at construction and never changed
 * afterwards. Four of them have getters. Equality, hashing and text cover all six, so two states
 * match only when every flag matches.
 */
package scan

class ScannerState(
    private val busy: Boolean,
    private val flatbedCoverOpen: Boolean,
    private val irPresent: Boolean,
    private val powersaver: Boolean,
    private val ready: Boolean,
    private val warming: Boolean) {
    fun isBusy(): Boolean{
        return busy;
    }

    fun isFlatbedCoverOpen(): Boolean {
        return flatbedCoverOpen;
    }

    fun isIrPresent(): Boolean {
        return irPresent;
    }

    fun isWarming(): Boolean{
        return warming;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScannerState) return false

        if (this.busy != other.busy) return false
        if (this.flatbedCoverOpen != other.flatbedCoverOpen) return false
        if (this.irPresent != other.irPresent) return false
        if (this.powersaver != other.powersaver) return false
        if (this.ready != other.ready) return false
        if (this.warming != other.warming) return false

        return true
    }

    override fun hashCode(): Int {
        // Each flag counts as 1 or 0 and is folded with 31. With only busy true the hash is 31^5 =
        // 28629151, and with only warming true it is 1.
        var result = if (busy) 1 else 0
        result = 31 * result + (if (flatbedCoverOpen) 1 else 0)
        result = 31 * result + (if (irPresent) 1 else 0)
        result = 31 * result + (if (powersaver) 1 else 0)
        result = 31 * result + (if (ready) 1 else 0)
        result = 31 * result + (if (warming) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Status(" +
                "busy=${this.busy}, " +
                "flatbedCoverOpen=${this.flatbedCoverOpen}, " +
                "irPresent=${this.irPresent}, " +
                "powersaver=${this.powersaver}, " +
                "ready=${this.ready}, " +
                "warming=${this.warming})"
    }
}
