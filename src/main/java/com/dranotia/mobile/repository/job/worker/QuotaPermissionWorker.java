/*
 * Decides whether a print job's user has enough quota, before the job goes on. doJob reads the job
 * and source device, builds a Bundle with the device address, type and id plus the queue id, and
 * picks a request by device type. Cloud devices go straight to serverClient.getQuotas. Premise
 * devices first call getUserQuotaPermission, and only an "insufficient quota" reply leads on to
 * getQuotas. The getQuotas callback compares the remaining quota with a sheet count from
 * SheetCalculator and records on serverClient whether quota is enabled. Each callback branch ends
 * either in failJob plus finishWork, or in that further getQuotas request.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import api.callback.JsonCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import app.print.Quotas;

import app.jobs.model.JobData;

import app.log.FileLogger;

import print.jobs.QuotaV3;

import print.api.model.QuotaPermission;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/// <summary>
/// Checks if allowed to print
/// </summary>
public class QuotaPermissionWorker extends BaseJobWorker {
	/**
	 * Key in the job's raw JSON that holds the queue user identity; it is read only for cloud
	 * devices.
	 */
	private static final String JSON_QUEUE_USERIDENTITY_ID = "queueUserIdentityId";
	private static final String TAG = "QuotaPermissionWorker";
	// Quota value meaning unlimited on cloud devices
	private static final int CLOUD_UNLIMITED = -1;
	// Quota value meaning unlimited on premise devices
	private static final int PREM_UNLIMITED = 0;
	/**
	 * On cloud devices, a color and total quota both equal to this count as unlimited, and a
	 * single quota equal to it skips the insufficient-quota failure.
	 */
	private static final int NO_QUOTA_SET = -100;
	/**
	 * The three messages below are compared case-insensitively with the premise permission reply;
	 * any other message fails the job.
	 */
	private static final String QUOTA_OK = "Ok";
	private static final String NO_QUOTA_GROUP = "User has no quota group assigned.";
	private static final String INSUFFICIENT_QUOTA = "User has insufficient quota.";

	// Private data members
	private JsonCallback getQuotasResponseCallback = new JsonCallback() {
		// A failed getQuotas call fails the job, and logs the throwable's message when there is
		// one.
		@Override
		public void onFailure(JsonElement responseBody, Throwable error) {
			FileLogger.logUnfiltered(TAG, "QUOTA CHECK FAILED: Failed getUserInfo server call.");

			if (error != null)
				FileLogger.logUnfiltered(TAG, "Throwable: " + error.getMessage());

			failJob(job, "Error Checking Quota: getUserInfo", 2);
			finishWork(Result.failure());
		}

		@Override
		public void onResponse(Response<JsonElement> response) {
			// Handles the getQuotas reply for both device types, whether reached directly from
			// doJob or after a premise permission check.
			FileLogger.logUnfiltered(TAG, "userInfoResponse callback");
			if (response.isSuccessful()) {
				JsonElement body = response.body();
				if (body != null) {
					// The body is parsed as QuotaV3 and converted to Quotas, which holds the
					// limits and the remaining amounts.
					QuotaV3 quotaPermission = new Gson().fromJson(body, new TypeToken<QuotaV3>() {
					}.getType());

					Quotas quotaInfo = quotaPermission.toQuotaInfo();
					// Quotas are cast to int so they can be compared with the integer sentinels
					// -1, 0 and NO_QUOTA_SET.
					int colorQuota = (int) quotaInfo.getColorQuota();
					int totalQuota = (int) quotaInfo.getTotalQuota();

					// Unlimited quotas are checked first, so such jobs succeed without parsing job
					// data and without changing serverClient's quota-enabled flag.
					if (isUnlimitedCloudQuota(colorQuota, totalQuota) || isUnlimitedPremiseQuota(colorQuota, totalQuota)) {
						finishWork(Result.success());
					} else if (quotaInfo.isQuotaEnabled() == false) {
						serverClient.setQuotaEnabled(false);
						FileLogger.logUnfiltered(TAG, "QUOTA CHECK: Quota is disabled.");
						finishWork(Result.success());
					} else {
						serverClient.setQuotaEnabled(true);

						Gson mapper = new Gson();
						Type jobDataType = new TypeToken<JobData>() {
						}.getType();
						// The job JSON is parsed again because this callback runs apart from
						// doJob's local jobData.
						JobData jobData = mapper.fromJson(job.getJsonData(), jobDataType);

						// When color is not allowed, a job whose color string parses as "true"
						// fails at once; Boolean.parseBoolean gives false for null or any other
						// text, so those jobs carry on to the total-quota check.
						if (!quotaInfo.getAllowColor()) {
							if (Boolean.parseBoolean(jobData.getColor())) {
								FileLogger.logUnfiltered(TAG,
										"QUOTA CHECK FAILED: Allow Color is false and printJob is Color.");
								failJob(job, "QUOTA CHECK FAILED: Allow Color is false and printJob is Color.", 5);
								finishWork(Result.failure());
								return;
							}
						}

						int nColorQuota = (int) quotaInfo.getRemainingColorQuota();
						int nTotalQuota = (int) quotaInfo.getRemainingTotalQuota();
						// Integer.parseInt throws NumberFormatException on null or non-numeric
						// text in these job fields.
						int numOfPages = Integer.parseInt(jobData.getNumOfPages());
						int numOfCopies = Integer.parseInt(jobData.getCopies());
						int nUp = Integer.parseInt(jobData.getNUp());
						// Calculate the sheet count used for subtracting a quota.
						int pageCount = SheetCalculator.calculateSheetCount(numOfPages, nUp, numOfCopies);

						// A color job that color allows is checked against the remaining color
						// quota; every other job is checked against the remaining total quota.
						// Example: 10 pages at 2-up with 3 copies is 5 sheets times 3, so 15; with
						// 12 color left this fails unless the cloud or premise sentinel exempts
						// it.
						if (quotaInfo.getAllowColor() && Boolean.parseBoolean(jobData.getColor())) {
							// The job fails only if all three hold: the sheet count exceeds the
							// remaining color quota; on cloud the color quota is neither -1 nor
							// NO_QUOTA_SET; and on premise it is not PREM_UNLIMITED. For any other
							// device type, only the count matters.
							if (pageCount > nColorQuota
									&& (!sourceDevice.getType().equals("DEVICE_TYPE_LSP_CLOUD") ||
											(colorQuota != -1 && colorQuota != NO_QUOTA_SET)) &&
									(!sourceDevice.getType().equals("DEVICE_TYPE_LSP_PREMISE")
											|| colorQuota != PREM_UNLIMITED)) {
								FileLogger.logUnfiltered(TAG,
										"QUOTA CHECK FAILED: Insufficent quota(pageCount > colorQuota).");
								failJob(job, "QUOTA CHECK FAILED: Insufficent quota(pageCount > colorQuota).", 8);
								finishWork(Result.failure());
								return;
							}
							finishWork(Result.success());
						} else if (pageCount > nTotalQuota &&
								(!sourceDevice.getType().equals("DEVICE_TYPE_LSP_CLOUD") ||
										(totalQuota != CLOUD_UNLIMITED && totalQuota != NO_QUOTA_SET)) &&
								(!sourceDevice.getType().equals("DEVICE_TYPE_LSP_PREMISE") ||
										totalQuota != PREM_UNLIMITED)) {
							// The same three-part rule as for color, applied to the total quota.
							FileLogger.logUnfiltered(TAG,
									"QUOTA CHECK FAILED: Insufficent quota(pageCount > totalQuota).");
							failJob(job, "QUOTA CHECK FAILED: Insufficent quota(pageCount > totalQuota).", 3);
							finishWork(Result.failure());
							return;
						} else {
							finishWork(Result.success());
						}
					}
				} else {
					// A successful status with no body is treated like a failed call.
					FileLogger.logUnfiltered(TAG, "Response body is empty. Error code: " + response.code());
					failJob(job, "Error Checking Quota: getUserInfo", 2);
					finishWork(Result.failure());
				}
			} else if(response.code() == 409) {
				// HTTP 409 from getQuotas is read as "no quota set", so quota is marked disabled
				// and the job is allowed.
				serverClient.setQuotaEnabled(false);
				FileLogger.logUnfiltered(TAG, "QUOTA CHECK: Quota is not set, therefore Quota is disabled.");
				finishWork(Result.success());
			} else {
				FileLogger.logUnfiltered(TAG, "Response is NOT successful. Error code: " + response.code());
				failJob(job, "Error Checking Quota: getUserInfo", 2);
				finishWork(Result.failure());
			}
		}
	};
	/**
	 * Handles the premise permission reply; the outcome depends only on the message text.
	 */
	private JsonCallback getUserQuotaPermissionResponseCallback = new JsonCallback() {
		@Override
		public void onFailure(JsonElement responseBody, Throwable error) {
			FileLogger.logUnfiltered(TAG, "QUOTA CHECK FAILED: Failed get quota permission server call.");

			if (error != null)
				FileLogger.logUnfiltered(TAG, "Throwable: " + error.getMessage());

			failJob(job, "Error Checking Quota: get quota permission ", 2);
			finishWork(Result.failure());
		}

		@Override
		public void onResponse(Response<JsonElement> response) {
			FileLogger.logUnfiltered(TAG, "quotaPermission callback");
			if (response.isSuccessful()) {
				JsonElement body = response.body();
				if (body != null) {
					Gson mapper = new Gson();
					QuotaPermission quotaPermission = mapper.fromJson(body, new TypeToken<QuotaPermission>() {
					}.getType());
					if (quotaPermission.getMessage().equalsIgnoreCase(QUOTA_OK)) {
						finishWork(Result.success());
					} else if (quotaPermission.getMessage().equalsIgnoreCase(NO_QUOTA_GROUP)) {
						FileLogger.logUnfiltered(TAG,
								"QUOTA CHECK FAILED: You do not have an assigned quota group to complete the request.");
						failJob(job, "QUOTA CHECK FAILED: No quota group.", 9);
						finishWork(Result.failure());
					} else if (quotaPermission.getMessage().equalsIgnoreCase(INSUFFICIENT_QUOTA)) {
						// Insufficient quota does not fail the job here: the detailed quotas are
						// fetched and getQuotasResponseCallback makes the final decision by sheet
						// count. These params carry no userIdentityId.
						Bundle params = new Bundle();
						params.putString("address", sourceDevice.getAddress());
						params.putString("deviceType", sourceDevice.getType());
						params.putString("deviceId", sourceDevice.getId());

						Type jobDataType = new TypeToken<JobData>() {
						}.getType();
						JobData jobData = mapper.fromJson(job.getJsonData(), jobDataType);

						params.putString("queueId", jobData.getQueueId());
						serverClient.getQuotas(getApplicationContext(), params, getQuotasResponseCallback);
					} else {
						// An unrecognized message fails the job in the same way as an HTTP error.
						FileLogger.logUnfiltered(TAG, "Response is NOT successful. Error code: " + response.code());
						failJob(job, "Error Checking Quota Permission", 2);
						finishWork(Result.failure());
					}
				} else {
					FileLogger.logUnfiltered(TAG, "Response body is empty. Error code: " + response.code());
					failJob(job, "Error Checking Quota Permission", 2);
					finishWork(Result.failure());
				}
			} else {
				FileLogger.logUnfiltered(TAG, "Response is NOT successful. Error code: " + response.code());
				failJob(job, "Error Checking Quota Permission", 2);
				finishWork(Result.failure());
			}
		}
	};

	// Public constructors
	public QuotaPermissionWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	/**
	 * Starts the quota check; the result arrives later through one of the two callbacks, which
	 * call finishWork.
	 */
	@Override
	void doJob() {
		FileLogger.logUnfiltered(TAG, "");

		// Both guards fail early, because every request below reads the job data and the source
		// device.
		if (job == null) {
			failJob(job, "Error Checking Quota: Job is null", 2);
			finishWork(Result.failure());
			return;
		}

		if (sourceDevice == null) {
			failJob(job, "Error Checking Quota: _sourceDevice is null", 2);
			finishWork(Result.failure());
			return;
		}

		// These params are shared by both request types.
		Bundle params = new Bundle();
		params.putString("address", sourceDevice.getAddress());
		params.putString("deviceType", sourceDevice.getType());
		params.putString("deviceId", sourceDevice.getId());

		// create the json mapper and parse out the job data
		Gson mapper = new Gson();
		Type jobDataType = new TypeToken<JobData>() {
		}.getType();
		// Gson maps the job's JSON string to JobData; getQueueId below needs a non-null result.
		JobData jobData = mapper.fromJson(job.getJsonData(), jobDataType);

		params.putString("queueId", jobData.getQueueId());

		final String deviceType = sourceDevice.getType();

		if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
			try {
				JSONObject jobJson = new JSONObject(job.getJsonData());

				// getString throws JSONException when the key is absent, and the catch below then
				// fails the job; an empty value is simply left out of params.
				final String queueUserIdentityId = jobJson.getString(JSON_QUEUE_USERIDENTITY_ID);
				if (!TextUtils.isEmpty(queueUserIdentityId)) {
					params.putString("userIdentityId", queueUserIdentityId);
				}

				serverClient.getQuotas(getApplicationContext(), params, getQuotasResponseCallback);
			} catch (JSONException ex) {
				FileLogger.warningException(TAG, "", ex);
				failJob(this.job, "Error Processing Quota Permission: json exception caught", 0);
				finishWork(ListenableWorker.Result.failure());
			}
		} else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
			// The premise request also carries the document and print settings, so the server can
			// judge the permission for this job.
			params.putString("docId", jobData.getDocumentId());
			params.putString("color", jobData.getColor());
			params.putString("copyCount", jobData.getCopies());
			params.putString("nUp", jobData.getNUp());

			serverClient.getUserQuotaPermission(getApplicationContext(), params, getUserQuotaPermissionResponseCallback);
		}
	}

	/**
	 * Only logs, then defers to the base worker, which is expected to call doJob.
	 */
	@Override
	public ListenableWorker.Result doWork() {
		FileLogger.logUnfiltered(TAG, "");
		return super.doWork();
	}

	/**
	 * True only on cloud when both quotas are -1 or both are NO_QUOTA_SET; a mixed pair such as -1
	 * and NO_QUOTA_SET is not treated as unlimited here.
	 */
	private Boolean isUnlimitedCloudQuota(int colorQuota, int totalQuota) {
		return sourceDevice.getType().equals("DEVICE_TYPE_LSP_CLOUD") &&
				((colorQuota == CLOUD_UNLIMITED && totalQuota == CLOUD_UNLIMITED) ||
						(colorQuota == NO_QUOTA_SET && totalQuota == NO_QUOTA_SET));
	}

	/**
	 * True only on premise when both the color and total quota are 0.
	 */
	private Boolean isUnlimitedPremiseQuota(int colorQuota, int totalQuota) {
		return sourceDevice.getType().equals("DEVICE_TYPE_LSP_PREMISE") &&
				(colorQuota == PREM_UNLIMITED && totalQuota == PREM_UNLIMITED);
	}
}
