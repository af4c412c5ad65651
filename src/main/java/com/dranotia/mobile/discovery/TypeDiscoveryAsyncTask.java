/*
 * Starts one explorer thread for each enabled discovery mode and lets the base task wait for them.
 * The printer explorer gets the IPP and raw print ports added to the caller's bundle, the server
 * explorer gets the bundle unchanged, and scanner mode only logs. expectedNotifications counts
 * started threads. cancelAll zeroes it and wakes the waiting task, while stopThreads only
 * interrupts. Results reach a TypeDiscoveryListener with result, resultCode and extras.
 */
package com.dranotia.mobile.discovery;

import android.content.Context;
import android.os.Bundle;

import app.log.FileLogger;

/**
 * Supports 3 services Printer , Scanner , Management Server pushes the Discover result to the listener
 */

public class TypeDiscoveryAsyncTask extends DiscoveryAsyncTask {

    private final static String TAG = "TypeDiscovery";

    /**
     * These stay null until started; cancelAll sets them back to null, but stopThreads leaves them
     * set.
     */
    Thread ippThread;
    Thread scannerThread;
    Thread serverThread;
    private int _rawPrintPort;
    private int _ippPort;
    private int _secureHttpPort;

    public interface TypeDiscoveryListener extends DiscoveryListener {

        void onDiscoveryResult(Integer result, Integer resultCode, Bundle extras) throws Exception;
    }

    public TypeDiscoveryAsyncTask(Context context, int rawPrintPort, int ipptPort, int secureHttpPort) {

        super(context);

        this._rawPrintPort = rawPrintPort;
        this._ippPort = ipptPort;
        this._secureHttpPort = secureHttpPort;
    }

    /**
     * Method to interrupt all threads
     */
    @Override
    public void stopThreads() {

        FileLogger.logUnfiltered(TAG,"");

        // Only interrupts; unlike cancelAll it neither clears the references nor resets the count
        // nor wakes the task.
        if (null != ippThread) {
            ippThread.interrupt();
        }

        if (null != scannerThread) {
            scannerThread.interrupt();
        }

        if (null != serverThread) {
            serverThread.interrupt();
        }

    }

    @Override
    public boolean startDiscovery (Bundle params) {

        FileLogger.logUnfiltered(TAG,"");

        // With every mode off, false makes doInBackground return 1 at once without waiting.
        if ((!discoverPrinter) && (!discoverScanner) && (!discoverServer)) {

            return false;
        }


        if (discoverPrinter) {
            // The ports are written into the caller's bundle before the thread starts, so the
            // explorer sees them.
            params.putInt("IPP_PORT", _ippPort);
            params.putInt("RAW_PRINT_PORT", _rawPrintPort);
            ippThread = new Thread( new PrinterExplorer(this, params));
            ippThread.start();
            // Example: with printer and server both on the count reaches 2, and the base task
            // wakes after the second signalThreadDone or when its 30-second wait ends.
            expectedNotifications++;
            FileLogger.logUnfiltered(TAG, "Ipp Explorer: threads = " + expectedNotifications);
        }

        if (discoverScanner) {
            // No thread is started or counted for scanners.
            FileLogger.logUnfiltered(TAG, "Scanner Explorer: threads = " + expectedNotifications);
        }

        if (discoverServer) {
            serverThread = new Thread(new ServerExplorer (this, params));
            serverThread.start();
            expectedNotifications++;
            FileLogger.logUnfiltered(TAG, "Server Explorer: threads = " + expectedNotifications);
        }



        return true;
    }


    /**
     * Passes the result of the task to the listener.
     *
     * @param result
     *        the result of the task.
     */
    @Override
    protected void notifyResult(Integer result) throws Exception {

        final TypeDiscoveryListener asyncTaskListener;

        // With no listener the result is dropped.
        if (listener != null) {

            FileLogger.logUnfiltered(TAG, "notification result");
            // The listener must implement TypeDiscoveryListener; otherwise the cast throws, and
            // the caller in the base task logs it.
            asyncTaskListener = (TypeDiscoveryListener) listener;
            asyncTaskListener.onDiscoveryResult(result, resultCode, extras);
        }
    }

    /**
     * Sets the listener for discovery results
     *
     */
    @Override
    public void setListener(DiscoveryListener listener) {

        try {
            this.listener = listener;

        } catch (ClassCastException e) {
            FileLogger.warningException(TAG, "exception ", e);
            throw new ClassCastException(listener
                    .getClass()
                    .toString()
                    + " must implement DiscoveryAsyncTaskListener");
        }
    }


    /**
     * Method to cancel all task
     */

    @Override
    public void cancelAll() {

        FileLogger.logUnfiltered(TAG,"");

        if (ippThread != null) {

            ippThread.interrupt();
            ippThread = null;
        }

        if (scannerThread != null) {

            scannerThread.interrupt();
            scannerThread = null;
        }

        if (serverThread != null) {

            serverThread.interrupt();
            serverThread = null;
        }

        // With the count at zero, any later signalThreadDone already meets the threshold.
        expectedNotifications = 0;
        // This call needs the task's monitor; HostDiscoveryRunnable calls cancelAll inside
        // synchronized (task). It wakes the wait in doInBackground.
        notify();
    }
}
