package app.jobs

import androidx.lifecycle.LiveData
import app.jobs.model.Job
import app.jobs.model.JobHistory
import app.jobs.model.JobNotifier

interface ScanDocumentStore {
    fun fetchDocuments(status: Int, limit: Long, callback: DocumentListCallback)

    fun getDocumentsByStatus(status: Int, limit: Long): LiveData<List<Job>>

    fun getRecentDocuments(limit: Long): LiveData<List<Job>>

    fun getTopDocuments(limit: Long): LiveData<List<Job>>

    fun moveDocument(job: Job, callback: DocumentCallback)

    fun setCurrentFolder(path: String)

    fun loadDocuments(callback: DocumentListCallback)

    fun clearCache()

    fun getDocumentUpdates(): LiveData<List<JobHistory>>

    fun queryDocuments(query: String, callback: DocumentListCallback)

    fun setSearchQuery(query: String)

    fun getFolderPath(): String

    fun deleteDocument(id: String)

    fun saveDocument(job: Job)

    fun getSettings(): JobNotifier

    fun setViewMode(mode: Int)

    /**
     * The count comes back through IntCallback rather than as a return value.
     */
    fun countDocuments(jobs: ArrayList<Job>, callback: IntCallback)

    /**
     * Success delivers the list and failure calls onLoadFailed with no payload, so listeners must
     * handle both.
     */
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
