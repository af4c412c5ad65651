/*
 * Printer-only form of type discovery. startDiscovery always starts a single printer explorer
 * thread and returns true. The result goes to a PrinterTypeListener through onPrinterResult. It is
 * built with a null context and all three ports zero.
 */
package com.dranotia.mobile.discovery;

import android.os.Bundle;

import app.log.FileLogger;

public class PrinterTypeAsyncTask extends TypeDiscoveryAsyncTask {


    private final static String TAG = "PrinterTypeAsyncTask" ;

    public interface PrinterTypeListener extends DiscoveryListener {

        void onPrinterResult(Integer result, Integer resultCode, Bundle extras) throws Exception;
    }

    private void startIppThread (Bundle params) {

        ippThread = new Thread(new PrinterExplorer(this, params));
        ippThread.start();
        // Counting the thread lets signalThreadDone wake the waiting task once this single
        // explorer reports.
        expectedNotifications++;
        FileLogger.verbose("Discovery", "Ipp Explorer: threads = " + expectedNotifications);
    }

    protected PrinterTypeAsyncTask() {

        super ( null, 0, 0,0);
    }

    @Override
    protected void notifyResult(Integer result) throws Exception {

        final PrinterTypeListener asyncTaskListener;
        if (listener != null) {
            // The listener must implement PrinterTypeListener; otherwise the cast throws, and
            // onPostExecute or onCancelled logs the exception.
            asyncTaskListener = (PrinterTypeListener) listener;

            if (asyncTaskListener != null) {
                asyncTaskListener.onPrinterResult(result, resultCode, extras);
            }
        }
    }

    @Override
    public boolean startDiscovery (Bundle params) {

        startIppThread (params);
        return true;
    }
}
