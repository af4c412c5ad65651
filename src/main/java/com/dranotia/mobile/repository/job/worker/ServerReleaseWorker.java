package com.dranotia.mobile.repository.job.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.data.DeviceRepository.DeviceListCallback;

import app.device.Device;

import app.log.FileLogger;

import java.util.List;

/// <summary>
/// Looks up the source device of a job before it is released.
/// </summary>
public class ServerReleaseWorker extends BaseJobWorker {
	// Private data members
	private static final String TAG = "ServerReleaseWorker";

	/**
	 * Only a job that is no longer queued is marked failed through failJob; a queued job goes on
	 * down the chain.
	 */
	private void submitJob() {
		if (isJobNotQueued(job)) {
			failJob(job, "Error Submitting Job", 0);
			finishWork(Result.failure());
			return;
		}
		finishWork(Result.success());
	}

	@Override
	void doJob() {
		FileLogger.logUnfiltered(TAG, "");

		// Both job and destinationDevice are needed before the source can be looked up.
		if (job == null || destinationDevice == null) {
			failJob(job, "Error Releasing Job", 0);
			finishWork(Result.failure());
			return;
		}

		// A job needs a source device.
		if (job.getSourceId().trim().isEmpty()) {
			FileLogger.logUnfiltered(TAG, "no source device");
			failJob(job, "No source device", 0);
			finishWork(Result.failure());
			return;
		}

		// Look up the source device
		devicesRepository.getDevicesByName(job.getSourceId(), new DeviceListCallback() {
			@Override
			public void onDevices(List<Device> all) {
				// The first device returned for the name becomes the source, and any later matches
				// are ignored.
				sourceDevice = all.get(0);
				submitJob();
			}

			@Override
			public void onEmpty() {
				// No device carries the job's source name, so the job fails with code 0.
				FileLogger.logUnfiltered(TAG, "no source device, deleted?");

				failJob(job, "No source device", 0);
				finishWork(Result.failure());
			}
		});
	}

	@Override
	public ListenableWorker.Result doWork() {
		FileLogger.logUnfiltered(TAG, "");
		return super.doWork();
	}

	// Public constructors
	public ServerReleaseWorker(Context context,
			WorkerParameters workerParams) {
		super(context, workerParams);
	}
}
