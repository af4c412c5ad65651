/*
 * Defines the binding choices for a scan as ScanSetting values. Three shared instances use the
 * same key and differ only by display text, with simplex built selected. Equality and hashing
 * cover all four properties, including the mutable selected flag and data.
 */
package app.scan

import app.resources6.ScanSetting
import scan.ScanSettingKey

@ScanSettingKey(name = "scan_binding")
class ScanBinding(
    override val key: String,
    override val displayText: String,
    override var data: Any? = null,
    var selected: Boolean,
) : ScanSetting {

    companion object {
        private val SIMPLEX = ScanBinding(
            "scan_binding",
            "scan_binding_simplex",
            selected = true
        )

        private val LONG_EDGE = ScanBinding(
            "scan_binding",
            "scan_binding_longedge",
            selected = false
        )

        private val SHORT_EDGE = ScanBinding(
            "scan_binding",
            "scan_binding_shortedge",
            selected = false
        )

        /**
         * List order is display order; simplex is first and is the only entry built selected.
         */
        private val DEFAULT_VALUES: List<ScanBinding> = listOf(SIMPLEX, LONG_EDGE, SHORT_EDGE)

        /**
         * Returns the same list and instances on every call, so setting selected or data on an
         * element changes it for every caller.
         */
        val defaultValues get() = DEFAULT_VALUES
        val simplex get() = SIMPLEX
    }

    /**
     * Because selected and data are vars, changing them changes equality and hash, so an instance
     * mutated while it is a HashMap key or HashSet element sits under a stale hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanBinding) return false

        if (key != other.key) return false
        if (displayText != other.displayText) return false
        if (data != other.data) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + displayText.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ScanBinding(key=$key, value=$displayText, data=$data, selected=$selected)"
    }
}
