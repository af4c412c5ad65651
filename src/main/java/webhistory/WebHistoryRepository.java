package webhistory;

import webhistory.source.WebHistoryDataSource;

/**
 * The web history the screens use. Every operation goes to the local store.
 */
public class WebHistoryRepository {

    private static volatile WebHistoryRepository INSTANCE;

    private final WebHistoryDataSource _remoteDataSource;

    private final WebHistoryCallbacks _localDataSource;

    private WebHistoryRepository(WebHistoryDataSource remoteDataSource, WebHistoryCallbacks localDataSource) {
        _remoteDataSource = remoteDataSource;
        _localDataSource = localDataSource;
    }

    public static WebHistoryRepository getInstance(WebHistoryDataSource remoteDataSource, WebHistoryCallbacks localDataSource) {
        if (INSTANCE == null) {
            synchronized (WebHistoryRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WebHistoryRepository(remoteDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /** Saves a visited page. */
    public void addEntry(WebHistory webHistory, WebHistoryCallbacks.EntryCallback callback) {
        _localDataSource.saveHistoryEntry(webHistory, callback);
    }

    /** Loads the newest limit entries. */
    public void clearHistory(long limit, WebHistoryCallbacks.HistoryClearCallback callback) {
        _localDataSource.loadRecentHistory(limit, callback);
    }

    /** Loads every entry, newest first. */
    public void clearAll(WebHistoryCallbacks.HistoryClearCallback callback) {
        _localDataSource.loadAllHistory(callback);
    }

    /** Removes every entry. */
    public void loadAll(WebHistoryCallbacks.CountCallback callback) {
        _localDataSource.clearAllHistory(callback);
    }

    /** Removes the entry with this id. */
    public void loadRecent(int id, WebHistoryCallbacks.CountCallback callback) {
        _localDataSource.deleteHistoryEntry(id, callback);
    }

    /** Removes the entries viewed between the two times, both included. */
    public void loadBetween(long startTime, long endTime, WebHistoryCallbacks.CountCallback callback) {
        _localDataSource.clearHistoryBetween(startTime, endTime, callback);
    }
}
