/*
 * Wraps a callback so that a clicked ScanSetting can be passed to it through onClick.
 */
package app.scan

import app.resources6.ScanSetting

class SettingClickListener(
    private val clickListener: (ScanSetting) -> Unit
) {
    fun onClick(setting: ScanSetting) = clickListener(setting)
}
