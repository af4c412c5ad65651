/*
 * Defines the scan-source choices AUTO, ADF and GLASS as shared instances, with AUTO preselected.
 * Each option holds the setting key, a display string, optional data and a selection flag, and
 * equality compares all four.
 */
package app.scan

import scan.ScanSettingKey
import app.resources6.ScanSetting

/**
 * Source options for a scan job
 */
@ScanSettingKey(name = "scan_source")
class ScanSource(key: String, value: String, data: Any? = null, selected : Boolean): ScanSetting
{
    companion object {
        /**
         * Arguments are named because data comes before selected in the constructor and defaults
         * to null. Every default keeps the key scan_source to match the class annotation.
         */
        private val AUTO = ScanSource("scan_source", "scan_source_any", selected = true)
        private val ADF = ScanSource("scan_source", "scan_source_adf", selected = false)
        private val GLASS = ScanSource("scan_source", "scan_source_flatbed", selected = false)
        private val DEFAULT_VALUES = arrayListOf(AUTO, ADF, GLASS)


        fun getAuto(): ScanSource
        {
            return AUTO
        }
        fun getAdf(): ScanSource
        {
            return ADF
        }
        fun getGlass(): ScanSource
        {
            return GLASS
        }

        fun getDefaultValues(): List<ScanSource>
        {
            return DEFAULT_VALUES
        }
    }

    override val key: String = key
    override val displayText: String = value
    private var selected: Boolean = selected
    val isSelected: Boolean
        get() = selected
    override var data: Any? = data

    // Options are equal only when key, display text, data and selection all match, so an
    // unselected copy of AUTO does not equal AUTO.
    override fun equals(other: Any?) : Boolean
    {
        if (this === other) return true

        if (other !is ScanSource) return false

        if (key != other.key) return false
        if (displayText != other.displayText) return false
        if (data != other.data) return false
        if (selected != other.selected) return false

        return true
    }

    // Hashes the fields in the same order that equals compares them. Because selected is folded in
    // last, two sources that differ only in it hash exactly 1 apart.
    override fun hashCode(): Int
    {
        var result = key.hashCode()
        result = 31 * result + displayText.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString() : String
    {
        return "ScanSource(key=$key, value=$displayText, data=$data, selected=$selected)"
    }
}
