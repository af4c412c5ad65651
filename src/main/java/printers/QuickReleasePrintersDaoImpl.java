/*
 * Runs the SQL behind QuickReleasePrintersDao against the quickreleaseprinters table through a
 * RoomDatabase. The constructor prepares one insertion adapter and two reusable delete statements.
 * Each write asserts it is off the main thread, runs inside a transaction and releases any shared
 * statement in a finally block. getRecentPrinters maps up to ten rows into RecentAddress objects,
 * most recent first.
 */
package printers;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.device.RecentAddress;

public final class QuickReleasePrintersDaoImpl implements QuickReleasePrintersDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<RecentAddress> __insertionAdapterOfQuickReleasePrinter;

    private final SharedSQLiteStatement __preparedStmtOfDeletePrinterByAddress;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPrinters;

    public QuickReleasePrintersDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuickReleasePrinter = new EntityInsertionAdapter<RecentAddress>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a row that clashes with a unique or primary key be replaced
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `quickreleaseprinters` (`address`,`last_used_date`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentAddress value) {
                // Nulls are bound explicitly because bindString and bindLong take no null;
                // parameter 1 is address and 2 is last_used_date, in the column order of the
                // query.
                if (value.getAddress() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAddress());
                }
                if (value.getLastUsedDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getLastUsedDate());
                }
            }
        };
        this.__preparedStmtOfDeletePrinterByAddress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM quickreleaseprinters WHERE address = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllPrinters = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM quickreleaseprinters";
                return _query;
            }
        };
    }

    @Override
    public long insertPrinter(final RecentAddress printer) {
        // assertNotMainThread fails on the UI thread, so this must run on a background thread, as
        // the local data source does with its disk executor.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the new row id, or -1 when the insert fails; endTransaction
            // in finally commits only if setTransactionSuccessful was reached, so an exception
            // rolls the insert back.
            long _result = __insertionAdapterOfQuickReleasePrinter.insertAndReturnId(printer);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletePrinterByAddress(final String address) {
        __db.assertNotMainThread();
        // acquire hands out the shared compiled statement, so it is bound afresh on each call and
        // must be released in finally for the next caller.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePrinterByAddress.acquire();
        int _argIndex = 1;
        // A null address binds SQL NULL, and since NULL = NULL is not true in SQL, that call
        // deletes no rows.
        if (address == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, address);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePrinterByAddress.release(_stmt);
        }
    }

    @Override
    public void deleteAllPrinters() {
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPrinters.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllPrinters.release(_stmt);
        }
    }

    @Override
    public List<RecentAddress> getRecentPrinters() {
        // DESC ordering puts rows whose last_used_date is NULL after all dated rows, since SQLite
        // sorts NULL as the smallest value; rows beyond the tenth are not read.
        final String _sql = "SELECT * FROM quickreleaseprinters ORDER BY last_used_date desc limit 10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, and a missing column throws here before
            // any row is read.
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLastUsedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_date");
            // An empty table yields an empty list, never null.
            final List<RecentAddress> _result = new ArrayList<RecentAddress>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecentAddress _item;
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                // The address goes through the constructor and the date through its setter, each
                // null when its column is NULL.
                _item = new RecentAddress(_tmpAddress);
                final Long _tmpLastUsedDate;
                if (_cursor.isNull(_cursorIndexOfLastUsedDate)) {
                    _tmpLastUsedDate = null;
                } else {
                    _tmpLastUsedDate = _cursor.getLong(_cursorIndexOfLastUsedDate);
                }
                _item.setLastUsedDate(_tmpLastUsedDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
