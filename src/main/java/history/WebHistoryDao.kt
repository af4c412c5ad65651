/*
 * Room data-access interface for WebHistory rows. Insert returns the new row id, the reads return
 * LiveData lists ordered newest view_date first, and each delete returns the number of rows
 * removed.
 */
package history

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import webhistory.WebHistory

@Dao
interface WebHistoryDao {

	@Insert
	fun insertWebLink(webLink: WebHistory): Long

	@Query("SELECT * FROM WebHistory ORDER BY view_date DESC")
	fun getAllHistory(): LiveData<List<WebHistory>>

	/**
	 * Returns at most limit rows, the most recently viewed first.
	 */
	@Query("SELECT * FROM WebHistory ORDER BY view_date DESC LIMIT :limit")
	fun getRecent(limit: Long): LiveData<List<WebHistory>>

	@Query("DELETE FROM WebHistory")
	fun removeAllWebLinks(): Int

	@Query("DELETE FROM WebHistory WHERE id = :id")
	fun removeWebLinkById(id: Int): Int

	/**
	 * BETWEEN includes both ends, so rows whose view_date equals start or end are deleted too.
	 */
	@Query("DELETE FROM WebHistory WHERE view_date BETWEEN :start AND :end")
	fun removeWebLinksByDateRange(start: Long, end: Long): Int
}
