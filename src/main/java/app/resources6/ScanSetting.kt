/*
 * Describes one scan option: key, shown text and mutable data, mirrored by dataValue.
 */
package app.resources6

interface ScanSetting : scan.ScanSetting {
    val key: String
    val displayText: String
    var data: Any?
    val dataValue: Any?
        get() = data
}
