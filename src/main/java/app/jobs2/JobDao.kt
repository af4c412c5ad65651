/*
 * Declares the Room data-access interface for the `jobs` table; Room generates the implementation
 * from the annotations. Inserts and updates use REPLACE, so a row whose primary key already exists
 * is replaced instead of failing. Reads come either as plain lists, which Room by default refuses
 * to run on the main thread, or as LiveData that re-runs its query whenever the table changes.
 * Ordered reads sort newest first by createdAt or lastRunAt and return at most the caller's limit
 * of rows.
 */
package app.jobs2

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.jobs.model.Job

/**
 * Every method except the LiveData ones blocks its calling thread until the database answers.
 */
@Dao
interface JobDao {
    // insert new job
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertJob(job: Job): Long

    // insert jobs
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertJobs(jobs: ArrayList<Job>): List<Long>

    // update job
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateJob(job: Job): Int

    // get by job id
    @Query(" select * from jobs where id = :id ")
    fun getJobById(id: String): Job

    // get all jobs
    @Query(" select * from jobs ")
    fun getAllJobs(): MutableList<Job>

    // get count
    @Query(" select count(*) from jobs where destination = :destinationId ")
    fun deleteJobsForDestination(destinationId: String): Int

    // jobs with status
    @Query(" select count(*) from jobs where status = :status ")
    fun deleteJobsByStatus(status: Int): Int

    //get filtered jobs data
    @Query(" select * from jobs where status = :status  order by createdAt DESC limit :limit")
    fun getJobsByStatus(status: Int, limit: Long): MutableList<Job>

    //get filtered jobs data
    @Query(" select * from jobs where status = :status  order by createdAt DESC limit :limit")
    fun observeJobsByStatus(status: Int, limit: Long): LiveData<MutableList<Job>>

    // delete
    @Query(" delete from jobs where id = :jobId ")
    fun deleteJob(jobId: String): Int

    /**
     * Removes every job row whose source_id equals the argument and returns the number of rows
     * removed, 0 when none match.
     */
    @Query(" delete from jobs where source_id = :sourceId ")
    fun deleteJobsBySourceId(sourceId: String): Int

    // get All observable
    @Query(" select * from jobs order by createdAt DESC limit :limit ")
    fun observeAllJobs(limit : Long): LiveData<MutableList<Job>>

    // get recent jobs
    @Query(" select * from jobs order by lastRunAt DESC limit :limit ")
    fun observeRecentJobs(limit: Long): LiveData<MutableList<Job>>

}
