/*
 * Defines the scan resolution choices as five ScanSetting values that share one key and differ by
 * display text, from 150 to 600. Only the 150 entry is built selected. The companion exposes the
 * shared instances, and equals and hashCode compare all four properties, so the mutable selected
 * and data fields take part in identity.
 */
package app.scan

import app.resources6.ScanSetting
import scan.ScanSettingKey

@ScanSettingKey(name = "scan_resolution")
class ScanResolution(
    override val key: String,
    override val displayText: String,
    var selected: Boolean,
    override var data: Any? = null,
) : ScanSetting {

    companion object {
        private val DPI_150 = ScanResolution(
            "scan_resolution",
            "scan_resolution_150",
            selected = true
        )

        private val DPI_200 = ScanResolution(
            "scan_resolution",
            "scan_resolution_200",
            selected = false
        )

        private val DPI_300 = ScanResolution(
            "scan_resolution",
            "scan_resolution_300",
            selected = false
        )

        private val DPI_400 = ScanResolution(
            "scan_resolution",
            "scan_resolution_400",
            selected = false
        )

        private val DPI_600 = ScanResolution(
            "scan_resolution",
            "scan_resolution_600",
            selected = false
        )

        /**
         * Entries run from lowest to highest resolution; that order is the list order callers
         * receive.
         */
        private val DEFAULT_VALUES: List<ScanResolution> = listOf(DPI_150, DPI_200, DPI_300, DPI_400, DPI_600)

        /**
         * The same list object and instances are returned each time, so a change to selected on
         * one element is visible to all callers.
         */
        val defaultValues get() = DEFAULT_VALUES
        /**
         * Returns DPI_150, the entry that starts out selected in the default list.
         */
        val defaultResolution get() = DPI_150
    }

    /**
     * An entry equals another only if key, displayText, selected and data all match, so DPI_150
     * with selected true is not equal to a copy with selected false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanResolution) return false

        if (key != other.key) return false
        if (displayText != other.displayText) return false
        if (selected != other.selected) return false
        if (data != other.data) return false

        return true
    }

    /**
     * For DPI_150 with null data, with k and d the hash codes of key and displayText, the result
     * is ((k*31 + d)*31 + 1)*31 + 0, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + displayText.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScanResolution(key=$key, value=$displayText, selected=$selected, data=$data)"
    }
}
