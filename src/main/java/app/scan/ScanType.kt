/*
 * Defines the colour-mode choices COLOR, GRAYSCALE and MONO for a scan setting as shared
 * instances, with COLOR preselected. Equality and hashing cover the key, display text, selection
 * and data.
 */
package app.scan

import scan.ScanSettingKey
import app.resources6.ScanSetting

/**
 * Type options for a scan job
 */
@ScanSettingKey(name = "scan_type")
class ScanType(key: String, text: String, selected: Boolean, data: Any? = null): ScanSetting
{
    // All defaults share the key scan_type, which matches the class annotation. getColor returns
    // the same object that heads getDefaultValues.
    companion object {
        private val COLOR = ScanType("scan_type", "scan_type_rgb24bit", true)
        private val GRAYSCALE = ScanType("scan_type", "scan_type_gray8bit", false)
        private val MONO = ScanType("scan_type", "scan_type_bw1bit", false)
        private val DEFAULT_VALUES = arrayListOf(COLOR, GRAYSCALE, MONO)

        fun getColor(): ScanType
        {
            return COLOR
        }

        fun getDefaultValues(): List<ScanType>
        {
            return DEFAULT_VALUES
        }
    }

    override val key: String = key
    override val displayText: String = text
    private var selected : Boolean = selected
    val isSelected: Boolean
        get() = selected
    override var data: Any? = data

    override fun equals(other: Any?) : Boolean
    {
        if (this === other) return true

        if (other !is ScanType) return false

        if (key != other.key) return false
        if (displayText != other.displayText) return false
        if (selected != other.selected) return false
        if (data != other.data) return false

        return true
    }

    // Mirrors equals field by field. Because selected is folded in before data, two types that
    // differ only in selected hash 31 apart under Int wraparound.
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
        return "ScanType(key=$key, value=$displayText, selected=$selected, data=$data)"
    }
}
