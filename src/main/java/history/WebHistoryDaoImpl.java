package history;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.i0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import entity.WebHistory;

import v0.g_2;
import v0.k_2;
import v0.l_2;

import x0.b_2;
import x0.c_2;

import z0.f_2;

public final class WebHistoryDaoImpl implements WebHistoryDao {
    private final i0_2 __db;

    private final g_2<WebHistory> __insertionAdapterOfWebHistory;

    private final l_2 __preparedStmtOfRemoveWebLinkById;

    private final l_2 __preparedStmtOfRemoveWebLinksByDateRange;

    private final l_2 __preparedStmtOfRemoveAllWebLinks;

    public WebHistoryDaoImpl(final i0_2 database) {
        this.__db = database;
        // Parameters are bound in the order of the INSERT column list: title, url, date, id,
        // title_name, web_url, view_date. Null strings are bound as SQL NULL.
        this.__insertionAdapterOfWebHistory = new g_2<WebHistory>(database) {
            @Override
            public void g(final f_2 statement,
                              final WebHistory entity) {
                if (entity.getTitle() == null) {
                    statement.O(1);
                } else {
                    statement.B0(1, entity.getTitle());
                }
                if (entity.getUrl() == null) {
                    statement.O(2);
                } else {
                    statement.B0(2, entity.getUrl());
                }
                statement.K0(3, entity.getDate());
                // An id of 0 is turned into NULL by nullif(?, 0) in the statement, so 0 is never
                // written as an id value.
                statement.K0(4, entity.getId());
                if (entity.getTitleName() == null) {
                    statement.O(5);
                } else {
                    statement.B0(5, entity.getTitleName());
                }
                if (entity.getWebUrl() == null) {
                    statement.O(6);
                } else {
                    statement.B0(6, entity.getWebUrl());
                }
                statement.K0(7, entity.getViewDate());
            }

            @Override
            public String d() {
                // With INSERT OR REPLACE, a row that clashes with an existing one on a unique or
                // primary key replaces it instead of failing.
                return "INSERT OR REPLACE INTO `webHistory` (`title`,`url`,`date`,`id`,`title_name`,`web_url`,`view_date`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
            }
        };
        this.__preparedStmtOfRemoveWebLinkById = new l_2(database) {
            @Override
            public String d() {
                final String query = "DELETE from WebHistory WHERE id = ?";
                return query;
            }
        };
        this.__preparedStmtOfRemoveWebLinksByDateRange = new l_2(database) {
            @Override
            public String d() {
                // Both bounds are inclusive. A start greater than end deletes nothing.
                final String query = "DELETE from WebHistory WHERE view_date >= ? AND view_date <= ?";
                return query;
            }
        };
        this.__preparedStmtOfRemoveAllWebLinks = new l_2(database) {
            @Override
            public String d() {
                // There is no WHERE clause, so every row is removed.
                final String query = "DELETE from WebHistory";
                return query;
            }
        };
    }

    @Override
    public long insertWebLink(final WebHistory webLink) {
        this.__db.d();
        this.__db.e();
        try {
            final long _result = this.__insertionAdapterOfWebHistory.i(webLink);
            this.__db.A();
            return _result;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public int removeWebLinkById(final int id) {
        this.__db.d();
        final f_2 _stmt = this.__preparedStmtOfRemoveWebLinkById.a();
        _stmt.K0(1, id);
        this.__db.e();
        try {
            final int _result = _stmt.U();
            this.__db.A();
            return _result;
        } finally {
            this.__db.i();
            this.__preparedStmtOfRemoveWebLinkById.f(_stmt);
        }
    }

    @Override
    public int removeWebLinksByDateRange(final long start, final long end) {
        this.__db.d();
        final f_2 _stmt = this.__preparedStmtOfRemoveWebLinksByDateRange.a();
        _stmt.K0(1, start);
        _stmt.K0(2, end);
        this.__db.e();
        try {
            final int _result = _stmt.U();
            this.__db.A();
            return _result;
        } finally {
            this.__db.i();
            this.__preparedStmtOfRemoveWebLinksByDateRange.f(_stmt);
        }
    }

    @Override
    public int removeAllWebLinks() {
        this.__db.d();
        final f_2 _stmt = this.__preparedStmtOfRemoveAllWebLinks.a();
        this.__db.e();
        try {
            final int _result = _stmt.U();
            this.__db.A();
            return _result;
        } finally {
            this.__db.i();
            this.__preparedStmtOfRemoveAllWebLinks.f(_stmt);
        }
    }

    @Override
    public LiveData<List<WebHistory>> getRecent(final long limit) {
        // Rows come newest view_date first, and the bound value caps the row count. A limit of 0
        // gives an empty list, and a negative limit means no cap in SQLite.
        final String _sql = "SELECT * from WebHistory ORDER BY view_date DESC LIMIT ?";
        final k_2 _statement = k_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.K0(_argIndex, limit);
        return this.__db.k().e(new String[]{"WebHistory"}, false, new Callable<List<WebHistory>>() {

            @Override
            public List<WebHistory> call() throws Exception {

                final Cursor _cursor = c_2.b(WebHistoryDaoImpl.this.__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTitle = b_2.d(_cursor, "title");
                    final int _cursorIndexOfUrl = b_2.d(_cursor, "url");
                    final int _cursorIndexOfDate = b_2.d(_cursor, "date");
                    final int _cursorIndexOfId = b_2.d(_cursor, "id");
                    final int _cursorIndexOfTitleName = b_2.d(_cursor, "title_name");
                    final int _cursorIndexOfWebUrl = b_2.d(_cursor, "web_url");
                    final int _cursorIndexOfViewDate = b_2.d(_cursor, "view_date");
                    // getCount presizes the list to the exact number of rows.
                    final List<WebHistory> _result = new ArrayList<WebHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpTitle;
                        // String columns may hold NULL and are checked. date, id and view_date are
                        // read as primitives with no null check.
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
                        // Only title, url and date go through the constructor. id, title_name,
                        // web_url and view_date are set afterwards, and a new column needs its own
                        // setter call here.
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
                    // The cursor is closed in finally so an exception while reading rows does not
                    // leave it open.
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
    public LiveData<List<WebHistory>> getAllHistory() {
        // This uses the same row mapping as getRecent, newest first, with no limit bound (0
        // arguments).
        final String _sql = "SELECT * from WebHistory ORDER BY view_date DESC";
        final k_2 _statement = k_2.d(_sql, 0);
        return this.__db.k().e(new String[]{"WebHistory"}, false, new Callable<List<WebHistory>>() {

            @Override
            public List<WebHistory> call() throws Exception {

                final Cursor _cursor = c_2.b(WebHistoryDaoImpl.this.__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTitle = b_2.d(_cursor, "title");
                    final int _cursorIndexOfUrl = b_2.d(_cursor, "url");
                    final int _cursorIndexOfDate = b_2.d(_cursor, "date");
                    final int _cursorIndexOfId = b_2.d(_cursor, "id");
                    final int _cursorIndexOfTitleName = b_2.d(_cursor, "title_name");
                    final int _cursorIndexOfWebUrl = b_2.d(_cursor, "web_url");
                    final int _cursorIndexOfViewDate = b_2.d(_cursor, "view_date");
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
                _statement.n();
            }
        });
    }

    /**
     * No type converters are needed because every column maps to a String, int or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
