/*
 * Sends a queued job's file and print settings to the destination device as one multipart document
 * through serverClient.submitDocument. doJob checks the job, the destination device and the file,
 * then reads mimeType, description, copies, duplex, color and nUp from the job JSON. It then
 * checks that the job is still queued and marks it started. The job is marked completed only on a
 * successful response; every other outcome calls failJob and finishWork with failure.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import api.callback.JsonCallback;

import com.google.gson.JsonElement;

import app.print.SubmitDocumentMultiPart;

import app.log.FileLogger;

import fileutil.FileUtils;

import java.io.File;

import org.json.JSONObject;

import retrofit2.Response;

/// <summary>
/// Uploads a job's document to the destination device.
/// </summary>
public class UploadJobWorker extends BaseJobWorker {
	// Private data members
	private static final String TAG = "UploadJobWorker";

	/**
	 * Turns the URI back into a File through FileUtils; it returns null for a null URI, a null
	 * path, or an http or https path.
	 */
	private File getFileFromUri(Uri uri) {
		if (uri != null) {
			String aPath = FileUtils.getPathFromUri(getApplicationContext(), uri);
			if (isLocalPath(aPath)) {
				return new File(aPath);
			}
		}
		return null;
	}

	@Override
	void doJob() {
		FileLogger.verbose(TAG, "");

		// Both the job and the destination device are needed for the file path, the settings and
		// the request params.
		if (job == null || destinationDevice == null) {
			failJob(job, "Error Submitting Job", 0);
			finishWork(Result.failure());
			return;
		}

		try {
			final File jobFile = new File(job.getFile());

			if (!jobFile.exists()) {
				FileLogger.debug(TAG, "File does not exist");
				failJob(job, "Error Submitting Job", 0);
				finishWork(Result.failure());
				return;
			}

			// If we got this far, the file exists.
			final Uri attachmentUri = Uri.fromFile(jobFile);
			// Invalid job JSON throws here and is caught by the outer catch, which fails the job.
			final JSONObject jobJson = new JSONObject(job.getJsonData());
			FileLogger.verbose(TAG, "device name = " + destinationDevice.getName());
			final Bundle params = new Bundle();
			SubmitDocumentMultiPart doc = null;
			try {
				// getString throws when any key is missing, so the inner catch fails the job
				// before any request is made.
				final String docMimeType = jobJson.getString("mimeType");
				final String docDescription = jobJson.getString("description");
				final String docCopies = jobJson.getString("copies");
				final String docDuplex = jobJson.getString("duplex");
				final String docColor = jobJson.getString("color");
				final String docnUp = jobJson.getString("nUp");
				// A null result makes getName throw below, and the inner catch then fails the job.
				final File jobFileForSub = getFileFromUri(Uri.fromFile(jobFile));
				doc = new SubmitDocumentMultiPart(jobFileForSub, docMimeType, docDescription, docCopies, docDuplex,
						docColor, docnUp);
				doc.setTitle(jobFileForSub.getName());
				params.putString("address", destinationDevice.getAddress());
				params.putString("deviceType", destinationDevice.getType());
				params.putString("deviceId", destinationDevice.getId());
				FileLogger.verbose(TAG, "document mimetype = " + docMimeType);
				FileLogger.verbose(TAG, "document description = " + docDescription);
				FileLogger.verbose(TAG, "document copies = " + docCopies);
				FileLogger.verbose(TAG, "document duplex = " + docDuplex);
				FileLogger.verbose(TAG, "document color = " + docColor);
				FileLogger.verbose(TAG, "document nup = " + docnUp);
			} catch (Exception e) {
				FileLogger.debugException(TAG, "", e);
				failJob(job, "Error Submitting Job", 0);
				finishWork(Result.failure());
				return;
			}

			// Submit job to the destination device
			if (isJobNotQueued(job)) {
				// A job that isJobNotQueued reports as not queued is failed instead of being sent.
				failJob(job, "Error Submitting Job", 0);
				finishWork(Result.failure());
				return;
			}

			// The job is marked started only after every check has passed, just before the
			// request.
			markJobStarted(job);
			if (doc != null) {
				serverClient.submitDocument(getApplicationContext(), params, doc, new JsonCallback() {
					@Override
					public void onFailure(JsonElement responseBody, Throwable error) {
						failJob(job, "Error Submitting Job", 0);
						finishWork(Result.failure());
					}

					@Override
					public void onResponse(Response<JsonElement> response) {
						// markJobCompleted runs only for a 2xx response.
						if (response.isSuccessful()) {
							markJobCompleted(job);
							finishWork(Result.success());
						} else {
							failJob(job, "Error Submitting Job", 0);
							finishWork(Result.failure());
						}
					}
				});
			} else {
				failJob(job, "Error Submitting Job", 0);
				finishWork(Result.failure());
			}
		} catch (Exception e) {
			// Catches errors from file handling, JSON parsing and starting the request that escape
			// the inner try.
			FileLogger.warningException(TAG, "exception ", e);
			failJob(this.job, "Error Submitting Job", 0);
			finishWork(Result.failure());
		}
	}

	@Override
	public ListenableWorker.Result doWork() {
		FileLogger.verbose(TAG, "");
		return super.doWork();
	}

	// Public constructors
	public UploadJobWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	private boolean isLocalPath(String path) {
		return path != null &&
				!path.startsWith("http://") && !path.startsWith("https://");
	}
}
