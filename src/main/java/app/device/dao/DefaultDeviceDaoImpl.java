package app.device.dao;

import android.database.Cursor;

import androidx.room.i0_2;

import java.util.Collections;
import java.util.List;

import v0.k_2;
import v0.l_2;

import x0.b_2;
import x0.c_2;

import z0.f_2;

import app.device.Device;
import app.device.DeviceSession;

/**
 * Reads and writes the DefaultDevice table, which points at a row in Devices through device_id.
 */
@SuppressWarnings("unchecked")
public final class DefaultDeviceDaoImpl implements DefaultDeviceDao {
  private final i0_2 __db;

  private final v0.g_2<DeviceSession> __insertionAdapterOfDefaultDevice;

  private final l_2 __preparedStmtOfDeleteDefaultDevices;

  public DefaultDeviceDaoImpl(final i0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDefaultDevice = new v0.g_2<DeviceSession>(__db) {
      @Override
      public String d() {
        // OR REPLACE makes an insert with an existing id overwrite that row instead of failing;
        // rows with other ids remain, and getDefaultDevice reads only the first.
        return "INSERT OR REPLACE INTO `DefaultDevice` (`id`,`device_id`) VALUES (?,?)";
      }

      @Override
      public void g(final f_2 __stmt, final DeviceSession value) {
        // Positions 1 and 2 follow the column list (`id`,`device_id`); SQL parameters count from
        // 1.
        if (value.getId() == null) {
          __stmt.O(1);
        } else {
          __stmt.B0(1, value.getId());
        }
        if (value.getDeviceId() == null) {
          __stmt.O(2);
        } else {
          __stmt.B0(2, value.getDeviceId());
        }
      }
    };
    this.__preparedStmtOfDeleteDefaultDevices = new l_2(__db) {
      @Override
      public String d() {
        // No WHERE clause, so every default row is removed.
        final String _query = "DELETE FROM DefaultDevice";
        return _query;
      }
    };
  }

  @Override
  public long insertDefaultDevice(final DeviceSession defaultPrinter) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfDefaultDevice.i(defaultPrinter);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteDefaultDevices() {
    __db.d();
    final f_2 _stmt = __preparedStmtOfDeleteDefaultDevices.a();
    __db.e();
    try {
      _stmt.U();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteDefaultDevices.f(_stmt);
    }
  }

  @Override
  public Device getDefaultDevice() {
    // The join drops a default row whose device_id matches no Devices.id, and the method then
    // returns null as if no default were set.
    final String _sql = "SELECT * FROM DefaultDevice JOIN Devices WHERE Devices.id = DefaultDevice.device_id";
    final k_2 _statement = k_2.d(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // SELECT * over the join yields an id column from each table; both lookups use the same
      // plain name id, so both setId calls below read that one index.
      final int _cursorIndexOfId = b_2.d(_cursor, "id");
      final int _cursorIndexOfId_1 = b_2.d(_cursor, "id");
      final int _cursorIndexOfAddress = b_2.d(_cursor, "address");
      final int _cursorIndexOfName = b_2.d(_cursor, "name");
      final int _cursorIndexOfType = b_2.d(_cursor, "type");
      final int _cursorIndexOfDetails = b_2.d(_cursor, "details");
      final int _cursorIndexOfPjl = b_2.d(_cursor, "pjl");
      final int _cursorIndexOfDomains = b_2.d(_cursor, "domains");
      final int _cursorIndexOfThirdParty = b_2.d(_cursor, "third_party");
      final int _cursorIndexOfHasScanner = b_2.d(_cursor, "has_scanner");
      final int _cursorIndexOfState = b_2.d(_cursor, "state");
      final int _cursorIndexOfSerialNumber = b_2.d(_cursor, "serial_number");
      final int _cursorIndexOfMacAddress = b_2.d(_cursor, "mac_address");
      final Device _result;
      // Only the first row is read; extra rows are ignored and an empty result gives null.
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
        _tmp = _cursor.getInt(_cursorIndexOfThirdParty);
        // Booleans are stored as integers; any nonzero value counts as true.
        _tmpThirdParty = _tmp != 0;
        final boolean _tmpHasScanner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasScanner);
        _tmpHasScanner = _tmp_1 != 0;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        // The constructor takes seven fields; id, pjl, domains, serial number and MAC address are
        // set afterwards through setters.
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
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor on the found, not-found and exception paths.
      _cursor.close();
      _statement.n();
    }
  }

  /**
   * Empty: every column here is read as a plain String or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
