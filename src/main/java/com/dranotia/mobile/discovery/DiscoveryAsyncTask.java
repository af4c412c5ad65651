package com.dranotia.mobile.discovery;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.log.FileLogger;

/**
 * Base class for discovery tasks.
 *
 * Provides an implementation that will be notified of discovery results
 * Also provides a basic structure for call back to be notified of success and failure
 * Default discovery modes is assumed to be all true but it will be up to the child class
 */
public abstract class DiscoveryAsyncTask extends AsyncTask<Bundle, Integer, Integer> {

    private final static String TAG = DiscoveryAsyncTask.class.getName();

    DiscoveryListener listener = null;
    Bundle extras = null;

    /**
     * Returned by doInBackground after the wait. It starts at 1, and setResult changes it;
     * HostDiscoveryRunnable sets -1 when a device is found.
     */
    private Integer _result = 1;

    /**
     * Starts at 1 and becomes 2 for a missing host or 3 for an invalid URI. It is passed to
     * listeners next to the result.
     */
    Integer resultCode = _result;
    boolean discoverPrinter = true;
    boolean discoverScanner = true;
    boolean discoverServer = true;
    /**
     * Counts explorer threads that have finished, compared against expectedNotifications.
     */
    private Integer _softNotifyCount = 0;
    int expectedNotifications = 0;

    private final Context _context;

    public interface DiscoveryListener {

    }

    DiscoveryAsyncTask(Context context) {
        _context = context;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);

        try {

            FileLogger.verbose("Discovery", "discovery result = " + integer);
            // Listener exceptions are logged and not rethrown, so a failing listener cannot end
            // the main thread.
            notifyResult(integer);
        } catch (Exception e) {

            FileLogger.warningException("Discovery", "post exception ", e);
        }

    }


    /**
     * Checks the hostname, starts discovery and waits for the results.
     */
    @Override
    protected Integer doInBackground(Bundle... params) {

        FileLogger.verbose("Discovery","discovery running...");

        try {

            // extract the embedded bundle, hostname must be present
            Bundle bundle = params[0];
            String host = bundle.getString("HOSTNAME");

            // Null and blank hostnames both give resultCode 2 and result 1, and no discovery
            // starts.
            if (host == null) {
                resultCode = 2;
                FileLogger.verbose("Discovery", "discovery failed, reason = host empty");
                return 1;
            }

            if (host.trim().isEmpty()) {
                resultCode = 2;
                FileLogger.verbose("Discovery", "discovery failed, reason = host empty");
                return 1;
            }

            // start discovery
            if (!startDiscovery(bundle)) {

                FileLogger.verbose("Discovery", "discovery result false ");
                return 1;
            }


            // wait for a while for each results to be returned
            synchronized (this) {
                // Waits at most 30000 ms for a notify from signalThreadDone, a runnable or
                // cancelAll. On timeout _result is returned unchanged.
                this.wait(30000);
            }

        } catch (Exception e) {

            FileLogger.info("Discovery", "discovery exception = " + e.getMessage());

            String message = String.valueOf(e.getMessage());

            // These strings are the IllegalArgumentException messages thrown by
            // HostDiscoveryRunnable.validateHost: 2 for a missing host, 3 for an invalid URI, 1
            // for anything else.
            switch (message) {

                case "A required field was not specified":
                    resultCode = 2;
                    break;

                case "Address not a valid uri": {
                    resultCode = 3;
                    break;
                }

                default:
                    resultCode = 1;
            }
            FileLogger.verbose("Discovery", "discovery exception reason = " + resultCode);
            FileLogger.verbose("Discovery", "discovery result false ");
            return 1;
        }

        return _result;
    }

    /**
     * Sets which kinds of devices should be discovered.
     */
    public void setDiscoveryModes(boolean printer, boolean scanner, boolean server ) {

        FileLogger.verbose("Discovery", "Discovery Mode...");
        FileLogger.verbose("Discovery", "Discover Printer = " + printer);
        FileLogger.verbose("Discovery", "Discover Scanner = " + scanner);
        FileLogger.verbose("Discovery", "Discover Server = " + server);


        this.discoverPrinter = printer;
        this.discoverScanner = scanner;
        this.discoverServer = server;
    }

    /**
     * Counts a finished discovery thread and wakes the task once all expected threads are done.
     */
    protected void signalThreadDone() {
        // Callers must hold this task's monitor, because notify() below requires it.
        // HostDiscoveryRunnable calls this inside synchronized(task).
        synchronized (_softNotifyCount) {
            _softNotifyCount++;

            // The >= test wakes the task once the last expected thread reports. With
            // expectedNotifications at 0, the first report wakes it.
            if (_softNotifyCount >= expectedNotifications) {
                this.notify();
            }
        }
    }

    /**
     * Implement necessary discovery logic
     */
    protected abstract boolean startDiscovery(Bundle params);

    /**
     * Implement necessary notification logic, called at task results
     */

    abstract protected void notifyResult(Integer result) throws Exception;

    @Override
    protected void onCancelled() {
        super.onCancelled();

        try {
            FileLogger.verbose("Discovery", "discovery cancelled notification");
            // Cancellation reaches listeners as result 0.
            notifyResult(0);
        } catch (Exception e) {

            FileLogger.warningException("Discovery", "cancel exception ", e);
        }
    }

    /**
     * Clear listener of the task.
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * Sets listener for discovery operation
     */
    public abstract void setListener(final DiscoveryAsyncTask.DiscoveryListener listener);

    protected void setResult (int result) {
        _result = result;
    }

    protected void setExtras (Bundle bundle) {
        extras = bundle;
    }

    /**
     * Cancels all underlying tasks
     */
    protected abstract void cancelAll();

    public abstract void stopThreads();

}
