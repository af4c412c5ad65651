/*
 * Defines the paper-size choices for a scan setting as a fixed set of shared instances, with
 * LETTER preselected. Each option carries the setting key, a display string, a selection flag and
 * optional data, and all four take part in equality and hashing.
 */
package app.scan

import scan.ScanSettingKey
import app.resources6.ScanSetting

/**
 * Size options for a scan job
 */
@ScanSettingKey(name = "scan_media")
class ScanSize(key: String, value: String, selected: Boolean, data: Any? = null): ScanSetting
{
    // Every default uses the key scan_media, the same name as the class annotation, and only
    // LETTER starts selected. getLetter and the first entry of getDefaultValues are the same
    // object.
    companion object {
        private val LETTER = ScanSize("scan_media", "scan_media_letter", true)
        private val LEGAL = ScanSize("scan_media", "scan_media_legal", false)
        private val A4 = ScanSize("scan_media", "scan_media_a4", false)
        private val A5 = ScanSize("scan_media", "scan_media_a5", false)
        private val A6 = ScanSize("scan_media", "scan_media_a6", false)
        private val OFFICIO = ScanSize("scan_media", "scan_media_oficio", false)
        private val DEFAULT_VALUES = arrayListOf(LETTER, LEGAL, A4, A5, A6, OFFICIO)

        fun getLetter(): ScanSize
        {
            return LETTER
        }

        fun getDefaultValues(): List<ScanSize>
        {
            return DEFAULT_VALUES
        }
    }

    override val key: String = key
    override val displayText: String = value
    private var selected : Boolean = selected
    val isSelected: Boolean
        get() = selected
    override var data: Any? = data

    override fun equals(other: Any?) : Boolean
    {
        if (this === other) return true

        if (other !is ScanSize) return false

        if (key != other.key) return false
        if (displayText != other.displayText) return false
        if (selected != other.selected) return false
        if (data != other.data) return false

        return true
    }

    // Folds the fields that equals compares, multiplying by 31 at each step. Two sizes that differ
    // only in selected end up 31 apart, with Int wraparound, because the data term is added after
    // the selected term is multiplied once more.
    override fun hashCode(): Int
    {
        var result = key.hashCode()
        result = 31 * result + displayText.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString() : String
    {
        return "ScanSize(key=$key, value=$displayText, selected=$selected, data=$data)"
    }
}
