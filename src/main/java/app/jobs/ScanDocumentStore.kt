/*
 * Defines a store for scan jobs. Some reads return LiveData for callers to observe, while other
 * reads and batch creation report back through the nested callback interfaces. Single create
 * reports the stored job, list loads report either a job list or a failure, and batch creation
 * reports an integer. Deletes, updates and clears return nothing.
 */
package app.jobs

import androidx.lifecycle.LiveData
import app.jobs.model.Job
import app.jobs.model.JobHistory
import app.jobs.model.JobNotifier

interface ScanDocumentStore {
    fun fetchDocuments(status: Int, limit: Long, callback: DocumentListCallback)

    fun observeJobs(status: Int, limit: Long): LiveData<List<Job>>

    fun getFailedJobs(limit: Long): LiveData<List<Job>>

    fun getJobs(limit: Long): LiveData<List<Job>>

    fun createJob(job: Job, callback: DocumentCallback)

    fun deleteJob(jobId: String)

    fun loadJobs(callback: DocumentListCallback)

    fun clearHistory()

    fun getJobHistory(): LiveData<List<JobHistory>>

    fun queryJobs(jobId: String, callback: DocumentListCallback)

    /**
     * The work manager state is kept as a plain string, written here and read back by
     * getWorkManagerState.
     */
    fun setWorkManagerState(state: String)

    fun getWorkManagerState(): String

    fun deleteJobsForDevice(id: String)

    fun clearJobs(sourceId: String)

    fun updateJob(job: Job)

    fun getJobNotifier(): JobNotifier

    fun deleteJobsByStatus(status: Int)

    fun createJobs(jobs: ArrayList<Job>, callback: IntCallback)

    interface DocumentListCallback {
        fun onDocumentsLoaded(documents: List<Job>)

        fun onLoadFailed()
    }

    interface DocumentCallback {
        fun onDocumentResult(job: Job)
    }

    interface BooleanCallback {
        fun onBooleanResult(value: Boolean)
    }

    interface IntCallback {
        fun onIntResult(value: Int)
    }
}
