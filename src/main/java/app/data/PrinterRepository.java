/*
 * Declares printer storage operations that report asynchronously: creation answers through
 * CreateCallback, while loading and deleting answer through PrinterListCallback with either a list
 * of RecentAddress entries or an error.
 */
package app.data;

import app.device.RecentAddress;

import java.util.List;

public interface PrinterRepository {

    //update or add a printer
    void createPrinter(String item, CreateCallback callback);

    //load all printers
    void getPrinters(PrinterListCallback callback);

    void deleteAllPrinters(PrinterListCallback callback);

    //delete a printer
    void deletePrinter(String id, PrinterListCallback callback);

    interface CreateCallback {
        void onResult(boolean yes);
    }

    interface PrinterListCallback {

        void onError();

        void onPrintersLoaded(List<RecentAddress> printers);
    }
}
