/*
 * Room data-access interface for the `jobs_history` table, storing entries with
 * replace-on-conflict and exposing them as LiveData, newest createdAt first.
 */
package app.jobs2

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.jobs.model.JobHistory

@Dao
interface JobHistoryDao {

    /**
     * Returns the row id SQLite assigns to the stored entry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(jobsHistory: JobHistory): Long

    @Query(" select count(*) from jobs_history ")
    fun deleteHistory(): Int

    // observe job history, newest first
    @Query(" select * from jobs_history order by createdAt desc  ")
    fun observeHistory(): LiveData<MutableList<JobHistory>>
}
