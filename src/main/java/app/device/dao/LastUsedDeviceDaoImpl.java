/*
 * Room-backed access to the LastUsedDevice table. insertLastUsed adds one row per use inside a
 * transaction. getRecentDevices returns LiveData that reruns its join with Devices whenever either
 * table changes. Device rows are built by SelectedDeviceDaoImpl.readDevice, so both DAOs read
 * Devices columns the same way.
 */
package app.device.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.device.Device;
import app.device.LongIdDeviceSession;

/**
 * Reads and writes the LastUsedDevice table, one row per use of a stored device. The table keeps no
 * time, so the recent devices are the used ones, the most recently used first.
 */
public final class LastUsedDeviceDaoImpl implements LastUsedDevicesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LongIdDeviceSession> __insertionAdapterOfLastUsedDevice;

  public LastUsedDeviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastUsedDevice = new EntityInsertionAdapter<LongIdDeviceSession>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL rather than as the literal key 0.
        return "INSERT OR REPLACE INTO `LastUsedDevice` (`id`,`device_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __stmt, final LongIdDeviceSession value) {
        __stmt.bindLong(1, value.getId());
        __stmt.bindString(2, value.getDeviceId());
      }
    };
  }

  @Override
  public long insertLastUsed(final LongIdDeviceSession deviceItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite gives the inserted row.
      final long _result = __insertionAdapterOfLastUsedDevice.insertAndReturnId(deviceItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Device>> getRecentDevices(final long timestampMills) {
    // Grouping collapses repeat uses to one row per device, ranked by its latest use row. Example:
    // rows (1, A), (2, B), (3, A) give A with MAX 3, then B with MAX 2.
    final String _sql = "SELECT Devices.* FROM LastUsedDevice JOIN Devices ON Devices.id = LastUsedDevice.device_id GROUP BY Devices.id ORDER BY MAX(LastUsedDevice.id) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction; the LiveData requeries when LastUsedDevice
    // or Devices is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LastUsedDevice", "Devices"}, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count so the list does not grow while it is filled.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(SelectedDeviceDaoImpl.readDevice(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every requery, so it is released only when the callable is
        // garbage collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
