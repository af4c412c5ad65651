/*
 * After the base class resolves the job and its devices, asks the server for information about the
 * source device and, when quota is enabled, sends a quota decrement sized from the job's page,
 * n-up and copy counts. Cloud source devices skip both calls and succeed. Control passes through
 * two callbacks: getServerInfoCallback decides whether to decrement, and decrementQuotaCallback
 * ends the work. A server-info error fails the job with error code 2, but the decrement's own
 * outcome never fails the worker.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import api.callback.JsonCallback;
import com.google.gson.reflect.TypeToken;
import app.log.FileLogger;
import app.jobs.model.JobData;
import print.api.model.ServerInfo;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DecrementQuotaWorker extends BaseJobWorker {

    private static final String TAG = "DecrementQuotaWorker";

    public DecrementQuotaWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public Result doWork() {
        FileLogger.info(TAG,"");
        return super.doWork();
    }

    @Override
    void doJob() {
        FileLogger.info(TAG,"");
        // A missing job or source device fails the work without changing the job's stored status.
        if (job == null || sourceDevice == null) {
            finishWork(Result.failure());
            return;
        }

        if (sourceDevice.getType().equals("DEVICE_TYPE_LSP_CLOUD")) {
            finishWork(Result.success());
            return;
        }

        // Address, type and id identify the source device to the server client; the decrement
        // request repeats the same three keys.
        Bundle backendBundle = new Bundle();
        backendBundle.putString("address", sourceDevice.getAddress());
        backendBundle.putString("deviceType", sourceDevice.getType());
        backendBundle.putString("deviceId", sourceDevice.getId());

        serverClient.getServerInfo(getApplicationContext(), backendBundle,getServerInfoCallback);
    }
    /**
     * Handles the getServerInfo reply. A successful reply with no body counts as a failure
     * with error code 2.
     */
    private JsonCallback getServerInfoCallback = new JsonCallback() {
        @Override
        public void onResponse(Response<JsonElement> response) {
            if (response.isSuccessful()) {
                JsonElement body = response.body();
                if (body != null) {
                    ServerInfo info = new Gson().fromJson(body, new TypeToken<ServerInfo>(){}.getType());
                    // Reads quotaEnabled through capabilities and server settings; with quota
                    // disabled the work succeeds without a decrement.
                    if (info.getCapabilities().getServerSettings().getQuotaEnabled()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("address", sourceDevice.getAddress());
                        bundle.putString("deviceType", sourceDevice.getType());
                        bundle.putString("deviceId", sourceDevice.getId());

                        JobData jobData = new Gson().fromJson(job.getJsonData(), new TypeToken<JobData>(){}.getType());

                        // Both userIdentityId and queueId carry the queue id from the job data.
                        bundle.putString("userIdentityId", jobData.getQueueId());
                        bundle.putString("queueId", jobData.getQueueId());

                        // Page count, n-up and copies are stored as strings and parsed here; a
                        // non-numeric value throws NumberFormatException inside this callback.
                        int pageCount = SheetCalculator.calculateSheetCount(Integer.parseInt(jobData.getNumOfPages()), Integer.parseInt(jobData.getNUp()), Integer.parseInt(jobData.getCopies()));
                        String totalQuota = String.valueOf(pageCount);
                        // The colour quota equals the total only for colour jobs: with 12 sheets,
                        // colour "true" gives totalQuota "12" and colorQuota "12", while any other
                        // colour value gives colorQuota "0".
                        String colorQuota = (Boolean.parseBoolean(jobData.getColor())) ? totalQuota : "0";

                        bundle.putString("totalQuota", totalQuota);
                        bundle.putString("colorQuota", colorQuota);


                        FileLogger.info(TAG, "pageCount = " + Integer.toString(pageCount));
                        FileLogger.info(TAG, "totalQuota = " + totalQuota);
                        FileLogger.info(TAG, "colorQuota = " + colorQuota);

                        serverClient.decrementQuota(getApplicationContext(), bundle,decrementQuotaCallback);
                    } else {
                        finishWork(Result.success());
                    }
                } else {
                    FileLogger.info(TAG,"Response is NOT successful. Error code: " + response.code());
                    failJob(job, "Error Checking Server Info: getServerInfo", 2);
                    finishWork(Result.failure());
                }
            } else {
                FileLogger.info(TAG,"Response is NOT successful. Error code: " + response.code());
                failJob(job, "Error Checking Server Info: getServerInfo", 2);
                finishWork(Result.failure());
            }
        }

        @Override
        public void onFailure(JsonElement response, Throwable e) {
            FileLogger.info(TAG, "GET SERVER INFO: Failed to get server info.");
            failJob(job, "Error Checking Server Info: getServerInfo", 2);
            finishWork(Result.failure());
        }
    };

    /**
     * A reply and a failure both finish with success, so a failed decrement never fails the job.
     */
    private JsonCallback decrementQuotaCallback = new JsonCallback() {
        @Override
        public void onResponse(Response<JsonElement> response) {
            finishWork(Result.success());
        }

        @Override
        public void onFailure(JsonElement errorBody, Throwable e) {
            finishWork(Result.success());
        }
    };
}
