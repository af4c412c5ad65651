/*
 * Maps Device objects to and from rows of the SQLite devices table through a shared RoomDatabase.
 * Writes go through an insertion adapter, an update adapter or a shared prepared statement, and
 * each write runs in its own transaction. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, walk the cursor and rebuild each Device from its constructor and then its
 * setters. The observe methods give the same row mapping to the database's invalidation tracker,
 * which reruns it after writes to the Devices table and publishes the result as LiveData. Every
 * statement or query acquired here is released in a finally block or, for the observed queries,
 * when the callable is finalized.
 */
package app.device.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.device.Device;

/**
 * Implements DeviceDao over one RoomDatabase. Beyond the database and its precompiled statements
 * it keeps no per-call state: each method acquires what it needs, uses it and hands it back.
 */
public final class DeviceDaoImpl implements DeviceDao {
  /**
   * Database that every operation runs against. It also provides the transaction calls and the
   * invalidation tracker that the observe methods rely on.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Device, all twelve columns, in one statement. It is used by insertDevice.
   */
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  /**
   * Rewrites all twelve columns of the row whose id equals the entity's own id. It is used by
   * updateDevice.
   */
  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  /**
   * Holds the statement that sets name and state for one id. Its placeholders take name, then
   * state, then id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDevice;

  /**
   * Statement behind setDeviceState. Placeholder 1 takes the state and placeholder 2 takes the id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDevice_1;

  /**
   * Statement behind deleteDeviceById, with one text placeholder for the id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceById;

  /**
   * Holds a statement that takes no argument and empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDevices;

  /**
   * Statement behind deleteAllDevicesByState, with one integer placeholder.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDevicesByState;

  /**
   * Builds every adapter and shared statement against the given database. Each anonymous subclass
   * only supplies its SQL text and, for the two adapters, how a Device fills the placeholders.
   */
  public DeviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // When a row clashes on the primary key or another unique constraint, SQLite deletes the
        // old row and then inserts this one. Inserting a Device whose id is already stored
        // therefore overwrites every column instead of failing. The twelve placeholders follow the
        // twelve column names in the same order.
        return "INSERT OR REPLACE INTO `devices` (`id`,`address`,`name`,`type`,`details`,`pjl`,`domains`,`third_party`,`has_scanner`,`state`,`serial_number`,`mac_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the order of the column list. Moving or adding a
      // column in the SQL means renumbering every bind call below to match.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Device entity) {
        // Each nullable text field is checked first, because the underlying SQLite binding rejects
        // a null string. A null field is stored as SQL NULL instead.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAddress());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getDetails() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDetails());
        }
        if (entity.getPjl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPjl());
        }
        if (entity.getDomains() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDomains());
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The has_scanner = 1
        // filter in getDevicesWithScanner relies on this encoding.
        statement.bindLong(8, entity.isThirdParty() ? 1L : 0L);
        statement.bindLong(9, entity.hasScanner() ? 1L : 0L);
        // The int state is widened to long for binding and stored unchanged, so a state of 3 is
        // stored as 3.
        statement.bindLong(10, entity.getState());
        if (entity.getSerialNumber() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSerialNumber());
        }
        if (entity.getMacAddress() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMacAddress());
        }
      }
    };
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement's changes and raise an error,
        // instead of replacing other rows. The id appears both in SET and in WHERE, and both take
        // the entity's own id, so the key is rewritten to the value it already has.
        return "UPDATE OR ABORT `devices` SET `id` = ?,`address` = ?,`name` = ?,`type` = ?,`details` = ?,`pjl` = ?,`domains` = ?,`third_party` = ?,`has_scanner` = ?,`state` = ?,`serial_number` = ?,`mac_address` = ? WHERE `id` = ?";
      }

      // Placeholders 1 to 12 follow the SET list in the same order as the insertion binder.
      // Placeholder 13 belongs to the WHERE clause.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Device entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAddress());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getDetails() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDetails());
        }
        if (entity.getPjl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPjl());
        }
        if (entity.getDomains() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDomains());
        }
        // Uses the same 1 and 0 encoding as the insertion binder, so an updated row and a freshly
        // inserted row with the same flags hold identical values.
        statement.bindLong(8, entity.isThirdParty() ? 1L : 0L);
        statement.bindLong(9, entity.hasScanner() ? 1L : 0L);
        statement.bindLong(10, entity.getState());
        if (entity.getSerialNumber() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSerialNumber());
        }
        if (entity.getMacAddress() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMacAddress());
        }
        // the id is bound once more for the WHERE clause
        if (entity.getId() == null) {
          // A null id binds NULL, and id = NULL is never true in SQL. Such an update therefore
          // touches no row, and handle reports 0.
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getId());
        }
      }
    };
    // Changes only name and state; every other column of the matched row keeps its stored value.
    this.__preparedStmtOfUpdateDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares table names without regard to case, so Devices here and `devices` in the
        // adapters name the same table.
        final String _query = "UPDATE Devices SET name = ?, state = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDevice_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates the state column alone and uses the same row filter as the name-and-state
        // statement.
        final String _query = "UPDATE Devices SET state = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the matching row, if any. An id that is not stored removes nothing and is not an
        // error.
        final String _query = "DELETE FROM Devices WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM Devices";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDevicesByState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by integer equality. A row whose state is NULL is never equal to the bound value
        // and is never removed by this statement.
        final String _query = "DELETE FROM Devices WHERE state = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one device inside its own transaction. It returns the SQLite rowid of the
   * written row, which is separate from the text id column. If the caller already holds a
   * transaction, this one nests inside it and nothing is committed until the outer one ends.
   */
  @Override
  public long insertDevice(final Device device) {
    // Checks that no suspending transaction is active before this blocking database work starts on
    // the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, binds the twelve fields through bind,
      // executes it and returns the rowid the insert produced.
      final long _result = __insertionAdapterOfDevice.insertAndReturnId(device);
      // Marking the transaction successful before endTransaction is what commits it. An exception
      // from the insert skips this line, and endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // This runs on every exit, including a thrown insert, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed. The result is 1 when a row with the device's id
   * exists and 0 when none does, including when the id is null. The database is not touched for
   * columns outside the devices table.
   */
  @Override
  public int updateDevice(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds the entity through the update adapter and adds the changed-row count to a
      // total that starts at 0.
      _total +=__updateAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes only the state column of the row with the given id. An unknown or null id changes
   * nothing, and the caller cannot tell, because the row count from the execute is discarded.
   */
  @Override
  public void setDeviceState(final String deviceId, final int state) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be given back with release, which
    // the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDevice_1.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the state and placeholder 2 the id, matching the order in SET state = ?
    // WHERE id = ?. Swapping them would compare the id column against the state number.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // Binding happens before the transaction starts; only the execute runs inside it, so a failed
    // execute rolls back just this one update.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it is returned whether the update
      // succeeded or threw.
      __preparedStmtOfUpdateDevice_1.release(_stmt);
    }
  }

  /**
   * Deletes the row whose id equals deviceId inside its own transaction. Deleting an id that is
   * not stored removes nothing and raises no error.
   */
  @Override
  public void deleteDeviceById(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceById.acquire();
    int _argIndex = 1;
    // A null deviceId binds NULL. Because id = NULL matches no row, nothing is deleted.
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which this method ignores.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceById.release(_stmt);
    }
  }

  /**
   * Removes every row whose state equals the argument, in one transaction, so either all matching
   * rows go or none do. For example, state 0 removes all rows stored with 0 and keeps those stored
   * with 1 or 2.
   */
  @Override
  public void deleteAllDevicesByState(final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDevicesByState.acquire();
    int _argIndex = 1;
    // The int is bound as a long; SQLite compares it with the stored integer exactly.
    _stmt.bindLong(_argIndex, state);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDevicesByState.release(_stmt);
    }
  }

  /**
   * Reads the whole table once, blocking the calling thread. It returns a new list sorted by name
   * without regard to letter case. An empty table gives an empty list, not null.
   */
  @Override
  public List<Device> getAllDevices() {
    // COLLATE NOCASE folds only ASCII letters, so the names beta, Alpha and Gamma come back as
    // Alpha, beta, Gamma. Rows with a NULL name sort before all others in this ascending order.
    final String _sql = "SELECT * FROM Devices ORDER BY name COLLATE NOCASE";
    // Takes a pooled query object sized for 0 arguments. It must be released in the finally block
    // so it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy held in memory. null means the read has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query instead of being assumed, because
      // SELECT * returns columns in table order. A missing column throws IllegalArgumentException
      // here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfPjl = CursorUtil.getColumnIndexOrThrow(_cursor, "pjl");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "third_party");
      final int _cursorIndexOfHasScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanner");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      // getCount only sizes the list up front; the loop below adds the rows one by one.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. The loop
      // ends once the rows run out.
      while (_cursor.moveToNext()) {
        final Device _item;
        final String _tmpAddress;
        // isNull is checked before getString, so a NULL column becomes a Java null and is never
        // read as text.
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpThird_party;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
        // Any nonzero integer reads as true: 1 and 2 both become true, and only 0 gives false.
        _tmpThird_party = _tmp != 0;
        final boolean _tmpHas_scanner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
        _tmpHas_scanner = _tmp_1 != 0;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        // Device is built from the seven values its constructor takes, from address through state.
        // The id, pjl, domains, serial number and MAC address are filled in afterwards through
        // setters.
        _item = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThird_party,_tmpHas_scanner,_tmpState);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The id comes from the row itself, so the returned object can go straight back to
        // updateDevice or to the id-based methods.
        _item.setId(_tmpId);
        final String _tmpPjl;
        if (_cursor.isNull(_cursorIndexOfPjl)) {
          _tmpPjl = null;
        } else {
          _tmpPjl = _cursor.getString(_cursorIndexOfPjl);
        }
        _item.setPjl(_tmpPjl);
        final String _tmpDomains;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmpDomains = null;
        } else {
          _tmpDomains = _cursor.getString(_cursorIndexOfDomains);
        }
        _item.setDomains(_tmpDomains);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // On every exit, including a failed column lookup, the cursor is closed and the query is
      // returned to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData holding the same sorted list as getAllDevices, refreshed after writes to the
   * Devices table. Nothing is read on the calling thread.
   */
  @Override
  public LiveData<List<Device>> observeAllDevices() {
    final String _sql = "SELECT * FROM Devices ORDER BY name COLLATE NOCASE";
    // The query object is acquired once here and shared by every rerun of the callable below, so
    // it stays out of the pool as long as the callable is reachable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which table to watch, and false means each
    // reread runs outside a transaction. The tracker runs the callable on the database's query
    // executor while the LiveData is observed, and again after each invalidation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Devices"}, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // Each rerun opens a fresh cursor over the shared, already prepared query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfPjl = CursorUtil.getColumnIndexOrThrow(_cursor, "pjl");
          final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
          final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "third_party");
          final int _cursorIndexOfHasScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanner");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          // A new list is built on every refresh, so observers receive a new list object each time
          // rather than a modified one.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            final boolean _tmpThird_party;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
            _tmpThird_party = _tmp != 0;
            final boolean _tmpHas_scanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
            _tmpHas_scanner = _tmp_1 != 0;
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThird_party,_tmpHas_scanner,_tmpState);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpPjl;
            if (_cursor.isNull(_cursorIndexOfPjl)) {
              _tmpPjl = null;
            } else {
              _tmpPjl = _cursor.getString(_cursorIndexOfPjl);
            }
            _item.setPjl(_tmpPjl);
            final String _tmpDomains;
            if (_cursor.isNull(_cursorIndexOfDomains)) {
              _tmpDomains = null;
            } else {
              _tmpDomains = _cursor.getString(_cursorIndexOfDomains);
            }
            _item.setDomains(_tmpDomains);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _item.setSerialNumber(_tmpSerialNumber);
            final String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null;
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }
            _item.setMacAddress(_tmpMacAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays acquired for the next
          // refresh.
          _cursor.close();
        }
      }

      // the query is reused on every refresh, so it is released only once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the devices whose has_scanner column holds exactly 1. The order is whatever SQLite
   * yields, since the query has no ORDER BY.
   */
  @Override
  public List<Device> getDevicesWithScanner() {
    // Rows written through this class store the flag as 1 or 0, so every device saved with
    // hasScanner true matches this filter.
    final String _sql = "SELECT * FROM Devices WHERE has_scanner = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfPjl = CursorUtil.getColumnIndexOrThrow(_cursor, "pjl");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "third_party");
      final int _cursorIndexOfHasScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanner");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // The rows are mapped in the same way as in getAllDevices. Each list entry is a new Device
      // built from its own row.
      while (_cursor.moveToNext()) {
        final Device _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpThird_party;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
        _tmpThird_party = _tmp != 0;
        final boolean _tmpHas_scanner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
        _tmpHas_scanner = _tmp_1 != 0;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThird_party,_tmpHas_scanner,_tmpState);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpPjl;
        if (_cursor.isNull(_cursorIndexOfPjl)) {
          _tmpPjl = null;
        } else {
          _tmpPjl = _cursor.getString(_cursorIndexOfPjl);
        }
        _item.setPjl(_tmpPjl);
        final String _tmpDomains;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmpDomains = null;
        } else {
          _tmpDomains = _cursor.getString(_cursorIndexOfDomains);
        }
        _item.setDomains(_tmpDomains);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the devices of the given type whose state is not 0. For a type T stored with states 0,
   * 1 and 2, the rows with 1 and 2 come back.
   */
  @Override
  public List<Device> getDevicesMatching(final String type) {
    // state != 0 is not true for a NULL state, so rows without a state are left out, along with
    // those holding 0.
    final String _sql = "SELECT * FROM Devices WHERE type = ? AND state != 0";
    // The pooled query is sized for one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL matches no row. The result is then an empty list
    // rather than the devices that have no type.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfPjl = CursorUtil.getColumnIndexOrThrow(_cursor, "pjl");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "third_party");
      final int _cursorIndexOfHasScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanner");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpThird_party;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
        _tmpThird_party = _tmp != 0;
        final boolean _tmpHas_scanner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
        _tmpHas_scanner = _tmp_1 != 0;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThird_party,_tmpHas_scanner,_tmpState);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpPjl;
        if (_cursor.isNull(_cursorIndexOfPjl)) {
          _tmpPjl = null;
        } else {
          _tmpPjl = _cursor.getString(_cursorIndexOfPjl);
        }
        _item.setPjl(_tmpPjl);
        final String _tmpDomains;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmpDomains = null;
        } else {
          _tmpDomains = _cursor.getString(_cursorIndexOfDomains);
        }
        _item.setDomains(_tmpDomains);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a new list of every device stored with exactly this state. The list is empty when none
   * match.
   */
  @Override
  public List<Device> getDevicesByState(final int state) {
    final String _sql = "SELECT * FROM Devices WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a long, so 2 matches only rows holding the integer 2.
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfPjl = CursorUtil.getColumnIndexOrThrow(_cursor, "pjl");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "third_party");
      final int _cursorIndexOfHasScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanner");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      // The list is created per call, so callers may change it without affecting the database or
      // other callers.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpThird_party;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
        _tmpThird_party = _tmp != 0;
        final boolean _tmpHas_scanner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
        _tmpHas_scanner = _tmp_1 != 0;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThird_party,_tmpHas_scanner,_tmpState);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpPjl;
        if (_cursor.isNull(_cursorIndexOfPjl)) {
          _tmpPjl = null;
        } else {
          _tmpPjl = _cursor.getString(_cursorIndexOfPjl);
        }
        _item.setPjl(_tmpPjl);
        final String _tmpDomains;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmpDomains = null;
        } else {
          _tmpDomains = _cursor.getString(_cursorIndexOfDomains);
        }
        _item.setDomains(_tmpDomains);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like getDevicesMatching but without the state filter, so devices in state 0 are
   * included.
   */
  @Override
  public List<Device> getDevicesByType(final String type) {
    final String _sql = "SELECT * FROM Devices WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL and matches no row, which yields an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfPjl = CursorUtil.getColumnIndexOrThrow(_cursor, "pjl");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "third_party");
      final int _cursorIndexOfHasScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanner");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Device _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpThird_party;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
        _tmpThird_party = _tmp != 0;
        final boolean _tmpHas_scanner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
        _tmpHas_scanner = _tmp_1 != 0;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThird_party,_tmpHas_scanner,_tmpState);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpPjl;
        if (_cursor.isNull(_cursorIndexOfPjl)) {
          _tmpPjl = null;
        } else {
          _tmpPjl = _cursor.getString(_cursorIndexOfPjl);
        }
        _item.setPjl(_tmpPjl);
        final String _tmpDomains;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmpDomains = null;
        } else {
          _tmpDomains = _cursor.getString(_cursorIndexOfDomains);
        }
        _item.setDomains(_tmpDomains);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmpMacAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first device whose address equals the argument, or null when none does. If several
   * rows share an address, only one is returned, and with no ORDER BY, SQLite decides which one.
   */
  @Override
  public Device getDeviceByAddress(final String address) {
    final String _sql = "SELECT * FROM Devices WHERE address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL, matches nothing and therefore leads to a null result.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfPjl = CursorUtil.getColumnIndexOrThrow(_cursor, "pjl");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "third_party");
      final int _cursorIndexOfHasScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanner");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final Device _result;
      // moveToFirst returns false on an empty cursor, which gives the null result below. Any later
      // rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpThird_party;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
        _tmpThird_party = _tmp != 0;
        final boolean _tmpHas_scanner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
        _tmpHas_scanner = _tmp_1 != 0;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        // The constructor takes the seven columns from address to state. The setters that follow
        // complete the object from the same row.
        _result = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThird_party,_tmpHas_scanner,_tmpState);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpPjl;
        if (_cursor.isNull(_cursorIndexOfPjl)) {
          _tmpPjl = null;
        } else {
          _tmpPjl = _cursor.getString(_cursorIndexOfPjl);
        }
        _result.setPjl(_tmpPjl);
        final String _tmpDomains;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmpDomains = null;
        } else {
          _tmpDomains = _cursor.getString(_cursorIndexOfDomains);
        }
        _result.setDomains(_tmpDomains);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _result.setSerialNumber(_tmpSerialNumber);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _result.setMacAddress(_tmpMacAddress);
      } else {
        // null rather than an exception tells the caller that no such device is stored.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a device by its text id. It maps the row and returns null when nothing matches, the
   * same way getDeviceByAddress does.
   */
  @Override
  public Device getDeviceByIdentifier(final String id) {
    final String _sql = "SELECT * FROM Devices WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL never matches, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfPjl = CursorUtil.getColumnIndexOrThrow(_cursor, "pjl");
      final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
      final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "third_party");
      final int _cursorIndexOfHasScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanner");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final Device _result;
      if (_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final boolean _tmpThird_party;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
        _tmpThird_party = _tmp != 0;
        final boolean _tmpHas_scanner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
        _tmpHas_scanner = _tmp_1 != 0;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        // The id is set right after construction from the same row, so the returned object keeps
        // its key for later updates or deletes.
        _result = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThird_party,_tmpHas_scanner,_tmpState);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpPjl;
        if (_cursor.isNull(_cursorIndexOfPjl)) {
          _tmpPjl = null;
        } else {
          _tmpPjl = _cursor.getString(_cursorIndexOfPjl);
        }
        _result.setPjl(_tmpPjl);
        final String _tmpDomains;
        if (_cursor.isNull(_cursorIndexOfDomains)) {
          _tmpDomains = null;
        } else {
          _tmpDomains = _cursor.getString(_cursorIndexOfDomains);
        }
        _result.setDomains(_tmpDomains);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _result.setSerialNumber(_tmpSerialNumber);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _result.setMacAddress(_tmpMacAddress);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to its pool even when no row was found or a lookup threw.
      _statement.release();
    }
  }

  /**
   * The state is bound once, when the LiveData is created, and every refresh reuses that binding.
   * Watching a different state needs another call and a new LiveData.
   */
  @Override
  public LiveData<List<Device>> observeDevicesByState(final int state) {
    final String _sql = "SELECT * FROM Devices WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    // Any write to the Devices table triggers a reread, even one that touches only rows in other
    // states, so observers may receive an equal list again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Devices"}, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfPjl = CursorUtil.getColumnIndexOrThrow(_cursor, "pjl");
          final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
          final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "third_party");
          final int _cursorIndexOfHasScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanner");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            final boolean _tmpThird_party;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
            _tmpThird_party = _tmp != 0;
            final boolean _tmpHas_scanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
            _tmpHas_scanner = _tmp_1 != 0;
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            // Each refreshed list holds new Device objects, so objects from an earlier emission
            // are not updated in place.
            _item = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThird_party,_tmpHas_scanner,_tmpState);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpPjl;
            if (_cursor.isNull(_cursorIndexOfPjl)) {
              _tmpPjl = null;
            } else {
              _tmpPjl = _cursor.getString(_cursorIndexOfPjl);
            }
            _item.setPjl(_tmpPjl);
            final String _tmpDomains;
            if (_cursor.isNull(_cursorIndexOfDomains)) {
              _tmpDomains = null;
            } else {
              _tmpDomains = _cursor.getString(_cursorIndexOfDomains);
            }
            _item.setDomains(_tmpDomains);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _item.setSerialNumber(_tmpSerialNumber);
            final String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null;
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }
            _item.setMacAddress(_tmpMacAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor while keeping the query lets the next invalidation rerun the same
          // bound query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to its pool once nothing references the callable. Until then
        // the query stays bound to this state.
        _statement.release();
      }
    });
  }

  /**
   * Publishes the single device with this id and updates it after writes to the table. The
   * LiveData value becomes null while the row is missing or after it is deleted.
   */
  @Override
  public LiveData<Device> observeDevice(final String id) {
    final String _sql = "SELECT * FROM Devices WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null id the query can never match, so the LiveData only ever holds null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The watched table is Devices, so writes to any row, not only this id, cause the lookup to
    // run again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Devices"}, false, new Callable<Device>() {
      @Override
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfPjl = CursorUtil.getColumnIndexOrThrow(_cursor, "pjl");
          final int _cursorIndexOfDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "domains");
          final int _cursorIndexOfThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "third_party");
          final int _cursorIndexOfHasScanner = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanner");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final Device _result;
          // As in the one-shot lookups, only the first matching row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            final boolean _tmpThird_party;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
            _tmpThird_party = _tmp != 0;
            final boolean _tmpHas_scanner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
            _tmpHas_scanner = _tmp_1 != 0;
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _result = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThird_party,_tmpHas_scanner,_tmpState);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpPjl;
            if (_cursor.isNull(_cursorIndexOfPjl)) {
              _tmpPjl = null;
            } else {
              _tmpPjl = _cursor.getString(_cursorIndexOfPjl);
            }
            _result.setPjl(_tmpPjl);
            final String _tmpDomains;
            if (_cursor.isNull(_cursorIndexOfDomains)) {
              _tmpDomains = null;
            } else {
              _tmpDomains = _cursor.getString(_cursorIndexOfDomains);
            }
            _result.setDomains(_tmpDomains);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _result.setSerialNumber(_tmpSerialNumber);
            final String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null;
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }
            _result.setMacAddress(_tmpMacAddress);
          } else {
            // Deleting the watched row shows up to observers as a null value, not as an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the pooled query bound to this id. The release waits until the callable can be
        // collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns the shared immutable empty list from Collections. Callers cannot add to it: add throws
   * UnsupportedOperationException. Being static, it needs no instance or database.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
