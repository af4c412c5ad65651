/*
 * Immutable model of one print document with its print settings, owner and status. Every
 * constructor value is stored once and never changes. Only the public properties and formatDate
 * are visible outside. The private fields still take part in equals, hashCode and toString, so two
 * documents that differ only in a private field are unequal. Equality, hashing and text output
 * walk the same 30 fields in declaration order. Any field added to the constructor must be added
 * to all three methods to keep them consistent.
 */
package app.print

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date and statusDate values are Long numbers. formatDate treats date as epoch milliseconds.
 */
class Document(
    val collate: Boolean,
    val color: Boolean,
    val copies: Long,
    val darkness: Long,
    private val date: Long,
    private val description: String?,
    val duplex: Boolean,
    val duplexType: String?,
    val fold: String?,
    private val hasPrintOptions: Boolean,
    val holePunch: Boolean,
    val id: String,
    val mediaType: String?,
    val nUpOrientation: String?,
    val name: String,
    val numPages: Int,
    val nup: Int,
    private val outputBin: String?,
    val paperSize: String?,
    private val resolution: String?,
    private val site: String?,
    private val source: String?,
    val staple: Boolean,
    val stapleLocation: String?,
    private val status: String?,
    private val statusDate: Long,
    private val submitAddress: String?,
    private val title: String?,
    val userId: String,
    val latebindOptions: PrintFeatures?
) {
    /**
     * Formats date as epoch milliseconds using US month names and the JVM default time zone, then
     * appends two spaces. For example, date 0 with a UTC default zone gives "January 1, 1970 at
     * 00:00:00 UTC  ". A new formatter is built on each call because SimpleDateFormat keeps
     * mutable state and is not safe to share between threads.
     */
    fun formatDate(): String {
        val dateFormat = SimpleDateFormat("MMMM d, yyyy 'at' HH:mm:ss z", Locale.US)
        return "${dateFormat.format(date)}  "
    }

    /**
     * Compares all 30 fields, private ones included, and returns false at the first difference.
     * latebindOptions is compared with PrintFeatures' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is Document) {
            return false
        }
        if (this.collate != other.collate) return false
        if (this.color != other.color) return false
        if (this.copies != other.copies) return false
        if (this.darkness != other.darkness) return false
        if (this.date != other.date) return false
        if (this.description != other.description) return false
        if (this.duplex != other.duplex) return false
        if (this.duplexType != other.duplexType) return false
        if (this.fold != other.fold) return false
        if (this.hasPrintOptions != other.hasPrintOptions) return false
        if (this.holePunch != other.holePunch) return false
        if (this.id != other.id) return false
        if (this.mediaType != other.mediaType) return false
        if (this.nUpOrientation != other.nUpOrientation) return false
        if (this.name != other.name) return false
        if (this.numPages != other.numPages) return false
        if (this.nup != other.nup) return false
        if (this.outputBin != other.outputBin) return false
        if (this.paperSize != other.paperSize) return false
        if (this.resolution != other.resolution) return false
        if (this.site != other.site) return false
        if (this.source != other.source) return false
        if (this.staple != other.staple) return false
        if (this.stapleLocation != other.stapleLocation) return false
        if (this.status != other.status) return false
        if (this.statusDate != other.statusDate) return false
        if (this.submitAddress != other.submitAddress) return false
        if (this.title != other.title) return false
        if (this.userId != other.userId) return false
        if (this.latebindOptions != other.latebindOptions) return false
        return true
    }

    /**
     * Booleans count as 1 or 0 and null strings as 0, and each step multiplies the running value
     * by 31. For example, collate=true and color=false give 1 and then 31*1+0 = 31 before copies
     * is added. Equal documents therefore always hash alike, as HashMap and HashSet need.
     */
    override fun hashCode(): Int {
        var result = if (collate) 1 else 0
        result = 31 * result + (if (color) 1 else 0)
        result = 31 * result + copies.hashCode()
        result = 31 * result + darkness.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (if (duplex) 1 else 0)
        result = 31 * result + (duplexType?.hashCode() ?: 0)
        result = 31 * result + (fold?.hashCode() ?: 0)
        result = 31 * result + (if (hasPrintOptions) 1 else 0)
        result = 31 * result + (if (holePunch) 1 else 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (mediaType?.hashCode() ?: 0)
        result = 31 * result + (nUpOrientation?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + numPages.hashCode()
        result = 31 * result + nup.hashCode()
        result = 31 * result + (outputBin?.hashCode() ?: 0)
        result = 31 * result + (paperSize?.hashCode() ?: 0)
        result = 31 * result + (resolution?.hashCode() ?: 0)
        result = 31 * result + (site?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (if (staple) 1 else 0)
        result = 31 * result + (stapleLocation?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + statusDate.hashCode()
        result = 31 * result + (submitAddress?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        result = 31 * result + (latebindOptions?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, private ones included. date and statusDate appear as raw numbers rather
     * than through formatDate.
     */
    override fun toString(): String {
        return "Document(" +
                "collate=$collate, " +
                "color=$color, " +
                "copies=$copies, " +
                "darkness=$darkness, " +
                "date=$date, " +
                "description=$description, " +
                "duplex=$duplex, " +
                "duplexType=$duplexType, " +
                "fold=$fold, " +
                "hasPrintOptions=$hasPrintOptions, " +
                "holePunch=$holePunch, " +
                "id=$id, " +
                "mediaType=$mediaType, " +
                "nUpOrientation=$nUpOrientation, " +
                "name=$name, " +
                "numPages=$numPages, " +
                "nup=$nup, " +
                "outputBin=$outputBin, " +
                "paperSize=$paperSize, " +
                "resolution=$resolution, " +
                "site=$site, " +
                "source=$source, " +
                "staple=$staple, " +
                "stapleLocation=$stapleLocation, " +
                "status=$status, " +
                "statusDate=$statusDate, " +
                "submitAddress=$submitAddress, " +
                "title=$title, " +
                "userId=$userId, " +
                "latebindOptions=$latebindOptions" +
                ")"
    }
}
