package history

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.WebHistory

@Dao
interface WebHistoryDao {

	/**
	 * Returns the row id of the inserted row.
	 */
	@Insert
	fun insert(webHistory: WebHistory): Long

	/**
	 * Newest first; Room re-emits the list whenever the WebHistory table changes.
	 */
	@Query("SELECT * FROM WebHistory ORDER BY accessedAt DESC")
	fun getAllHistory(): LiveData<List<WebHistory>>

	@Query("SELECT * FROM WebHistory ORDER BY accessedAt DESC LIMIT :limit")
	fun getRecent(limit: Long): LiveData<List<WebHistory>>

	@Query("SELECT count(id) FROM WebHistory")
	fun count(): Int

	/**
	 * Returns the number of rows deleted, 0 when no row has that id.
	 */
	@Query("DELETE FROM WebHistory WHERE id = :id")
	fun delete(id: Int): Int

	@Query("SELECT count(id) FROM WebHistory WHERE time BETWEEN :from AND :to")
	fun countBetween(from: Long, to: Long): Int
}
