/*
 * Deletes the job's downloaded file through FileUtils.deleteFileCleanParent and finishes with
 * success. Any exception, including a NullPointerException from a null job or a null file path,
 * fails the job and finishes with failure.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.log.FileLogger;

import fileutil.FileUtils;

import java.io.File;

public class FileCleanUpWorker extends BaseJobWorker {

	private final static String TAG = "FileCleanUpWorker";

	public FileCleanUpWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@Override
	public ListenableWorker.Result doWork() {
		FileLogger.logUnfiltered(TAG, "");
		return super.doWork();
	}

	@Override
	void doJob() {
		FileLogger.logUnfiltered(TAG, "");
		try {
			FileUtils.deleteFileCleanParent(new File(job.getFile()));
			finishWork(ListenableWorker.Result.success());
		} catch (Exception e) {
			FileLogger.warningException(TAG, "file not deleted: ", e);
			failJob(job, "Error Submitting Job", 0);
			finishWork(ListenableWorker.Result.failure());
		}
	}
}
