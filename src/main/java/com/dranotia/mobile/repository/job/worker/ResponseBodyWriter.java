/*
 * Completes a download on a background thread. It streams the body to disk through the worker,
 * resolves the saved file's MIME type, stores type, name, path and hash on the job, and finishes
 * the worker with success. A write result of -1, or an IOException from the MIME lookup, fails the
 * job instead.
 */
package com.dranotia.mobile.repository.job.worker;

import android.net.Uri;

import androidx.work.ListenableWorker;

import app.log.FileLogger;

import java.io.File;
import java.io.IOException;

import mime.MimeTypeResolver;

import okhttp3.ResponseBody;

import retrofit2.Response;

class ResponseBodyWriter implements Runnable {

	final Response<ResponseBody> response;
	final DownloadCallback downloadCallback;

	ResponseBodyWriter(DownloadCallback downloadCallback, Response<ResponseBody> response) {
		this.downloadCallback = downloadCallback;
		this.response = response;
	}

	@Override
	public void run() {
		long fileSize = downloadCallback.worker.writeBodyToFile(response.body(), downloadCallback.documentId);
		if (fileSize != -1) {
			// getDownloadFilePath recomputes the same path writeBodyToFile used; the file already
			// exists there, so nothing is created again.
			File file = new File(downloadCallback.worker.getDownloadFilePath(downloadCallback.documentId));
			String mimeType = null;
			Uri uri = Uri.fromFile(file);
			try {
				mimeType = MimeTypeResolver.resolveType(downloadCallback.worker.getApplicationContext(), "", uri);
				downloadCallback.worker.job.setMimetype(mimeType);
				// The file name equals the job's name, since the download path ends with it.
				downloadCallback.worker.job.setName(file.getName());
				downloadCallback.worker.recordDownloadedFile(file.getAbsolutePath());
				FileLogger.logUnfiltered("DownloadJobWorker", "Download SUCCESS " + downloadCallback.documentId);
				downloadCallback.worker.finishWork(ListenableWorker.Result.success());
			} catch (IOException e) {
				e.printStackTrace();
				FileLogger.logUnfiltered("DownloadJobWorker", "Mimetype resolver exception " + downloadCallback.documentId);
				downloadCallback.worker.failJob(downloadCallback.worker.job, "Error Downloading Job", 0);
				downloadCallback.worker.finishWork(ListenableWorker.Result.failure());
			}
		} else {
			FileLogger.logUnfiltered("DownloadJobWorker", "Write body to stream size -1 " + downloadCallback.documentId);
			downloadCallback.worker.failJob(downloadCallback.worker.job, "Error Downloading Job", 0);
			downloadCallback.worker.finishWork(ListenableWorker.Result.failure());
		}
	}
}
