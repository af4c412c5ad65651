/*
 * A scan setting built from scanner options, whose name reports its key and whose value reports
 * its data.
 */
package app.resources6

internal class ScanSettingItem(
    override val key: String,
    override val displayText: String,
    override var data: Any?,
    private var selected: Boolean
) : ScanSetting {
    override val name: String?
        get() = key

    override val value: Any?
        get() = data
}
