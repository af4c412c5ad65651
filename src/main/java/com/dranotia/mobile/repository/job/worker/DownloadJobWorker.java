/*
 * Downloads the document behind a print job into the app's files directory. doJob checks the job
 * and source device, then handleDownloadJob builds the request and passes a DownloadCallback to
 * serverClient. ResponseBodyWriter later calls writeBodyToFile, getDownloadFilePath and
 * recordDownloadedFile on this worker. The file lives at filesDir/documentId/jobName, and both
 * parts are checked to stay inside filesDir before anything is created or written.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.jobs.model.DeviceEvent;
import app.log.FileLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DownloadJobWorker extends BaseJobWorker {

	private final static String TAG = "DownloadJobWorker";
	private static final String JSON_DOCUMENT_ID = "documentId";
	private static final String JSON_QUEUE_USERIDENTITY_ID = "queueUserIdentityId";
	private static final String JSON_QUEUE_ID = "queueId";

	public DownloadJobWorker(Context context,
							 WorkerParameters workerParams) {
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
		if (job != null) {
			if (job.getSourceId().trim().isEmpty()) {
				FileLogger.logUnfiltered(TAG, "No source device");
				failJob(job, "No source device", 0);
				finishWork(ListenableWorker.Result.failure());
				return;
			}
			handleDownloadJob();
		} else {
			failJob(job, "Error Downloading Job - Job is null", 0);
			finishWork(ListenableWorker.Result.failure());
		}
	}

	private void handleDownloadJob() {
		// The job's status is posted to the job notifier before the request is sent.
		jobManager.getJobNotifier().postValue(new DeviceEvent(job));

		try {
			Bundle parameters = new Bundle();
			parameters.putString("address", sourceDevice.getAddress());
			parameters.putString("deviceType", sourceDevice.getType());
			parameters.putString("deviceId", sourceDevice.getId());

			JSONObject json = new JSONObject(job.getJsonData());
			final String documentId = json.getString(JSON_DOCUMENT_ID);
			// The cloud comparison ignores case. Cloud sources send queueUserIdentityId as
			// userIdentityId, and all others send queueId as user. A missing key throws and fails
			// the job, while an empty value is simply left out.
			if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(sourceDevice.getType())) {
				String value = json.getString(JSON_QUEUE_USERIDENTITY_ID);
				if (!TextUtils.isEmpty(value)) {
					parameters.putString("userIdentityId", value);
				}
			} else {
				String value = json.getString(JSON_QUEUE_ID);
				if (!TextUtils.isEmpty(value)) {
					parameters.putString("user", value);
				}
			}

			serverClient.downloadDocument(getApplicationContext(), parameters, documentId, new DownloadCallback(this, documentId));
		} catch (Exception e) {
			e.printStackTrace();
			FileLogger.logUnfiltered(TAG, "Handle download job exception");
			failJob(job, "Error Downloading Job", 0);
			finishWork(ListenableWorker.Result.failure());
		}
	}

	/**
	 * Returns false without touching the job when the file does not exist. Otherwise it stores the
	 * path and hash on the job and persists them through jobManager.
	 */
	final boolean recordDownloadedFile(String filePath) {
		FileLogger.logUnfiltered(TAG, "");
		boolean status = false;
		File file = new File(filePath);
		if (file.exists()) {
			Date lastModified = new Date(file.lastModified());
			String modifyDate = lastModified.toString();
			long fileSize = file.length();
			// Generate file hash value from modify date and size
			String hash = modifyDate + fileSize;
			// The hash is String.hashCode of the date text followed by the size, stored as decimal
			// text. For a 2048-byte file, it is the hash of the date string with 2048 appended,
			// and it may be negative.
			hash = "" + hash.hashCode();
			job.setFile(file.getPath());
			job.setFileHash(hash);
			jobManager.updateJob(job);
			status = true;
		}

		return status;
	}

	/**
	 * Returns the number of bytes written, or -1 if the path escapes filesDir or any read, write
	 * or close fails. getDownloadFilePath has already created the file, and FileOutputStream
	 * truncates it, so a repeated download overwrites earlier content.
	 */
	final long writeBodyToFile(ResponseBody body, String documentId) {
		try {
			if (!isInsideFilesDir(documentId)) {
				FileLogger.logUnfiltered(TAG, "Download path outside files directory");
				return -1;
			}
			String downloadPath = getDownloadFilePath(documentId);
			File file = new File(downloadPath);

			byte[] fileReader = new byte[1024];
			long fileSizeDownloaded = 0;
			InputStream inputStream = null;
			OutputStream outputStream = null;
			try {
				inputStream = body.byteStream();
				outputStream = new FileOutputStream(file);

				while (true) {
					int read = inputStream.read(fileReader);
					if (read == -1) {
						break;
					}
					outputStream.write(fileReader, 0, read);
					fileSizeDownloaded += read;
				}
				FileLogger.logUnfiltered(TAG, "Total file size downloaded (in bytes): " + fileSizeDownloaded);
				outputStream.flush();
				return fileSizeDownloaded;
			} catch (IOException e) {
				return -1;
			} finally {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			}
		} catch (IOException e) {
			return -1;
		}
	}

	/**
	 * Canonicalizing resolves .. segments and symbolic links before comparing. The prefix ends
	 * with a separator, so a sibling such as files2 does not pass as inside files. A documentId of
	 * ../x, or a job name climbing out of the directory, makes this return false.
	 */
	private boolean isInsideFilesDir(String documentId) {
		try {
			File base = getApplicationContext().getFilesDir().getCanonicalFile();
			File dir = new File(base, documentId).getCanonicalFile();
			File target = new File(dir.getPath() + File.separator + job.getName()).getCanonicalFile();
			String basePrefix = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
			boolean dirInside = dir.equals(base) || dir.getPath().startsWith(basePrefix);
			return dirInside && target.getPath().startsWith(basePrefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Creates one directory level and an empty file if needed, then returns the absolute path. A
	 * failed createNewFile is only printed, so the path is returned either way.
	 */
	final String getDownloadFilePath(String documentId) {
		if (!isInsideFilesDir(documentId)) {
			throw new IllegalArgumentException("Download path outside files directory");
		}
		String rootPath = getApplicationContext().getFilesDir().getAbsolutePath();
		File root = new File(rootPath, documentId);
		if (!root.exists()) {
			root.mkdir();
		}
		String path = root.getAbsolutePath() + File.separator + job.getName();
		File file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file.getAbsolutePath();
	}
}
