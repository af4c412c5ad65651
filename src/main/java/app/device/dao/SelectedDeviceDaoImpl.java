/*
 * Room-backed access to the SelectedDevice table. insert and clear run inside transactions.
 * getSelectedDevice queries on the calling thread, and observeSelectedDevice wraps the same join
 * in LiveData that requeries when SelectedDevice or Devices changes. Both reads return the first
 * joined Devices row, or null when no row joins. readDevice is package-visible, so
 * LastUsedDeviceDaoImpl maps Devices rows the same way.
 */
package app.device.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.device.Device;
import app.device.DeviceSessionInfo;

/**
 * Reads and writes the SelectedDevice table, which points at a row in Devices through device_id.
 */
public final class SelectedDeviceDaoImpl implements SelectedDeviceDao {
  /**
   * Shared by both readers, so the one-shot and observed lookups select the same row set.
   */
  static final String SELECT_JOINED = "SELECT Devices.* FROM SelectedDevice JOIN Devices ON Devices.id = SelectedDevice.device_id";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceSessionInfo> __insertionAdapterOfSelectedDevice;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SelectedDeviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedDevice = new EntityInsertionAdapter<DeviceSessionInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a session whose id conflicts with an existing row overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `SelectedDevice` (`id`,`device_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stmt, final DeviceSessionInfo value) {
        __stmt.bindString(1, value.getId());
        __stmt.bindString(2, value.getDeviceId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SelectedDevice";
      }
    };
  }

  @Override
  public long insert(final DeviceSessionInfo deviceSessionInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite gave the written row.
      final long _result = __insertionAdapterOfSelectedDevice.insertAndReturnId(deviceSessionInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after it ends, so the
    // shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row, so afterwards both readers return null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Device getSelectedDevice() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_JOINED, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read. An empty join yields null, as after clear or when device_id
      // matches no Devices row.
      return _cursor.moveToFirst() ? readDevice(_cursor) : null;
    } finally {
      _cursor.close();
      // The statement belongs to this call alone, so it is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public LiveData<Device> observeSelectedDevice() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_JOINED, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SelectedDevice", "Devices"}, false, new Callable<Device>() {
      @Override
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readDevice(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Kept for every requery, so it is released only when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  /**
   * Builds a Device from the current row of a cursor over the Devices columns.
   */
  static Device readDevice(final Cursor _cursor) {
    // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
    // cursor must carry every Devices column, as SELECT Devices.* does. The two flags are stored
    // as integers: any nonzero value reads as true, and 0 reads as false.
    final Device _result = new Device(
        _cursor.getString(_cursor.getColumnIndexOrThrow("address")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("name")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("type")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("details")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("third_party")) != 0,
        _cursor.getInt(_cursor.getColumnIndexOrThrow("has_scanner")) != 0,
        _cursor.getInt(_cursor.getColumnIndexOrThrow("state")));
    _result.setId(_cursor.getString(_cursor.getColumnIndexOrThrow("id")));
    _result.setPjl(_cursor.getString(_cursor.getColumnIndexOrThrow("pjl")));
    _result.setDomains(_cursor.getString(_cursor.getColumnIndexOrThrow("domains")));
    _result.setSerialNumber(_cursor.getString(_cursor.getColumnIndexOrThrow("serial_number")));
    _result.setMacAddress(_cursor.getString(_cursor.getColumnIndexOrThrow("mac_address")));
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
