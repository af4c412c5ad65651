/*
 * Converts a job's input document into a PostScript file in the temp directory and reports the
 * output path through a callback. convertAndSubmit resolves the input path, builds the output path
 * and stores both on the job, then creates an imaging API and starts a PdfToPsTask on an
 * ImagingTaskExecutor; the listener turns the boolean outcome into onSuccess or onError. The
 * client also acts as the imaging API's parent, with no activity behind it.
 */
package com.dranotia.mobile.imaginglib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.imaging.ImagingHelper;

import app.log.FileLogger;

import app.pdf.PdfToPsTask;

import com.dranotia.imaging.mobile.activities.api.MobileImagingActivityInterface;
import com.dranotia.imaging.mobile.api.AdvancedImaging_base;
import com.dranotia.imaging.mrc.Mrc;

import java.io.File;

public class ImagingClient implements ImagingClientApi, MobileImagingActivityInterface {

    private static final String TAG = "ImagingClient";

    private ResultCallback _callback;
    private ImagingClientApi _miClientApi;
    private ImagingHelper _imagingUtils;

    public ImagingClient() {
        _miClientApi = this;
        _imagingUtils = ImagingHelper.getInstance();
    }

    @Override
    public void startConversion(Context context, AdvancedImaging_base imagingApi, ImagingJob job, ImagingTaskExecutor.ResultListener callback) {
        PdfToPsTask task = new PdfToPsTask(context, imagingApi, job);
        new ImagingTaskExecutor(task, callback).execute();
    }

    public void convertAndSubmit(Context context, ImagingJob job, final ResultCallback callback) {
        // This field holds the most recent callback; each listener reports to the callback passed
        // with its own call.
        _callback = callback;
        FileLogger.verbose(TAG, "mrcversion=" + _miClientApi.getMrcVersion());

        String inputPath = _imagingUtils.getFilePath(context, job.getJobUri());
        String tempDir = _imagingUtils.getTempDirectory(context);
        // ".ps" is appended to whatever buildPath returns, and the same string is later passed to
        // onSuccess.
        final String outputPath = _imagingUtils.buildPath(tempDir, job.getDestinationPath(), "ps", false) + ".ps";

        File externalDir = getExternalDir(context);
        // getExternalFilesDir returns null when shared storage is unavailable, and the job's
        // resources directory then stays unset.
        if (externalDir != null) {
            job.setResourcesDirPath(externalDir.getPath());
        }

        job.setSourcePath(inputPath);
        job.setFinalOutputPath(outputPath);

        // Both calls go through _miClientApi, which the constructor sets to this instance.
        _miClientApi.startConversion(context, _miClientApi.createImagingApi(), job, new ImagingTaskExecutor.ResultListener() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    callback.onSuccess(outputPath);
                } else {
                    callback.onError("Error: file conversion failure.");
                }
            }
        });
    }

    @Override
    public AdvancedImaging_base createImagingApi() {
        return new AdvancedImaging_base(this);
    }

    private File getExternalDir(Context context) {
        return context.getApplicationContext().getExternalFilesDir(null);
    }

    @Override
    public String getMrcVersion() {
        return Mrc.mrcVersion();
    }

    public interface ResultCallback {
        void onSuccess(String outPath);
        void onError(String errorString);
    }

    @Override
    public Activity getActivity() {
        // No activity exists behind this parent, and startActivityForResult below only logs, so
        // nothing is ever launched through it.
        return null;
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        Log.d(TAG, "startActivityForResult");
    }
}
