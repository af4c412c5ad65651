/*
 * Wraps QuickReleasePrintersDao in a singleton that serves recent printer addresses through
 * callbacks. Each operation runs its DAO calls as one Runnable on the disk executor. It then posts
 * a second Runnable to the main-thread executor, which delivers the result to the caller's
 * callback. The calling thread therefore never waits on the database.
 */
package printers;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;

import app.data.PrinterRepository;
import app.device.RecentAddress;
import executors.AppExecutors;

public class QuickReleasePrintersLocalDataSource implements PrinterRepository {
    private final static String TAG = "QuickReleasePrintersLocalDataSource";

    private static QuickReleasePrintersLocalDataSource INSTANCE;
    private final QuickReleasePrintersDao _quickReleasePrintersDao;
    /**
     * Held weakly, so this long-lived singleton does not keep the given context from being garbage
     * collected.
     */
    private WeakReference<Context> _weakContext;

    private final AppExecutors _appExecutors;

    // Prevent direct instantiation.
    private QuickReleasePrintersLocalDataSource(Context context, AppExecutors appExecutors,
                                               QuickReleasePrintersDao quickReleasePrintersDao) {
        _weakContext = new WeakReference<>(context);
        _appExecutors = appExecutors;
        _quickReleasePrintersDao = quickReleasePrintersDao;
    }

    public static QuickReleasePrintersLocalDataSource getInstance(Context context,
                                                                 AppExecutors appExecutors,
                                                                 QuickReleasePrintersDao quickReleasePrintersDao) {
        // Only the first call builds the instance; later calls return it and ignore their
        // arguments, so a different DAO or executor passed later has no effect.
        if (INSTANCE == null) {
            synchronized (QuickReleasePrintersLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new QuickReleasePrintersLocalDataSource(context, appExecutors, quickReleasePrintersDao);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void createPrinter(final String address, final CreateCallback callback) {
        Runnable insertRunnable = new Runnable() {
            @Override
            public void run() {
                RecentAddress recentAddress = new RecentAddress(address);
                // Runs on the disk executor because the DAO asserts it is off the main thread.
                final long createReturn = _quickReleasePrintersDao.insertPrinter(recentAddress);
                _appExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Reports success when the row id is above 0, so a failed insert's -1
                        // gives false.
                        callback.onResult(createReturn > 0);
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(insertRunnable);
    }

    @Override
    public void getPrinters(final PrinterListCallback callback) {
        Runnable getRunnable = new Runnable() {
            @Override
            public void run() {
                final List<RecentAddress> printers = _quickReleasePrintersDao.getRecentPrinters();
                _appExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (printers == null) {
                            callback.onError();
                        } else {
                            callback.onPrintersLoaded(printers);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(getRunnable);
    }

    @Override
    public void deleteAllPrinters(final PrinterListCallback callback) {
        Runnable deleteRunnable = new Runnable() {
            @Override
            public void run() {
                _quickReleasePrintersDao.deleteAllPrinters();
                // Re-reads after deleting so the callback gets the list as it now stands, which is
                // empty unless rows were inserted in between.
                final List<RecentAddress> printers = _quickReleasePrintersDao.getRecentPrinters();
                _appExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (printers == null) {
                            callback.onError();
                        } else {
                            callback.onPrintersLoaded(printers);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(deleteRunnable);
    }

    @Override
    public void deletePrinter(final String address, final PrinterListCallback callback) {
        Runnable deleteRunnable = new Runnable() {
            @Override
            public void run() {
                _quickReleasePrintersDao.getRecentPrinters();
                _quickReleasePrintersDao.deletePrinterByAddress(address);
                // The list is read after the delete, so the callback gets up to ten remaining
                // printers; with twelve stored and one of the top ten deleted, the former eleventh
                // now appears as tenth.
                final List<RecentAddress> printers = _quickReleasePrintersDao.getRecentPrinters();
                _appExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (printers == null) {
                            callback.onError();
                        } else {
                            callback.onPrintersLoaded(printers);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(deleteRunnable);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
