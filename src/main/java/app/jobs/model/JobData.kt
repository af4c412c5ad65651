/*
 * Holds a job's print settings and target device as strings and compares them field by field.
 * Seven fields are lateinit and the rest are nullable; all setters are private and nothing in the
 * class assigns them, so other Kotlin code can at most read them. Because equals, hashCode and
 * toString read every lateinit field, each of them throws UninitializedPropertyAccessException
 * until all seven hold a value.
 */
package app.jobs.model

class JobData {
    /**
     * Reading copies, or any other lateinit field, before it is assigned throws instead of
     * returning null.
     */
    lateinit var copies: String
        private set
    /**
     * media, description, duplex, title, email, priority and mimeType are private with no
     * accessor, so only equals, hashCode and toString use them.
     */
    private var media: String? = null
    private var description: String? = null
    private lateinit var duplex: String
    lateinit var color: String
        private set
    lateinit var nUp: String
        private set
    private var title: String? = null
    private var email: String? = null
    private var priority: String? = null
    private lateinit var mimeType: String
    var numOfPages: String? = null
        private set
    lateinit var queueId: String
        private set
    var deleteAfterPrint: String? = null
        private set
    var documentId: String? = null
        private set
    var printerIpAddress: String? = null
        private set
    var deviceId: String? = null
        private set
    var address: String? = null
        private set
    lateinit var deviceType: String
        private set

    /**
     * All 18 fields must match; strings compare by content, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobData) return false

        if (copies != other.copies) return false
        if (media != other.media) return false
        if (description != other.description) return false
        if (duplex != other.duplex) return false
        if (color != other.color) return false
        if (nUp != other.nUp) return false
        if (title != other.title) return false
        if (email != other.email) return false
        if (priority != other.priority) return false
        if (mimeType != other.mimeType) return false
        if (numOfPages != other.numOfPages) return false
        if (queueId != other.queueId) return false
        if (deleteAfterPrint != other.deleteAfterPrint) return false
        if (documentId != other.documentId) return false
        if (printerIpAddress != other.printerIpAddress) return false
        if (deviceId != other.deviceId) return false
        if (address != other.address) return false
        if (deviceType != other.deviceType) return false

        return true
    }

    /**
     * Folds the fields in the order equals checks them, each step multiplying the running result
     * by 31 and adding the next hash, with a null adding 0; for example, a null media turns a
     * result r into 31*r.
     */
    override fun hashCode(): Int {
        var result = copies.hashCode()
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + duplex.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + nUp.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + (numOfPages?.hashCode() ?: 0)
        result = 31 * result + queueId.hashCode()
        result = 31 * result + (deleteAfterPrint?.hashCode() ?: 0)
        result = 31 * result + (documentId?.hashCode() ?: 0)
        result = 31 * result + (printerIpAddress?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + deviceType.hashCode()
        return result
    }

    /**
     * Lists all 18 fields in declaration order, and null fields print as null.
     */
    override fun toString(): String {
        return "JobData(copies=$copies, media=$media, description=$description, duplex=$duplex, color=$color, nUp=$nUp, title=$title, email=$email, priority=$priority, mimeType=$mimeType, numOfPages=$numOfPages, queueId=$queueId, deleteAfterPrint=$deleteAfterPrint, documentId=$documentId, printerIpAddress=$printerIpAddress, deviceId=$deviceId, address=$address, deviceType=$deviceType)"
    }
}
