/*
 * Reads and writes the sources table through Room, mapping each row to an OptionItem by its id,
 * display_index and enabled columns. The constructor prepares an INSERT OR REPLACE adapter, an
 * UPDATE adapter keyed by id, and two shared DELETE statements, all bound to the same database.
 * The insert and update methods wrap their adapter call in a transaction that is marked successful
 * only when the call returns normally. getSources reads synchronously on the calling thread, while
 * getSourcesLive returns LiveData that repeats the same ordered query whenever the table is
 * invalidated.
 */
package app.config3;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.model.OptionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class SourcesDaoImpl implements SourceRepository {
    /**
     * The database that every statement, query and transaction here runs against.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OptionItem> __insertionAdapterOfSources;

    private final EntityDeletionOrUpdateAdapter<OptionItem> __updateAdapterOfSources;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSourcesById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SourcesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds id, display index and enabled in that order. A row that conflicts on a unique
        // constraint is replaced rather than causing a failure.
        this.__insertionAdapterOfSources = new EntityInsertionAdapter<OptionItem>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sources` (`id`,`display_index`,`enabled`) VALUES (?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OptionItem value) {
                // A null id is bound as SQL NULL, because bindString cannot take null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getDisplayIndex());
                stmt.bindLong(3, value.getEnabled());
            }
        };
        // UPDATE OR ABORT makes a constraint conflict abort the statement and throw, rather than
        // replace another row.
        this.__updateAdapterOfSources = new EntityDeletionOrUpdateAdapter<OptionItem>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice, once as the new value (slot 1) and once as the WHERE
                // match (slot 4), so a row keeps its id and is found by it.
                return "UPDATE OR ABORT `sources` SET `id` = ?,`display_index` = ?,`enabled` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OptionItem value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getDisplayIndex());
                stmt.bindLong(3, value.getEnabled());
                // With a null id the WHERE clause becomes id = NULL, which matches no row in SQL,
                // so the update changes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteSourcesById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite matches table names without regard to case, so Sources here names the
                // same table as sources.
                final String _query = "DELETE FROM Sources WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row in the table.
                final String _query = "DELETE from Sources";
                return _query;
            }
        };
    }

    @Override
    public List<Long> getSourceSizes(ArrayList<OptionItem> sourceItems) {
        // Throws if called inside a suspending transaction; the rest runs on the calling thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts the items one by one and returns their row ids in list order; an empty list
            // gives an empty result.
            List<Long> _result = __insertionAdapterOfSources.insertAndReturnIdsList(sourceItems);
            // Reached only if every insert succeeded. An exception skips it, so endTransaction
            // rolls back the whole batch.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<OptionItem>> getSourcesLive() {
        final String _sql = "SELECT * FROM sources ORDER BY display_index ASC";
        // Takes no bind arguments. The statement is kept for the life of the LiveData, because the
        // query may run many times; it is released in finalize rather than after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query does not need its own transaction. The tracker calls call() again
        // when the sources table changes while the LiveData is observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"sources"}, false, new Callable<List<OptionItem>>() {
            @Override
            public List<OptionItem> call() throws Exception {
                // The cursor is closed in finally on every run, including when a column lookup
                // throws.
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    // Throws if a column is absent, so a schema mismatch fails here instead of
                    // reading the wrong column.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDisplayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_index");
                    final int _cursorIndexOfEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
                    // Sized to the row count up front; an empty table gives an empty list, never
                    // null.
                    final List<OptionItem> _result = new ArrayList<OptionItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OptionItem _item;
                        final String _tmpId;
                        // A NULL id is read back as a Java null rather than through getString.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpDisplayIndex;
                        _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
                        final int _tmpEnabled;
                        _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
                        _item = new OptionItem(_tmpId, _tmpDisplayIndex, _tmpEnabled);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled statement only when the Callable is garbage collected.
                _statement.release();
            }
        });
    }

    @Override
    public List<OptionItem> getSources() {
        // Rows come in ascending display_index order; rows with equal indexes come in whatever
        // order SQLite returns.
        final String _sql = "SELECT * FROM sources ORDER BY display_index ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_index");
            final int _cursorIndexOfEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final List<OptionItem> _result = new ArrayList<OptionItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OptionItem _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final int _tmpDisplayIndex;
                _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
                final int _tmpEnabled;
                _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
                _item = new OptionItem(_tmpId, _tmpDisplayIndex, _tmpEnabled);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right after its single use, unlike the LiveData query, which keeps its
            // statement.
            _statement.release();
        }
    }

    @Override
    public int indexOf(OptionItem option) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // Adds the number of rows the UPDATE changed: 1 when a row with the item's id exists,
            // and 0 when none does.
            _total += __updateAdapterOfSources.handle(option);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    public static List<Class<?>> getEmptyClassList() {
        // Returns the shared immutable empty list.
        return Collections.emptyList();
    }
}
