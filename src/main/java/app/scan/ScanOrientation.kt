/*
 * Defines the scan orientation choices as ScanSetting values: portrait and landscape share one
 * key, and portrait is built selected. Unlike ScanBinding, the constructor takes selected before
 * data, so positional calls differ between the two classes.
 */
package app.scan

import app.resources6.ScanSetting
import scan.ScanSettingKey

@ScanSettingKey(name = "scan_orientation")
class ScanOrientation(
    override val key: String,
    override val displayText: String,
    var selected: Boolean,
    override var data: Any? = null
) : ScanSetting {

    companion object {
        private val PORTRAIT = ScanOrientation(
            "scan_orientation",
            "scan_orientation_portrait",
            selected = true,
        )
        private val LANDSCAPE = ScanOrientation(
            "scan_orientation",
            "scan_orientation_landscape",
            selected = false
        )

        /**
         * Portrait comes first and is the only entry built selected.
         */
        private val DEFAULT_VALUES: List<ScanOrientation> = listOf(PORTRAIT, LANDSCAPE)

        /**
         * Hands out the shared instances, so toggling selected on one is seen by every other
         * holder of this list.
         */
        val defaultValues get() = DEFAULT_VALUES
        val portrait get() = PORTRAIT
    }


    /**
     * Two orientations with the same texts are unequal when their selected flags differ, which
     * lets list diffing treat a toggle as a content change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanOrientation) return false

        if (key != other.key) return false
        if (displayText != other.displayText) return false
        if (selected != other.selected) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Combines fields in the same order as equals compares them, so equal objects always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + displayText.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScanOrientation(key=$key, value=$displayText, selected=$selected, data=$data)"
    }
}
