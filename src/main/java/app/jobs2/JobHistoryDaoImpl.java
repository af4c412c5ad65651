/*
 * Room-style data access for the JobsHistory table: it inserts history rows, deletes them all, and
 * exposes the full history, newest first, as LiveData. The constructor builds one insertion
 * adapter and reusable delete statements tied to the database. Each write method wraps its
 * statement in a transaction that is committed only when the statement returns normally. The
 * history query reruns whenever the JobsHistory table is invalidated, mapping each cursor row onto
 * a JobHistory built from its job id.
 */
package app.jobs2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.jobs.model.JobHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JobHistoryDaoImpl implements JobHistoryDao {
  // Database that every statement, transaction and invalidation observer in this class is bound
  // to.
  private final RoomDatabase __db;

  // Binds a JobHistory's nine columns in the order of the INSERT column list.
  private final EntityInsertionAdapter<JobHistory> __insertionAdapterOfJobHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteJobHistoryByJobId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public JobHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJobHistory = new EntityInsertionAdapter<JobHistory>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that conflicts with an existing key overwrites that row
        // instead of failing, so saving the same history twice leaves one row.
        return "INSERT OR REPLACE INTO `jobshistory` (`job_id`,`id`,`type`,`job_name`,`destination_name`,`status`,`state`,`trans_date`,`error_code`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, JobHistory value) {
        // Placeholder indexes start at 1 and must match the column order in createQuery; string
        // fields become SQL NULL when null, while the three numeric fields are always bound as
        // longs.
        if (value.getJobId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getJobId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getJobName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getJobName());
        }
        if (value.getDestinationName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDestinationName());
        }
        if (value.getStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getStatus());
        }
        statement.bindLong(7, value.getState());
        statement.bindLong(8, value.getTransDate());
        statement.bindLong(9, value.getErrorCode());
      }
    };
    this.__preparedStmtOfDeleteJobHistoryByJobId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM JobsHistory WHERE job_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from JobsHistory";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<JobHistory>> observeHistory() {
    final String _sql = "SELECT * from JobsHistory ORDER BY trans_date DESC";
    // The query has no arguments, hence zero bind slots; the acquired statement is held by the
    // LiveData callable and returned to Room's pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing JobsHistory makes the LiveData recompute whenever insertHistory or deleteHistory
    // changes that table; false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"JobsHistory"}, false, new Callable<List<JobHistory>>() {
      @Override
      public List<JobHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per query by name, so the mapping does not depend on
          // the SELECT * column order, and a missing column throws.
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "job_name");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTransDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_date");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<JobHistory> _result = new ArrayList<JobHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
            }
            final JobHistory _item = new JobHistory(_tmpJobId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpJobName;
            if (_cursor.isNull(_cursorIndexOfJobName)) {
              _tmpJobName = null;
            } else {
              _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
            }
            _item.setJobName(_tmpJobName);
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            _item.setDestinationName(_tmpDestinationName);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            // The integer columns are read without a null check, so a stored NULL comes back from
            // the cursor as 0.
            _item.setState(_cursor.getInt(_cursorIndexOfState));
            _item.setTransDate(_cursor.getLong(_cursorIndexOfTransDate));
            _item.setErrorCode(_cursor.getInt(_cursorIndexOfErrorCode));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insertHistory(final JobHistory history) {
    // __db.setTransactionSuccessful() is reached only if the insert returns normally, and __db.endTransaction() in finally runs on
    // both paths.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replaced row.
      final long _result = __insertionAdapterOfJobHistory.insertAndReturnId(history);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteHistory() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after it ends, so
    // it is handed back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many history rows were removed, which is 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Empty because every column maps straight to a String, int or long, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
