/*
 * Pairs a flattened setting key with its value and exposes a Double as a truncated byte, so 2.7
 * becomes 2.
 */
package scan

data class ScanSettingImpl(val key: String, val data: Any?) : ScanSetting {
    override val value: Any?
        get() = if (data is Double) data.toInt().toByte() else data
    override val name: String
        get() = key
}
