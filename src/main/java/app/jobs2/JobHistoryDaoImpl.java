package app.jobs2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.i0_2;

import app.jobs.model.JobHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import v0.g_2;
import v0.k_2;
import v0.l_2;

import z0.f_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JobHistoryDaoImpl implements JobHistoryDao {
  private final i0_2 __db;

  private final g_2<JobHistory> __insertionAdapterOfJobHistory;

  private final l_2 __preparedStmtOfDeleteJobHistoryByJobId;

  private final l_2 __preparedStmtOfDeleteAll;

  public JobHistoryDaoImpl(i0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfJobHistory = new g_2<JobHistory>(__db) {
      @Override
      public String d() {
        // With INSERT OR REPLACE, a row that clashes with an existing key replaces that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `jobshistory` (`job_id`,`id`,`type`,`job_name`,`destination_name`,`status`,`state`,`trans_date`,`error_code`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 statement, JobHistory value) {
        // Bind positions 1 to 9 follow the column list in the SQL above, so reordering either side
        // stores values in the wrong columns. Each string getter that returns null binds SQL NULL.
        if (value.getJobId() == null) {
          statement.O(1);
        } else {
          statement.B0(1, value.getJobId());
        }
        if (value.getId() == null) {
          statement.O(2);
        } else {
          statement.B0(2, value.getId());
        }
        if (value.getType() == null) {
          statement.O(3);
        } else {
          statement.B0(3, value.getType());
        }
        if (value.getJobName() == null) {
          statement.O(4);
        } else {
          statement.B0(4, value.getJobName());
        }
        if (value.getDestinationName() == null) {
          statement.O(5);
        } else {
          statement.B0(5, value.getDestinationName());
        }
        if (value.getStatus() == null) {
          statement.O(6);
        } else {
          statement.B0(6, value.getStatus());
        }
        // These three are bound without a null branch, so every inserted row carries a value for
        // them.
        statement.K0(7, value.getState());
        statement.K0(8, value.getTransDate());
        statement.K0(9, value.getErrorCode());
      }
    };
    this.__preparedStmtOfDeleteJobHistoryByJobId = new l_2(__db) {
      @Override
      public String d() {
        // SQLite table names are case-insensitive, so JobsHistory here and jobshistory in the
        // insert are the same table.
        final String _query = "DELETE FROM JobsHistory WHERE job_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new l_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE from JobsHistory";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<JobHistory>> observeHistory() {
    // Newest entries come first, ordered by trans_date.
    final String _sql = "SELECT * from JobsHistory ORDER BY trans_date DESC";
    final k_2 _statement = k_2.d(_sql, 0);
    return __db.k().e(new String[]{"JobsHistory"}, false, new Callable<List<JobHistory>>() {
      @Override
      public List<JobHistory> call() throws Exception {
        final Cursor _cursor = x0.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = x0.b_2.d(_cursor, "job_id");
          final int _cursorIndexOfId = x0.b_2.d(_cursor, "id");
          final int _cursorIndexOfType = x0.b_2.d(_cursor, "type");
          final int _cursorIndexOfJobName = x0.b_2.d(_cursor, "job_name");
          final int _cursorIndexOfDestinationName = x0.b_2.d(_cursor, "destination_name");
          final int _cursorIndexOfStatus = x0.b_2.d(_cursor, "status");
          final int _cursorIndexOfState = x0.b_2.d(_cursor, "state");
          final int _cursorIndexOfTransDate = x0.b_2.d(_cursor, "trans_date");
          final int _cursorIndexOfErrorCode = x0.b_2.d(_cursor, "error_code");
          // The list is sized to the row count, so it does not grow while it is filled.
          final List<JobHistory> _result = new ArrayList<JobHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
            }
            // job_id goes through the constructor and every other column through a setter.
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
            // These columns are read as primitives with no isNull check, which mirrors how they
            // are bound on insert.
            _item.setState(_cursor.getInt(_cursorIndexOfState));
            _item.setTransDate(_cursor.getLong(_cursorIndexOfTransDate));
            _item.setErrorCode(_cursor.getInt(_cursorIndexOfErrorCode));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.n();
      }
    });
  }

  @Override
  public long insertHistory(final JobHistory history) {
    // __db.A() is reached only if the insert returns normally, and __db.i() in finally runs on
    // both paths.
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfJobHistory.i(history);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public int countHistory() {
    __db.d();
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    try {
      final int _result = _stmt.U();
      __db.A();
      return _result;
    } finally {
      __db.i();
      // The statement is handed back in finally, so it is returned even when execution throws.
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  // This DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
