package webhistory;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The web history store and the callbacks its operations answer through.
 */
public interface WebHistoryCallbacks {

    void clearAllHistory(CountCallback callback);

    void deleteHistoryEntry(int id, CountCallback callback);

    void loadRecentHistory(long limit, HistoryClearCallback callback);

    void clearHistoryBetween(long startTime, long endTime, CountCallback callback);

    void loadAllHistory(HistoryClearCallback callback);

    void saveHistoryEntry(WebHistory webHistory, EntryCallback callback);

    /** The number of rows an operation removed. */
    interface CountCallback {

        void onResult(int count);

        default void onCountResult(int count) {
            onResult(count);
        }
    }

    /** The history rows, as LiveData that follows the table. Callers override either name. */
    interface HistoryClearCallback {

        default void onHistoryLoaded(LiveData<List<WebHistory>> webHistories) {
            onLoaded(webHistories);
        }

        default void onLoaded(LiveData<List<WebHistory>> webHistories) {
        }
    }

    /** The row id of a saved entry. */
    interface EntryCallback {

        void onAdded(long id);

        default void onEntrySaved(long id) {
            onAdded(id);
        }
    }
}
