/*
 * Runs a conversion job's run method on a background thread through AsyncTask, then logs the
 * outcome and passes the boolean to the listener on the UI thread. The constructor is
 * package-private, so only classes in this package create it.
 */
package com.dranotia.mobile.imaginglib;

import android.os.AsyncTask;

import app.log.FileLogger;

import app.pdf.ConversionJob;

public class ImagingTaskExecutor extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "ImagingTaskExecutor";

    private ConversionJob _task;
    private final ResultListener _callback;

    ImagingTaskExecutor(ConversionJob task, ResultListener callback) {
        this._task = task;
        _callback = callback;
    }

    interface ResultListener {
        void onResult(boolean isSuccess);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            FileLogger.verbose(TAG, "task success");
        } else {
            FileLogger.verbose(TAG, "task error");
        }

        // The listener is optional; with null the result is only logged.
        if (_callback != null) {
            _callback.onResult(result);
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return _task.run();
    }
}
