/*
 * Checks that a job's file is unchanged since its fingerprint was stored. It recomputes the hash
 * of the last-modified date string plus the file length and compares it, as text, with
 * job.getFileHash(). A match finishes with success; a mismatch, a missing file or any exception
 * fails the job and finishes with failure.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.log.FileLogger;

import java.io.File;
import java.util.Date;

public class FileVerificationWorker extends BaseJobWorker {
    private static final String TAG = "FileVerificationWorker";

    @Override
    void doJob() {
        FileLogger.logUnfiltered(TAG, "");

        // Without a job there is no file to check, so the work fails at once.
        if (job == null) {
            failJob(job, "Error Releasing Job", 0);
            finishWork(ListenableWorker.Result.failure());
            return;
        }

        try {
            File fileToVerify = new File(job.getFile());
            if (fileToVerify.exists()) {
                // create a hash based on file info
                Date date = new Date(fileToVerify.lastModified());
                long timestamp = fileToVerify.length();
                // For a file of 2048 bytes the input is the date's toString text with "2048"
                // appended; its String.hashCode, written in decimal, must equal the stored value.
                String inputString = date.toString() + timestamp;
                int hash = inputString.hashCode();

                String actual = hash + "";
                FileLogger.logUnfiltered(TAG, "actual = " + actual);
                FileLogger.logUnfiltered(TAG, "saved  = " + job.getFileHash());

                // naive comparison
                if (actual.equals(job.getFileHash())) {
                    FileLogger.logUnfiltered(TAG, "file verification successful");
                    finishWork(ListenableWorker.Result.success());
                } else {
                    FileLogger.warning(TAG, "security alert! file modified date not the same");
                    failJob(job, "Error Releasing Job", 0);
                    finishWork(ListenableWorker.Result.failure());
                }
            } else {
                FileLogger.warning(TAG, "file not found");
                failJob(job, "Error Releasing Job", 0);
                finishWork(ListenableWorker.Result.failure());
            }
        } catch (Exception e) {
            FileLogger.warningException(TAG, "exception: ", e);
            failJob(job, "Error Releasing Job", 0);
            finishWork(ListenableWorker.Result.failure());
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        FileLogger.logUnfiltered(TAG, "");

        return super.doWork();
    }

    public FileVerificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}
