/*
 * Holds five per-size byte flags as a scan setting under the "scan_auto_media" key, and compares,
 * hashes and prints it by all five. Since useValue is false, getScanSettings builds each key from
 * a non-null field's name. Legal and Letter therefore always yield "scan_auto_media_legal" and
 * "scan_auto_media_letter", while the nullable fields appear only once set.
 */
package scan

@ScanSettingKey(name = "scan_auto_media")
class ScanAutoMedia: ScanSetting {
    private var Executive: Byte? = null

    private var Legal: Byte = 0

    private var Letter: Byte = 0

    private var Statement: Byte? = null

    private var Tabloid: Byte? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanAutoMedia) return false

        if (this.Executive != other.Executive) return false
        if (this.Legal != other.Legal) return false
        if (this.Letter != other.Letter) return false
        if (this.Statement != other.Statement) return false
        if (this.Tabloid != other.Tabloid) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0 through the nullable hashCode extension, so unset fields still
        // fold in.
        var result = Executive.hashCode()
        result = 31 * result + Legal.hashCode()
        result = 31 * result + Letter.hashCode()
        result = 31 * result + Statement.hashCode()
        result = 31 * result + Tabloid.hashCode()
        return result
    }

    override fun toString(): String {
        return "SupportedAutoMedia(Executive=${this.Executive}, Legal=${this.Legal}, Letter=${this.Letter}, Statement=${this.Statement}, Tabloid=${this.Tabloid})"
    }

    companion object {

    }
}
