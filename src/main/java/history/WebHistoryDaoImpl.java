/*
 * Room data-access implementation that stores and reads web history rows in SQLite. The
 * constructor prepares one insertion adapter and three reusable delete statements, all tied to the
 * database passed in. Every write method checks it is not inside a suspending transaction, binds
 * its statement, runs it in a transaction and releases the statement in finally. The two readers
 * build a pooled query and return LiveData that re-runs it while observed whenever the WebHistory
 * table changes, mapping each cursor row back into a WebHistory entity.
 */
package history;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

import webhistory.WebHistory;

public final class WebHistoryDaoImpl implements WebHistoryDao {
    /**
     * Every statement and query in this class runs against this database.
     */
    private final RoomDatabase __db;

    /**
     * Binds a WebHistory into the insert statement; the column order in createQuery fixes the
     * index of each bind.
     */
    private final EntityInsertionAdapter<WebHistory> __insertionAdapterOfWebHistory;

    private final SharedSQLiteStatement __preparedStmtOfRemoveWebLinkById;

    private final SharedSQLiteStatement __preparedStmtOfRemoveWebLinksByDateRange;

    private final SharedSQLiteStatement __preparedStmtOfRemoveAllWebLinks;

    public WebHistoryDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfWebHistory = new EntityInsertionAdapter<WebHistory>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement,
                              final WebHistory entity) {
                // Nullable text fields bind SQL NULL rather than a string, while date, id and
                // view_date are always bound as longs.
                if (entity.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTitle());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUrl());
                }
                statement.bindLong(3, entity.getDate());
                // The query's nullif turns an id of 0 into NULL, so a new entity with no id set is
                // given one by the database.
                statement.bindLong(4, entity.getId());
                if (entity.getTitleName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTitleName());
                }
                if (entity.getWebUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getWebUrl());
                }
                statement.bindLong(7, entity.getViewDate());
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a uniqueness conflict replace the old row instead of failing
                // the insert.
                return "INSERT OR REPLACE INTO `webHistory` (`title`,`url`,`date`,`id`,`title_name`,`web_url`,`view_date`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
            }
        };
        // SharedSQLiteStatement compiles its query once and hands it out through acquire; each use
        // must release it, which the delete methods do in finally.
        this.__preparedStmtOfRemoveWebLinkById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE from WebHistory WHERE id = ?";
                return query;
            }
        };
        this.__preparedStmtOfRemoveWebLinksByDateRange = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE from WebHistory WHERE view_date >= ? AND view_date <= ?";
                return query;
            }
        };
        this.__preparedStmtOfRemoveAllWebLinks = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE from WebHistory";
                return query;
            }
        };
    }

    @Override
    public long insertWebLink(final WebHistory webLink) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row; the transaction commits only after
            // setTransactionSuccessful, so an exception rolls the insert back.
            final long _result = this.__insertionAdapterOfWebHistory.insertAndReturnId(webLink);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int removeWebLinkById(final int id) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveWebLinkById.acquire();
        // Bound before the transaction begins; the release in finally returns the statement for
        // reuse even when the delete throws.
        _stmt.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            // Returns the number of rows deleted, 0 when no row matches the id.
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveWebLinkById.release(_stmt);
        }
    }

    @Override
    public int removeWebLinksByDateRange(final long start, final long end) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveWebLinksByDateRange.acquire();
        // Both bounds are inclusive on view_date: start 100 and end 200 remove rows viewed at 100,
        // 150 and 200, and a start above the end matches nothing.
        _stmt.bindLong(1, start);
        _stmt.bindLong(2, end);
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveWebLinksByDateRange.release(_stmt);
        }
    }

    @Override
    public int removeAllWebLinks() {
        this.__db.assertNotSuspendingTransaction();
        // No bindings; deletes every row and returns how many there were.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveAllWebLinks.acquire();
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveAllWebLinks.release(_stmt);
        }
    }

    @Override
    public LiveData<List<WebHistory>> getRecent(final long limit) {
        final String _sql = "SELECT * from WebHistory ORDER BY view_date DESC LIMIT ?";
        // Pooled query with one argument slot, filled by the limit below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // SQLite treats a negative limit as no limit, so -1 returns the whole history and 0
        // returns an empty list.
        _statement.bindLong(_argIndex, limit);
        // The callable runs off the main thread each time the LiveData becomes active or the
        // WebHistory table is invalidated; false means it runs outside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"WebHistory"}, false, new Callable<List<WebHistory>>() {

            @Override
            public List<WebHistory> call() throws Exception {

                final Cursor _cursor = DBUtil.query(WebHistoryDaoImpl.this.__db, _statement, false, null);
                try {
                    // Columns are found by name, so the mapping survives a change in column order
                    // but throws when a column is missing.
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
                    final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
                    final int _cursorIndexOfViewDate = CursorUtil.getColumnIndexOrThrow(_cursor, "view_date");
                    final List<WebHistory> _result = new ArrayList<WebHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpTitle;
                        // A NULL text column becomes a null field instead of a string read from
                        // the cursor.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        // title, url and date go through the constructor; id, title_name, web_url
                        // and view_date are set afterwards.
                        final WebHistory _item = new WebHistory(_tmpTitle, _tmpUrl, _tmpDate);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        String _tmpTitleName;
                        if (_cursor.isNull(_cursorIndexOfTitleName)) {
                            _tmpTitleName = null;
                        } else {
                            _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
                        }
                        _item.setTitleName(_tmpTitleName);
                        String _tmpWebUrl;
                        if (_cursor.isNull(_cursorIndexOfWebUrl)) {
                            _tmpWebUrl = null;
                        } else {
                            _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
                        }
                        _item.setWebUrl(_tmpWebUrl);
                        final long _tmpViewDate;
                        _tmpViewDate = _cursor.getLong(_cursorIndexOfViewDate);
                        _item.setViewDate(_tmpViewDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed on every path, including an exception while mapping rows.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when the callable is garbage-collected,
                // because the LiveData may re-run it any number of times.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<WebHistory>> getAllHistory() {
        final String _sql = "SELECT * from WebHistory ORDER BY view_date DESC";
        // Same mapping as getRecent, but with no argument slot and no row limit, newest view_date
        // first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"WebHistory"}, false, new Callable<List<WebHistory>>() {

            @Override
            public List<WebHistory> call() throws Exception {

                final Cursor _cursor = DBUtil.query(WebHistoryDaoImpl.this.__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
                    final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
                    final int _cursorIndexOfViewDate = CursorUtil.getColumnIndexOrThrow(_cursor, "view_date");
                    final List<WebHistory> _result = new ArrayList<WebHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final WebHistory _item = new WebHistory(_tmpTitle, _tmpUrl, _tmpDate);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        String _tmpTitleName;
                        if (_cursor.isNull(_cursorIndexOfTitleName)) {
                            _tmpTitleName = null;
                        } else {
                            _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
                        }
                        _item.setTitleName(_tmpTitleName);
                        String _tmpWebUrl;
                        if (_cursor.isNull(_cursorIndexOfWebUrl)) {
                            _tmpWebUrl = null;
                        } else {
                            _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
                        }
                        _item.setWebUrl(_tmpWebUrl);
                        final long _tmpViewDate;
                        _tmpViewDate = _cursor.getLong(_cursorIndexOfViewDate);
                        _item.setViewDate(_tmpViewDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reports no type converters because every column maps to a string, int or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
