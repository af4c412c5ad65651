/*
 * Stores Job rows in a SQLite table through Room and reads them back, either once on the calling
 * thread or as LiveData that re-runs its query whenever the Jobs table changes. The constructor
 * builds one insert adapter, one update adapter and several reusable delete statements, all tied
 * to the same RoomDatabase, and each write method wraps its single statement in a transaction on
 * that database. Reads bind their arguments into a pooled RoomSQLiteQuery and look up every column
 * index by name once per cursor. Each row becomes a Job built from its file and mimetype columns,
 * with the other eighteen columns filled in through setters. Every method that returns its result
 * directly, rather than as LiveData, first asserts that it is not running inside a suspending
 * transaction.
 */
package app.jobs2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.jobs.model.Job;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements JobDao against the RoomDatabase given to the constructor. Every field is final and
 * set once in the constructor, so all calls on one instance share the same adapters and delete
 * statements. Callers that need separate caches need separate instances.
 */
public final class JobDaoImpl implements JobDao {
  /**
   * Database that every adapter, statement and query here runs on. It also owns the transactions
   * the write methods open and the invalidation tracker that drives the three LiveData methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes a Job with INSERT OR REPLACE. An insert that conflicts with an existing row on a unique
   * or primary key column deletes that row and writes the new one instead of failing. Both
   * insertJob and insertJobs use this adapter, so a single insert and a batch insert follow the
   * same conflict rule.
   */
  private final EntityInsertionAdapter<Job> __insertionAdapterOfJob;

  /**
   * Copies every column of a Job onto the row whose id equals the Job's own id. Only updateJob
   * uses it, and it returns the number of rows it changed.
   */
  private final EntityDeletionOrUpdateAdapter<Job> __updateAdapterOfJob;

  /**
   * Reusable DELETE matched on id, used by deleteJob. The statement is acquired and released
   * around each call, so one compiled statement can serve repeated calls while no other call holds
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteJobById;

  /**
   * Reusable DELETE matched on source_id, used by deleteJobsBySourceId with the same acquire and
   * release pattern as the id delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteJobsBySourceId;

  /**
   * Reusable DELETE matched on destination_id, used by deleteJobsForDestination.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteJobsByDestinationId;

  /**
   * Reusable DELETE matched on the integer status column, used by deleteJobsByStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteJobsByStatusCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the adapters and statements without running any SQL. Each createQuery below supplies
   * its text only when its statement is first acquired, so a typo in one of these strings shows up
   * on the first call that uses it, not when this object is constructed.
   */
  public JobDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJob = new EntityInsertionAdapter<Job>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list sets placeholder positions 1 to 20 for bind below. For
        // example, status is the eleventh column, so bind must use index 11 for it. Adding,
        // removing or moving a column means renumbering every bind call after it, or values land
        // in the wrong columns.
        return "INSERT OR REPLACE INTO `jobs` (`file`,`mimetype`,`id`,`type`,`name`,`file_hash`,`source_id`,`destination_id`,`destination_name`,`json_data`,`status`,`progress`,`source`,`complete_date`,`created_date`,`error_message`,`error_code`,`wifi_direct`,`accounting_id`,`accounting`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the twenty placeholders from one Job. Each nullable text field is tested first so
      // that a null field is stored as SQL NULL through bindNull. The numeric fields are bound
      // with bindLong without any null test.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Job entity) {
        if (entity.getFile() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFile());
        }
        if (entity.getMimetype() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMimetype());
        }
        // Placeholder 3 is id. It is bound like any other text column, so a Job with a null id is
        // inserted with a NULL id unless the table schema rejects it.
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getFileHash() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileHash());
        }
        if (entity.getSourceId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSourceId());
        }
        if (entity.getDestinationId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDestinationId());
        }
        if (entity.getDestinationName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDestinationName());
        }
        if (entity.getJsonData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getJsonData());
        }
        // Status and progress are bound as longs without a null test, so these two columns always
        // receive a number whenever bind completes.
        statement.bindLong(11, entity.getStatus());
        statement.bindLong(12, entity.getProgress());
        if (entity.getSource() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSource());
        }
        // Both dates are bound as plain longs. The observe queries and getJobsByStatus later sort
        // on the created_date value written here.
        statement.bindLong(14, entity.getCompleteDate());
        statement.bindLong(15, entity.getCreatedDate());
        if (entity.getErrorMessage() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getErrorMessage());
        }
        // Error code and wifi-direct flag are numeric and go in through bindLong, the same as
        // status.
        statement.bindLong(17, entity.getErrorCode());
        statement.bindLong(18, entity.getWifiDirect());
        if (entity.getAccountingId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAccountingId());
        }
        // Accounting fills placeholder 20, the last column named in createQuery. The number of
        // placeholders and the number of bind calls must stay equal.
        statement.bindLong(20, entity.getAccounting());
      }
    };
    this.__updateAdapterOfJob = new EntityDeletionOrUpdateAdapter<Job>(__db) {
      @Override
      public String createQuery() {
        // Sets all twenty columns, including id itself, and then matches the row through
        // placeholder 21. Both positions receive the same Job id, so the id column is rewritten
        // with the value it already holds and this statement cannot change a row's id.
        return "UPDATE OR ABORT `jobs` SET `file` = ?,`mimetype` = ?,`id` = ?,`type` = ?,`name` = ?,`file_hash` = ?,`source_id` = ?,`destination_id` = ?,`destination_name` = ?,`json_data` = ?,`status` = ?,`progress` = ?,`source` = ?,`complete_date` = ?,`created_date` = ?,`error_message` = ?,`error_code` = ?,`wifi_direct` = ?,`accounting_id` = ?,`accounting` = ? WHERE `id` = ?";
      }

      // Uses the same field-to-placeholder mapping as the insert adapter for positions 1 to 20 and
      // adds the WHERE id value at position 21. Any change to the insert bind order has to be made
      // here as well.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Job entity) {
        if (entity.getFile() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFile());
        }
        if (entity.getMimetype() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMimetype());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getFileHash() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileHash());
        }
        if (entity.getSourceId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSourceId());
        }
        if (entity.getDestinationId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDestinationId());
        }
        if (entity.getDestinationName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDestinationName());
        }
        if (entity.getJsonData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getJsonData());
        }
        statement.bindLong(11, entity.getStatus());
        statement.bindLong(12, entity.getProgress());
        if (entity.getSource() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSource());
        }
        statement.bindLong(14, entity.getCompleteDate());
        statement.bindLong(15, entity.getCreatedDate());
        if (entity.getErrorMessage() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getErrorMessage());
        }
        statement.bindLong(17, entity.getErrorCode());
        statement.bindLong(18, entity.getWifiDirect());
        if (entity.getAccountingId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAccountingId());
        }
        statement.bindLong(20, entity.getAccounting());
        // Placeholder 21 feeds WHERE id = ?. A null id binds NULL, and because id = NULL is never
        // true in SQL, no row is updated and updateJob returns 0.
        if (entity.getId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getId());
        }
      }
    };
    // This statement names the table Jobs while the adapters name it `jobs`. SQLite matches table
    // names without regard to case, so both refer to the same table.
    this.__preparedStmtOfDeleteJobById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Jobs WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteJobsBySourceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose source_id equals the bound value are removed. A NULL binding matches no
        // row, because the equality test against NULL is never true.
        final String _query = "DELETE FROM Jobs WHERE source_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteJobsByDestinationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by destination_id and follows the same NULL rule as the source_id statement
        // above.
        final String _query = "DELETE FROM Jobs WHERE destination_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteJobsByStatusCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares status as an integer. deleteJobsByStatus binds the code with bindLong, so the
        // value must match exactly; a range of statuses is not covered.
        final String _query = "DELETE FROM Jobs WHERE status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from Jobs";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or, if any insert
   * throws, endTransaction rolls all of them back. Returns one row ID per Job, in the same order
   * as the input list. An empty list writes nothing and returns an empty list.
   */
  @Override
  public List<Long> insertJobs(final ArrayList<Job> jobs) {
    // Fails fast when this blocking call is made from a coroutine that is inside a suspending Room
    // transaction, before any statement runs or a transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its insert statement once per Job, reusing one statement,
      // and collects each returned row ID.
      List<Long> _result = __insertionAdapterOfJob.insertAndReturnIdsList(jobs);
      // Marks the transaction for commit only after every insert has returned. Without this call,
      // endTransaction would discard all the inserted rows.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception. If the transaction was not marked successful, the
      // writes are rolled back here and the exception continues to the caller.
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData of at most limit jobs whose status equals the given code, in no fixed order
   * because the SQL has no ORDER BY. Both arguments are bound once here, so they stay fixed for
   * the life of the returned LiveData; observing a different status needs another call.
   */
  @Override
  public LiveData<List<Job>> observeJobsByStatus(final int status, final long limit) {
    // SQLite treats a negative LIMIT as no limit, so limit = -1 returns every row with that
    // status, while limit = 0 returns an empty list.
    final String _sql = "SELECT * from Jobs WHERE status = ? LIMIT ?";
    // Takes a pooled query sized for two arguments. It is not released after each run; it stays
    // bound for every refresh and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The Callable runs while the LiveData is active and again after any write the invalidation
    // tracker reports for the Jobs table. The false argument means each run does not open its own
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Jobs"}, false, new Callable<List<Job>>() {
      @Override
      public List<Job> call() throws Exception {
        // Runs the same bound statement on every refresh. False skips copying the cursor into
        // memory, and null passes no cancellation signal, so a run cannot be cancelled partway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per cursor rather than once per row. A
          // missing column throws IllegalArgumentException instead of silently reading the wrong
          // field.
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfMimetype = CursorUtil.getColumnIndexOrThrow(_cursor, "mimetype");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
          final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfWifiDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_direct");
          final int _cursorIndexOfAccountingId = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting_id");
          final int _cursorIndexOfAccounting = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting");
          // The list capacity is preset to the row count so it does not grow while rows are added.
          // When no row matches, the observer receives an empty list, never null.
          final List<Job> _result = new ArrayList<Job>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Job _item;
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpMimetype;
            if (_cursor.isNull(_cursorIndexOfMimetype)) {
              _tmpMimetype = null;
            } else {
              _tmpMimetype = _cursor.getString(_cursorIndexOfMimetype);
            }
            // File and mimetype are passed to the Job constructor, so they are set before any
            // setter runs. The other eighteen columns are copied one by one through setters
            // afterward.
            _item = new Job(_tmpFile,_tmpMimetype);
            final String _tmpId;
            // Each nullable text column is tested with isNull before it is read, so SQL NULL
            // becomes a Java null in the Job.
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpFileHash;
            if (_cursor.isNull(_cursorIndexOfFileHash)) {
              _tmpFileHash = null;
            } else {
              _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
            }
            _item.setFileHash(_tmpFileHash);
            final String _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
            }
            _item.setSourceId(_tmpSourceId);
            final String _tmpDestinationId;
            if (_cursor.isNull(_cursorIndexOfDestinationId)) {
              _tmpDestinationId = null;
            } else {
              _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            }
            _item.setDestinationId(_tmpDestinationId);
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            _item.setDestinationName(_tmpDestinationName);
            final String _tmpJsonData;
            if (_cursor.isNull(_cursorIndexOfJsonData)) {
              _tmpJsonData = null;
            } else {
              _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
            }
            _item.setJsonData(_tmpJsonData);
            final int _tmpStatus;
            // Status is read with getInt without a null test, matching the way bind stores it as a
            // number.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            _item.setSource(_tmpSource);
            final long _tmpCompleteDate;
            // Both dates are read as longs, the same type bind wrote them with, so no value is
            // narrowed on the way back.
            _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate);
            _item.setCompleteDate(_tmpCompleteDate);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            _item.setCreatedDate(_tmpCreatedDate);
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            _item.setErrorCode(_tmpErrorCode);
            final int _tmpWifiDirect;
            _tmpWifiDirect = _cursor.getInt(_cursorIndexOfWifiDirect);
            _item.setWifiDirect(_tmpWifiDirect);
            final String _tmpAccountingId;
            if (_cursor.isNull(_cursorIndexOfAccountingId)) {
              _tmpAccountingId = null;
            } else {
              _tmpAccountingId = _cursor.getString(_cursorIndexOfAccountingId);
            }
            _item.setAccountingId(_tmpAccountingId);
            final int _tmpAccounting;
            _tmpAccounting = _cursor.getInt(_cursorIndexOfAccounting);
            _item.setAccounting(_tmpAccounting);
            // Each row produces a fresh Job, so a list delivered by one refresh shares no objects
            // with the list from the next refresh.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including when mapping throws, while the query
          // stays bound for the next refresh.
          _cursor.close();
        }
      }

      // The pooled query can only go back when this Callable is garbage collected, because every
      // refresh re-executes it with the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData of the newest jobs whose status lies in the half-open range from 2000 up to
   * but not including 3000, sorted by created_date from newest to oldest and capped at limit.
   */
  @Override
  public LiveData<List<Job>> observeRecentJobs(final long limit) {
    // Example: rows with statuses 1999, 2000, 2999 and 3000 leave only the 2000 and 2999 rows.
    // With limit 5 and eight matching rows, the five with the largest created_date come back,
    // largest first.
    final String _sql = "SELECT * from Jobs WHERE status >= 2000 AND status < 3000 ORDER BY created_date DESC LIMIT ?";
    // One argument only, the limit. The status bounds are written into the SQL, so changing the
    // range means editing this string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Any reported change to Jobs re-runs the whole query, even when the changed row lies outside
    // this status range, so observers can receive a list equal to the previous one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Jobs"}, false, new Callable<List<Job>>() {
      @Override
      public List<Job> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfMimetype = CursorUtil.getColumnIndexOrThrow(_cursor, "mimetype");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
          final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfWifiDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_direct");
          final int _cursorIndexOfAccountingId = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting_id");
          final int _cursorIndexOfAccounting = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting");
          // An empty result still gives the observer an empty list, not null.
          final List<Job> _result = new ArrayList<Job>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Job _item;
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpMimetype;
            if (_cursor.isNull(_cursorIndexOfMimetype)) {
              _tmpMimetype = null;
            } else {
              _tmpMimetype = _cursor.getString(_cursorIndexOfMimetype);
            }
            // The same construction order holds here: constructor first for file and mimetype,
            // then setters for the rest of the row.
            _item = new Job(_tmpFile,_tmpMimetype);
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpFileHash;
            if (_cursor.isNull(_cursorIndexOfFileHash)) {
              _tmpFileHash = null;
            } else {
              _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
            }
            _item.setFileHash(_tmpFileHash);
            final String _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
            }
            _item.setSourceId(_tmpSourceId);
            final String _tmpDestinationId;
            if (_cursor.isNull(_cursorIndexOfDestinationId)) {
              _tmpDestinationId = null;
            } else {
              _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            }
            _item.setDestinationId(_tmpDestinationId);
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            _item.setDestinationName(_tmpDestinationName);
            final String _tmpJsonData;
            if (_cursor.isNull(_cursorIndexOfJsonData)) {
              _tmpJsonData = null;
            } else {
              _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
            }
            _item.setJsonData(_tmpJsonData);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            _item.setSource(_tmpSource);
            final long _tmpCompleteDate;
            _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate);
            _item.setCompleteDate(_tmpCompleteDate);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            // created_date is read back as a long, the value this query's ORDER BY used to place
            // the row.
            _item.setCreatedDate(_tmpCreatedDate);
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            _item.setErrorCode(_tmpErrorCode);
            final int _tmpWifiDirect;
            _tmpWifiDirect = _cursor.getInt(_cursorIndexOfWifiDirect);
            _item.setWifiDirect(_tmpWifiDirect);
            final String _tmpAccountingId;
            if (_cursor.isNull(_cursorIndexOfAccountingId)) {
              _tmpAccountingId = null;
            } else {
              _tmpAccountingId = _cursor.getString(_cursorIndexOfAccountingId);
            }
            _item.setAccountingId(_tmpAccountingId);
            final int _tmpAccounting;
            _tmpAccounting = _cursor.getInt(_cursorIndexOfAccounting);
            _item.setAccounting(_tmpAccounting);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed for each refresh on every path, while the bound query is kept for
          // the next run.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is garbage collected, since the query
      // must outlive every individual refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData of jobs whose status is at least 1000 and below 2000, newest created_date
   * first, at most limit rows. Rows in the 2000 range never appear here; observeRecentJobs covers
   * those.
   */
  @Override
  public LiveData<List<Job>> observeAllJobs(final long limit) {
    // Example: statuses 1000 and 1999 match and 2000 does not. Rows with equal created_date values
    // come back in an order the SQL does not fix.
    final String _sql = "SELECT * from Jobs WHERE status >= 1000 AND status < 2000 ORDER BY created_date DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Shares the refresh rule of the other observe methods: a write anywhere in Jobs triggers a
    // full re-query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Jobs"}, false, new Callable<List<Job>>() {
      @Override
      public List<Job> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
          final int _cursorIndexOfMimetype = CursorUtil.getColumnIndexOrThrow(_cursor, "mimetype");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
          final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfWifiDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_direct");
          final int _cursorIndexOfAccountingId = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting_id");
          final int _cursorIndexOfAccounting = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting");
          // The list is sized to the cursor's row count before any row is read.
          final List<Job> _result = new ArrayList<Job>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Job _item;
            final String _tmpFile;
            if (_cursor.isNull(_cursorIndexOfFile)) {
              _tmpFile = null;
            } else {
              _tmpFile = _cursor.getString(_cursorIndexOfFile);
            }
            final String _tmpMimetype;
            if (_cursor.isNull(_cursorIndexOfMimetype)) {
              _tmpMimetype = null;
            } else {
              _tmpMimetype = _cursor.getString(_cursorIndexOfMimetype);
            }
            // The Job is constructed from file and mimetype, and the setters below add the
            // remaining columns.
            _item = new Job(_tmpFile,_tmpMimetype);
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpFileHash;
            if (_cursor.isNull(_cursorIndexOfFileHash)) {
              _tmpFileHash = null;
            } else {
              _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
            }
            _item.setFileHash(_tmpFileHash);
            final String _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
            }
            _item.setSourceId(_tmpSourceId);
            final String _tmpDestinationId;
            if (_cursor.isNull(_cursorIndexOfDestinationId)) {
              _tmpDestinationId = null;
            } else {
              _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            }
            _item.setDestinationId(_tmpDestinationId);
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            _item.setDestinationName(_tmpDestinationName);
            final String _tmpJsonData;
            if (_cursor.isNull(_cursorIndexOfJsonData)) {
              _tmpJsonData = null;
            } else {
              _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
            }
            _item.setJsonData(_tmpJsonData);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            _item.setSource(_tmpSource);
            final long _tmpCompleteDate;
            _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate);
            _item.setCompleteDate(_tmpCompleteDate);
            final long _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            _item.setCreatedDate(_tmpCreatedDate);
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            _item.setErrorCode(_tmpErrorCode);
            final int _tmpWifiDirect;
            _tmpWifiDirect = _cursor.getInt(_cursorIndexOfWifiDirect);
            _item.setWifiDirect(_tmpWifiDirect);
            final String _tmpAccountingId;
            if (_cursor.isNull(_cursorIndexOfAccountingId)) {
              _tmpAccountingId = null;
            } else {
              _tmpAccountingId = _cursor.getString(_cursorIndexOfAccountingId);
            }
            _item.setAccountingId(_tmpAccountingId);
            final int _tmpAccounting;
            _tmpAccounting = _cursor.getInt(_cursorIndexOfAccounting);
            _item.setAccounting(_tmpAccounting);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on each run; the statement stays bound until finalize.
          _cursor.close();
        }
      }

      // Same lifetime rule as the other observe methods: the bound query goes back to the pool
      // only when this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the number of rows whose id equals the Job's id that were rewritten, so 0 when no row
   * has that id or the id is null. The whole update runs in its own transaction.
   */
  @Override
  public int updateJob(final Job job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds the Job and runs the UPDATE, returning the changed-row count. OR ABORT makes
      // a constraint violation throw, which leaves the transaction unmarked, so finally rolls it
      // back.
      _total += __updateAdapterOfJob.handle(job);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // Commits the update if it was marked successful above; otherwise the change is discarded.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one Job in its own transaction and returns the row ID of the written row.
   */
  @Override
  public long insertJob(final Job job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, a Job that collides with an existing key removes the old row and writes
      // this one, so the returned row ID can differ from the old row's ID.
      long _result = __insertionAdapterOfJob.insertAndReturnId(job);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose id equals jobId and returns how many rows were removed. A null jobId
   * binds NULL, matches nothing and returns 0.
   */
  @Override
  public int deleteJob(final String jobId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. The release in
    // finally returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJobById.acquire();
    if (jobId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, jobId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed, which this method
      // passes straight to the caller.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction on every path. Without it the shared statement would
      // stay marked as in use, and each later call would compile a new one instead of reusing it.
      __preparedStmtOfDeleteJobById.release(_stmt);
    }
  }

  /**
   * Runs a single blocking query on the calling thread and returns the first row with that id as a
   * Job, or null when no row matches. A null jobId also yields null, since id = NULL matches no
   * row.
   */
  @Override
  public Job getJobById(final String jobId) {
    final String _sql = "SELECT * from Jobs WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobId);
    }
    __db.assertNotSuspendingTransaction();
    // Executes on the caller's thread. The cursor is read and closed before this method returns,
    // so the Job it returns holds no reference to the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfMimetype = CursorUtil.getColumnIndexOrThrow(_cursor, "mimetype");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
      final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfWifiDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_direct");
      final int _cursorIndexOfAccountingId = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting_id");
      final int _cursorIndexOfAccounting = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting");
      final Job _result;
      // Only the first row is read. If several rows share the id, the rest are ignored, and which
      // one counts as first is not fixed because the SQL has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final String _tmpMimetype;
        if (_cursor.isNull(_cursorIndexOfMimetype)) {
          _tmpMimetype = null;
        } else {
          _tmpMimetype = _cursor.getString(_cursorIndexOfMimetype);
        }
        // The result Job is built from file and mimetype, and the setters below complete it from
        // the same cursor row.
        _result = new Job(_tmpFile,_tmpMimetype);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpFileHash;
        if (_cursor.isNull(_cursorIndexOfFileHash)) {
          _tmpFileHash = null;
        } else {
          _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
        }
        _result.setFileHash(_tmpFileHash);
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        _result.setSourceId(_tmpSourceId);
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        _result.setDestinationId(_tmpDestinationId);
        final String _tmpDestinationName;
        if (_cursor.isNull(_cursorIndexOfDestinationName)) {
          _tmpDestinationName = null;
        } else {
          _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
        }
        _result.setDestinationName(_tmpDestinationName);
        final String _tmpJsonData;
        if (_cursor.isNull(_cursorIndexOfJsonData)) {
          _tmpJsonData = null;
        } else {
          _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        }
        _result.setJsonData(_tmpJsonData);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _result.setSource(_tmpSource);
        final long _tmpCompleteDate;
        _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate);
        _result.setCompleteDate(_tmpCompleteDate);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _result.setErrorMessage(_tmpErrorMessage);
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        _result.setErrorCode(_tmpErrorCode);
        final int _tmpWifiDirect;
        _tmpWifiDirect = _cursor.getInt(_cursorIndexOfWifiDirect);
        _result.setWifiDirect(_tmpWifiDirect);
        final String _tmpAccountingId;
        if (_cursor.isNull(_cursorIndexOfAccountingId)) {
          _tmpAccountingId = null;
        } else {
          _tmpAccountingId = _cursor.getString(_cursorIndexOfAccountingId);
        }
        _result.setAccountingId(_tmpAccountingId);
        final int _tmpAccounting;
        _tmpAccounting = _cursor.getInt(_cursorIndexOfAccounting);
        _result.setAccounting(_tmpAccounting);
      } else {
        // No row matched, so the caller receives null and must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the query goes back to the pool, on both the return and exception
      // paths. After release another call may reuse that RoomSQLiteQuery, so nothing here touches
      // it again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes every job whose destination_id equals the argument and returns the count removed. The
   * result is 0 when no row matches or when the argument is null.
   */
  @Override
  public int deleteJobsForDestination(final String destinationId) {
    __db.assertNotSuspendingTransaction();
    // The same acquire, bind, transaction and release order as deleteJob, using the destination
    // statement instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJobsByDestinationId.acquire();
    if (destinationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, destinationId);
    }
    __db.beginTransaction();
    try {
      // The count covers every matching row, so a destination shared by four jobs returns 4.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returns the shared statement for reuse after the transaction has ended, on every path.
      __preparedStmtOfDeleteJobsByDestinationId.release(_stmt);
    }
  }

  /**
   * Loads every row of Jobs into memory in one list, in whatever order SQLite returns them, since
   * there is no ORDER BY. An empty table gives an empty list, and a large table means one Job
   * object per row.
   */
  @Override
  public List<Job> getAllJobs() {
    final String _sql = "SELECT * from Jobs";
    // Zero arguments, so nothing is bound, but the pooled query is still released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfMimetype = CursorUtil.getColumnIndexOrThrow(_cursor, "mimetype");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
      final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfWifiDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_direct");
      final int _cursorIndexOfAccountingId = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting_id");
      final int _cursorIndexOfAccounting = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting");
      // Capacity equals the full row count, which here is the size of the whole table.
      final List<Job> _result = new ArrayList<Job>(_cursor.getCount());
      // Each pass builds a fresh Job, so the returned objects share no state with one another.
      while (_cursor.moveToNext()) {
        final Job _item;
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final String _tmpMimetype;
        if (_cursor.isNull(_cursorIndexOfMimetype)) {
          _tmpMimetype = null;
        } else {
          _tmpMimetype = _cursor.getString(_cursorIndexOfMimetype);
        }
        _item = new Job(_tmpFile,_tmpMimetype);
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpFileHash;
        if (_cursor.isNull(_cursorIndexOfFileHash)) {
          _tmpFileHash = null;
        } else {
          _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
        }
        _item.setFileHash(_tmpFileHash);
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        _item.setSourceId(_tmpSourceId);
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        _item.setDestinationId(_tmpDestinationId);
        final String _tmpDestinationName;
        if (_cursor.isNull(_cursorIndexOfDestinationName)) {
          _tmpDestinationName = null;
        } else {
          _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
        }
        _item.setDestinationName(_tmpDestinationName);
        final String _tmpJsonData;
        if (_cursor.isNull(_cursorIndexOfJsonData)) {
          _tmpJsonData = null;
        } else {
          _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        }
        _item.setJsonData(_tmpJsonData);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final long _tmpCompleteDate;
        _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate);
        _item.setCompleteDate(_tmpCompleteDate);
        final long _tmpCreatedDate;
        // Reads created_date as a long. Since this query does not sort, callers that need an order
        // must sort on this value themselves.
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _item.setErrorMessage(_tmpErrorMessage);
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        _item.setErrorCode(_tmpErrorCode);
        final int _tmpWifiDirect;
        _tmpWifiDirect = _cursor.getInt(_cursorIndexOfWifiDirect);
        _item.setWifiDirect(_tmpWifiDirect);
        final String _tmpAccountingId;
        if (_cursor.isNull(_cursorIndexOfAccountingId)) {
          _tmpAccountingId = null;
        } else {
          _tmpAccountingId = _cursor.getString(_cursorIndexOfAccountingId);
        }
        _item.setAccountingId(_tmpAccountingId);
        final int _tmpAccounting;
        _tmpAccounting = _cursor.getInt(_cursorIndexOfAccounting);
        _item.setAccounting(_tmpAccounting);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first and then returns the query to the pool, on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every job whose status equals statusCode and returns how many rows were removed. For
   * example, three rows at status 2001 with statusCode 2001 returns 3, and no matching rows
   * returns 0.
   */
  @Override
  public int deleteJobsByStatus(final int statusCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJobsByStatusCode.acquire();
    int _argIndex = 1;
    // Status is bound as a long, matching how both adapters write the status column.
    _stmt.bindLong(_argIndex, statusCode);
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened just above, so a failure here rolls back any partial
      // delete.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteJobsByStatusCode.release(_stmt);
    }
  }

  /**
   * Blocking version of observeJobsByStatus that also sorts by created_date in ascending order, so
   * the oldest matching jobs come first. With limit 2 and matching rows dated 30, 10 and 20, it
   * returns the rows dated 10 and 20, in that order.
   */
  @Override
  public List<Job> getJobsByStatus(final int status, final long limit) {
    // ORDER BY without DESC sorts ascending, the opposite of the two range-based observe queries.
    // A negative limit lifts the cap entirely.
    final String _sql = "SELECT * from Jobs WHERE status = ? ORDER BY created_date LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, with no LiveData and no re-run when the table
    // changes later.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfMimetype = CursorUtil.getColumnIndexOrThrow(_cursor, "mimetype");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "file_hash");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_id");
      final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
      final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfWifiDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_direct");
      final int _cursorIndexOfAccountingId = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting_id");
      final int _cursorIndexOfAccounting = CursorUtil.getColumnIndexOrThrow(_cursor, "accounting");
      // Sized to the number of rows that passed the status filter and the limit, never more than
      // limit when limit is positive.
      final List<Job> _result = new ArrayList<Job>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Job _item;
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final String _tmpMimetype;
        if (_cursor.isNull(_cursorIndexOfMimetype)) {
          _tmpMimetype = null;
        } else {
          _tmpMimetype = _cursor.getString(_cursorIndexOfMimetype);
        }
        // Constructor first for file and mimetype, then setters fill the other columns, the same
        // sequence every read in this class uses.
        _item = new Job(_tmpFile,_tmpMimetype);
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpFileHash;
        if (_cursor.isNull(_cursorIndexOfFileHash)) {
          _tmpFileHash = null;
        } else {
          _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
        }
        _item.setFileHash(_tmpFileHash);
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        _item.setSourceId(_tmpSourceId);
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        _item.setDestinationId(_tmpDestinationId);
        final String _tmpDestinationName;
        if (_cursor.isNull(_cursorIndexOfDestinationName)) {
          _tmpDestinationName = null;
        } else {
          _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
        }
        _item.setDestinationName(_tmpDestinationName);
        final String _tmpJsonData;
        if (_cursor.isNull(_cursorIndexOfJsonData)) {
          _tmpJsonData = null;
        } else {
          _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
        }
        _item.setJsonData(_tmpJsonData);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final long _tmpCompleteDate;
        _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate);
        _item.setCompleteDate(_tmpCompleteDate);
        final long _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _item.setErrorMessage(_tmpErrorMessage);
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        _item.setErrorCode(_tmpErrorCode);
        final int _tmpWifiDirect;
        _tmpWifiDirect = _cursor.getInt(_cursorIndexOfWifiDirect);
        _item.setWifiDirect(_tmpWifiDirect);
        final String _tmpAccountingId;
        if (_cursor.isNull(_cursorIndexOfAccountingId)) {
          _tmpAccountingId = null;
        } else {
          _tmpAccountingId = _cursor.getString(_cursorIndexOfAccountingId);
        }
        _item.setAccountingId(_tmpAccountingId);
        final int _tmpAccounting;
        _tmpAccounting = _cursor.getInt(_cursorIndexOfAccounting);
        _item.setAccounting(_tmpAccounting);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the pooled query, so the next acquire can reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the immutable empty list from Collections. Callers cannot add to it; an add throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  /**
   * Deletes all jobs with the given source_id and returns the count removed. A null sourceId binds
   * NULL, so no row matches and 0 is returned.
   */
  @Override
  public int deleteJobsBySourceId(final String sourceId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and bound outside it. The release in finally returns
    // the shared statement whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJobsBySourceId.acquire();
    if (sourceId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, sourceId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the rows this DELETE removed. A later call sees the table as
      // it stands after this commit.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction before releasing the statement, committing only if the delete was
      // marked successful.
      __db.endTransaction();
      __preparedStmtOfDeleteJobsBySourceId.release(_stmt);
    }
  }
}
