/*
 * Stores and reads the default-device link in SQLite through Room. Each DefaultDevice row pairs an
 * id with a device_id, and the default Device is found by joining that row to the Devices table.
 * The constructor builds an insertion adapter and a shared delete statement once against the given
 * RoomDatabase. After that, each write runs inside its own transaction, while the read runs a
 * one-off query. getDefaultDevice maps only the first joined row, so if several DefaultDevice rows
 * exist, the one returned depends on SQLite's row order.
 */
package app.device.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;




import app.device.Device;
import app.device.DeviceSession;

@SuppressWarnings("unchecked")
public final class DefaultDeviceDaoImpl implements DefaultDeviceDao {
  /**
   * Database that every operation runs against; it also supplies the transactions the two writes
   * use.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; binds a DeviceSession's id and device id into the INSERT OR
   * REPLACE statement.
   */
  private final EntityInsertionAdapter<DeviceSession> __insertionAdapterOfDefaultDevice;

  /**
   * Reusable compiled DELETE; each use must acquire it and then release it so it can be shared
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDefaultDevices;

  public DefaultDeviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDefaultDevice = new EntityInsertionAdapter<DeviceSession>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that would break a uniqueness constraint is removed and the new
        // one is written, so inserting over an existing key overwrites instead of failing.
        return "INSERT OR REPLACE INTO `DefaultDevice` (`id`,`device_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stmt, final DeviceSession value) {
        // Parameters are 1-based and follow the column list: 1 is id and 2 is device_id. A null
        // field is bound as SQL NULL rather than passed to bindString.
        if (value.getId() == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindString(1, value.getId());
        }
        if (value.getDeviceId() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindString(2, value.getDeviceId());
        }
      }
    };
    this.__preparedStmtOfDeleteDefaultDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DefaultDevice";
        return _query;
      }
    };
  }

  @Override
  public long insertDefaultDevice(final DeviceSession defaultPrinter) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction; if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row.
      final long _result = __insertionAdapterOfDefaultDevice.insertAndReturnId(defaultPrinter);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDefaultDevices() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally after endTransaction, so the
    // shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDefaultDevices.acquire();
    __db.beginTransaction();
    try {
      // Removes every DefaultDevice row; Devices rows are untouched, so the device itself stays
      // stored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDefaultDevices.release(_stmt);
    }
  }

  @Override
  public Device getDefaultDevice() {
    // A JOIN with a WHERE acts as an inner join. A DefaultDevice row whose device_id matches no
    // Devices.id yields no result, and the method returns null.
    final String _sql = "SELECT Devices.* FROM DefaultDevice JOIN Devices WHERE Devices.id = DefaultDevice.device_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the Devices columns are selected, so the id read below is the device's id.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Each lookup throws if the column is absent from the result, so a Devices table missing any
      // of these columns fails here before any row is read.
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
      // Only the first row is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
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
        final boolean _tmpThirdParty;
        final int _tmp;
        // Booleans are stored as integers, and any non-zero value reads as true: 1 or 2 give true,
        // 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
        _tmpThirdParty = _tmp != 0;
        final boolean _tmpHasScanner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
        _tmpHasScanner = _tmp_1 != 0;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        // Seven columns go through the constructor; id, pjl, domains, serial number and MAC
        // address are applied afterwards with setters.
        _result = new Device(_tmpAddress,_tmpName,_tmpType,_tmpDetails,_tmpThirdParty,_tmpHasScanner,_tmpState);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        _result.setId(_tmpId_1);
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
        // No joined row: either no default is stored or it points at a device that is not in
        // Devices.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query object released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column read or written is a String, an int, or a
   * boolean held as an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
