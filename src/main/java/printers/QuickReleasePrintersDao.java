package printers;

import java.util.List;

import app.device.RecentAddress;

/**
 * Store of recently used printer addresses. Each entry holds an address and a last-used date, and
 * the store returns at most ten entries.
 */
public interface QuickReleasePrintersDao {

    /**
     * Insert a printer in the database. If the printer already exists, replace it.
     *
     * @param printer the printer to be inserted.
     * @return The row ID for the newly inserted printer
     */
    long insertPrinter(RecentAddress printer);

    /**
     * Select the ten most recently used printers.
     *
     * @return the printers, most recently used first.
     */
    List<RecentAddress> getRecentPrinters();

    /**
     * Delete a printer by address.
     *
     */
    void deletePrinterByAddress(String address);

    /**
     * Delete all printers.
     */
    void deleteAllPrinters();
}
