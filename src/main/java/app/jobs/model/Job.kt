/*
 * Represents one job as a set of mutable fields with defaults and a random UUID for its id, while
 * equality, hashing and the string form rest only on file and mimetype.
 */
package app.jobs.model

import java.util.UUID

class Job(
    var file: String,
    var mimetype: String
) {
    var id: String = ""
    var type: String = ""
    var name: String = ""
    var fileHash: String = ""
    var sourceId: String = ""
    var destinationId: String = ""
    var destinationName: String = ""
    var createdDate: Long = 0
    var status: Int = 0
    var progress: Int = -1
    var source: String = "Unspecified"
    var jsonData: String = ""
    var errorMessage: String = ""
    var accounting: Int = 0
    var accountingId: String = ""
    var completeDate: Long = 0
    var wifiDirect: Int = 0
    var errorCode:Int = 0

    init {
        id = UUID.randomUUID().toString()
    }

    /**
     * Jobs with the same file and mimetype are equal even when their id or status differ, so a
     * HashSet keeps only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Job) return false

        if (file != other.file) return false
        if (mimetype != other.mimetype) return false

        return true
    }

    override fun hashCode(): Int {
        var result = file.hashCode()
        result = 31 * result + mimetype.hashCode()
        return result
    }

    override fun toString(): String {
        return "Job(file=$file, mimetype=$mimetype)"
    }

    companion object
}
