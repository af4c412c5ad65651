/*
 * Provides the app-wide PrinterRepository as a lazily created singleton. Each of the four
 * operations logs its name at verbose level and forwards the same arguments and callback to the
 * local data source, so results reach the caller through its own callback unchanged.
 */
package app.data;

import app.log.FileLogger;

public class QuickReleasePrinterRepository implements PrinterRepository {

    private static final String TAG = "QuickReleasePrintersRepository";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile QuickReleasePrinterRepository INSTANCE = null;

    private final PrinterRepository _remoteDataSource;
    private final PrinterRepository _localDataSource;


    private QuickReleasePrinterRepository(PrinterRepository remoteDataSource,
                                          PrinterRepository localDataSource) {
        _remoteDataSource = remoteDataSource;
        _localDataSource = localDataSource;
    }

    /**
     * The sources matter only on the first call; later calls return the existing instance and
     * ignore the arguments. For example, calling with sources A and B, then with C and D, leaves
     * the repository using B for every operation.
     */
    public static QuickReleasePrinterRepository getInstance(PrinterRepository remoteDataSource,
                                               PrinterRepository localDataSource) {
        if (INSTANCE == null) {
            synchronized (QuickReleasePrinterRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new QuickReleasePrinterRepository(remoteDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public void createPrinter(String item, CreateCallback callback) {
        FileLogger.verbose(TAG, "createPrinter");
        _localDataSource.createPrinter(item, callback);
    }

    @Override
    public void getPrinters(PrinterListCallback callback) {
        FileLogger.verbose(TAG, "getPrinters");
        _localDataSource.getPrinters(callback);
    }

    @Override
    public void deleteAllPrinters(PrinterListCallback callback) {
        FileLogger.verbose(TAG, "deleteAllPrinters");
        _localDataSource.deleteAllPrinters(callback);
    }

    @Override
    public void deletePrinter(String name, PrinterListCallback callback) {
        FileLogger.verbose(TAG, "deletePrinter");
        _localDataSource.deletePrinter(name, callback);
    }

}
