package com.dranotia.mobile.discovery;

import android.os.Bundle;
import android.text.TextUtils;

import app.log.FileLogger;

import id.AddressUtils;

import java.net.URISyntaxException;

/**
 * Implements base operations for discovery, no finality so others can touch it.
 */

public abstract class HostDiscoveryRunnable implements Runnable {

    String host = null;
    final DiscoveryAsyncTask task;
    String schemePrefix = "";
    Bundle extras = null;
    Integer resultCode = 1;

    public HostDiscoveryRunnable (DiscoveryAsyncTask task, Bundle params) {
        this.task = task;
        // Validation runs in the constructor, so a bad host throws before any thread starts. The
        // messages are matched in DiscoveryAsyncTask.doInBackground.
        validateHost(params);
    }

    /**
     * Runs the discovery and reports the outcome to the task.
     */

    @Override
    public void run() {

        try {

            if (doDiscovery()) {

                synchronized (task) {

                    // setResult and setExtras come before notify, so the woken doInBackground
                    // returns -1. cancelAll then interrupts the other explorers.
                    task.setResult(-1);
                    task.setExtras(extras);
                    task.notify();
                    task.cancelAll();
                }
            }
        }
        catch (Exception e) {
            FileLogger.warningException("Discovery", "exception ", e);
        } finally {
            // The thread is counted as done even after an exception or a failed discovery, so the
            // task is not left waiting for it.
            synchronized (task) {
                task.signalThreadDone();
            }
        }

        // Notify the caller.
        synchronized (this) {
            // Wakes anything waiting on this runnable itself.
            this.notify();
        }
    }


    /**
     * validate host present or not, throws exception if host not present
     * validates the hostname as a valid uri, will throw exception if not valid
     */


    private void validateHost (Bundle params) {

        // look up the host from the specified bundle.
        host = params.getString("HOSTNAME");

        if (TextUtils.isEmpty(host)) {

            // host is absent throw the exception
            resultCode = 2;
            throw new IllegalArgumentException("A required field was not specified");

        }

        // is the URL valid
        try {

            // Parsed only to validate; the value kept is the normalized host below.
            AddressUtils.parseUri(host);
        }
        catch (URISyntaxException ex) {

            FileLogger.infoException("Discovery", "exception ", ex);
            resultCode = 3;
            throw new IllegalArgumentException("Address not a valid uri");
        }

        // prepare the host for the task.
        host = AddressUtils.normalize(host);
    }

    /**
     * This method should implement the underlying discover mechanism.
     * @return true if the device was discovered
     */
    protected abstract boolean doDiscovery();
}
