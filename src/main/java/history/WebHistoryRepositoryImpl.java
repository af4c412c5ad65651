/*
 * Moves every web history operation off the main thread. Each callback method wraps one DAO call
 * in a runnable for the disk IO executor, and that runnable posts the result back through the main
 * thread executor to the caller's callback. One shared instance is created through getInstance
 * with double-checked locking, and its DAO and executors are fixed at construction.
 */
package history;

import androidx.lifecycle.LiveData;

import java.util.List;

import webhistory.WebHistoryCallbacks;
import webhistory.WebHistory;
import executors.AppExecutors;

public class WebHistoryRepositoryImpl implements WebHistoryCallbacks
{
    private static WebHistoryRepositoryImpl INSTANCE;

    private final WebHistoryDao _webHistoryDao;
    private final AppExecutors _appExecutors;

    public WebHistoryRepositoryImpl(AppExecutors appExecutors, WebHistoryDao webHistoryDao)
    {
        _appExecutors = appExecutors;
        _webHistoryDao = webHistoryDao;
    }

    public static WebHistoryRepositoryImpl getInstance(AppExecutors appExecutors, WebHistoryDao webHistoryDao)
    {
        // Only the first call's executors and DAO are used; arguments to later calls are ignored.
        if (INSTANCE == null) {
            synchronized (WebHistoryRepositoryImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WebHistoryRepositoryImpl(appExecutors, webHistoryDao);
                }
            }
        }

        return INSTANCE;
    }

    @Override
    public void clearAllHistory(final CountCallback callback)
    {
        final Runnable countRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the disk IO executor; count is how many rows were deleted, 0 when
                // history was already empty.
                final int count = _webHistoryDao.removeAllWebLinks();

                // The count is captured in a final local so the main thread runnable can report it
                // after the disk work has finished.
                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onCountResult(count);
                    }
                });
            }
        };

        _appExecutors.diskIO().execute(countRunnable);
    }

    @Override
    public void deleteHistoryEntry(final int id, final CountCallback callback)
    {
        final Runnable deleteRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Deleted is 0 when no row had that id.
                int deleted = _webHistoryDao.removeWebLinkById(id);

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onCountResult(deleted);
                    }
                });
            }
        };

        _appExecutors.diskIO().execute(deleteRunnable);
    }

    @Override
    public void loadRecentHistory(final long limit, final HistoryClearCallback callback)
    {
        final Runnable recentRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // getRecent only builds the LiveData; the query itself runs once the callback's
                // observer is active, not on this disk thread.
                final LiveData<List<WebHistory>> data = _webHistoryDao.getRecent(limit);

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onHistoryLoaded(data);
                    }
                });
            }
        };

        _appExecutors.diskIO().execute(recentRunnable);
    }

    @Override
    public void clearHistoryBetween(final long startTime, final long endTime, final CountCallback callback)
    {
        final Runnable countBetweenRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Bounds are passed through unchanged and are inclusive in the DAO's delete.
                final int count = _webHistoryDao.removeWebLinksByDateRange(startTime, endTime);

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onCountResult(count);
                    }
                });
            }
        };

        _appExecutors.diskIO().execute(countBetweenRunnable);
    }

    @Override
    public void loadAllHistory(final HistoryClearCallback callback)
    {
        final Runnable allRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                final LiveData<List<WebHistory>> data = _webHistoryDao.getAllHistory();

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onHistoryLoaded(data);
                    }
                });
            }
        };

        _appExecutors.diskIO().execute(allRunnable);
    }

    @Override
    public void saveHistoryEntry(final WebHistory webHistory, final EntryCallback callback)
    {
        final Runnable insertRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // A null entry does nothing, and the callback is then never called.
                if (webHistory != null) {
                    // id is the row id returned by the insert.
                    final long id = _webHistoryDao.insertWebLink(webHistory);

                    _appExecutors.mainThread().execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onEntrySaved(id);
                        }
                    });
                }
            }
        };

        _appExecutors.diskIO().execute(insertRunnable);
    }
}
