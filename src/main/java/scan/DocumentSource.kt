/*
 * Immutable record of eight nullable byte values. As a data class it compares and hashes all
 * eight, while keeping them private to outside callers.
 */
package scan

@ScanSettingKey(name = "scan_document_source")
data class DocumentSource(
    private val BWLaser: Byte?,
    private val ColorLaser: Byte?,
    private val GeneralOffice: Byte?,
    private val InkJet: Byte?,
    private val Magazine: Byte?,
    private val Newspaper: Byte?,
    private val Photo: Byte?,
    private val Press: Byte?
) : ScanSetting {
    companion object
}
