/*
 * Builds a history entry from a Job by mapping the job's numeric status range to a state code and
 * a status text, and bases equality and hashing on the job's id alone.
 */
package app.jobs.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class JobHistory(job_id: String) {
    var id: String = ""
    @get:JvmName("getJobId")
    val job_id: String = job_id
    var type : String = ""
    var jobName: String = ""
    var destinationName: String = ""
    var status: String = ""
    var state: Int = -1
    var transDate: Long = 0
    var errorCode:Int = 0

    init {
        id = UUID.randomUUID().toString()
    }

    /**
     * Status 4000 and up gives state 5 with the error message; 3000 to 3999, such as 3500, gives
     * state 2 with completeDate formatted as the status; 2000 to 2999 gives state 0 and copies
     * errorCode; below 2000, state stays -1, status stays empty and transDate keeps the current
     * time.
     */
    constructor(job: Job): this(job.id){
        id = UUID.randomUUID().toString()
        jobName = job.name
        type = job.type
        destinationName = job.destinationName
        transDate = Calendar.getInstance().getTimeInMillis()
        if (job.status >= 4000) {
            status = job.errorMessage
            state = 5
        } else if (job.status >= 3000) {
            transDate = job.completeDate
            status = formatTransDate()
            state = 2
        } else if (job.status >= 2000) {
            status = job.errorMessage
            state = 0
            errorCode = job.errorCode
        }
    }

    fun formatTransDate(): String {
        // Formats in US English with the month name and time zone, then appends two spaces.
        val format = SimpleDateFormat("MMMM d, yyyy 'at' HH:mm:ss z", Locale.US).format(transDate) + "  "
        return format
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobHistory) return false

        if (job_id != other.job_id) return false

        return true
    }

    override fun hashCode(): Int {
        return job_id.hashCode()
    }

    override fun toString(): String {
        return "JobHistory(job_id=$job_id)"
    }

    companion object
}
