/*
 * Lets DiffUtil match rows by display text and redraw a matched row when equals differs, for
 * example after selected changes.
 */
package app.scan

import androidx.recyclerview.widget.DiffUtil
import app.resources6.ScanSetting

class SettingDiffCallback : DiffUtil.ItemCallback<ScanSetting>() {
    override fun areItemsTheSame(oldItem: ScanSetting, newItem: ScanSetting): Boolean {
        return oldItem.displayText == newItem.displayText
    }

    override fun areContentsTheSame(oldItem: ScanSetting, newItem: ScanSetting): Boolean {
        return oldItem == newItem
    }
}
