/*
 * Receives the reply to DownloadJobWorker's document download request. A successful reply with a
 * body is handed to a ResponseBodyWriter through AsyncTask.execute, so the body is streamed to
 * disk on a background thread, and the writer decides how the worker finishes.
 */
package com.dranotia.mobile.repository.job.worker;

import android.os.AsyncTask;

import androidx.work.ListenableWorker;

import api.callback.ResponseBodyCallback;

import app.log.FileLogger;

import com.google.gson.JsonElement;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Every path except a successful, non-null response fails the job and finishes with Result.failure().
 */
class DownloadCallback implements ResponseBodyCallback {

	/**
	 * Package-private so ResponseBodyWriter can reach the worker, its job and the document id.
	 */
	final String documentId;
	final DownloadJobWorker worker;

	DownloadCallback(DownloadJobWorker worker, String documentId) {
		this.worker = worker;
		this.documentId = documentId;
	}

	@Override
	public void onResponse(Response<ResponseBody> response) {
		if (response.isSuccessful()) {
			if (response.body() != null) {
				AsyncTask.execute(new ResponseBodyWriter(this, response));
			} else {
				FileLogger.logUnfiltered("DownloadJobWorker", "Response body null " + documentId);
				// failJob receives the worker's job field directly, and every failure path here
				// uses the same status text.
				worker.failJob(worker.job, "Error Downloading Job", 0);
				worker.finishWork(ListenableWorker.Result.failure());
			}
		} else {
			FileLogger.logUnfiltered("DownloadJobWorker", "Response not successful " + documentId);
			worker.failJob(worker.job, "Error Downloading Job", 0);
			worker.finishWork(ListenableWorker.Result.failure());
		}
	}

	@Override
	public void onFailure(JsonElement response, Throwable e) {
		FileLogger.logUnfiltered("DownloadJobWorker", "Get document content on failure " + documentId);
		worker.failJob(worker.job, "Error Downloading Job", 0);
		worker.finishWork(ListenableWorker.Result.failure());
	}
}
