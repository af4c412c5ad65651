/*
 * Releases a stored document to a printer through the server's quick-release call. The job's JSON
 * is parsed as JobData, and its printer address and device fields are copied into a Bundle of
 * options. The single document id is then sent. The callback marks the job completed or failed and
 * finishes the work; on success only, it also notifies jobManager.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import api.callback.JsonCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.jobs.model.JobData;
import app.log.FileLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Response;

import com.google.gson.JsonElement;

public class QuickReleaseWorker extends BaseJobWorker {
    private static final String TAG = "QuickReleaseWorker";
    private JsonCallback callback;

    @Override
    void doJob() {
        FileLogger.logUnfiltered(TAG, "");

        // Without a job there is no JobData to send, so the work fails at once.
        if (job == null) {
            failJob(job, "Error Quick Release", 0);
            finishWork(ListenableWorker.Result.failure());
            return;
        }

        // set job data
        Gson gson = new Gson();
        Type originalType = new TypeToken<JobData>() {}.getType();
        JobData jobData = (JobData) gson.fromJson(job.getJsonData(), originalType);
        Bundle options = new Bundle();
        options.putString("printerIpAddress", jobData.getPrinterIpAddress());
        // The request is sent with asynchronous and keep both set to true; these are fixed, not
        // taken from the job.
        options.putBoolean("asynchronous", true);
        options.putBoolean("keep", true);
        options.putString("deviceId", jobData.getDeviceId());
        options.putString("address", jobData.getAddress());
        options.putString("deviceType", jobData.getDeviceType());
        // Each worker releases exactly one document, the job's documentId.
        ArrayList<String> jobIds = new ArrayList<>();
        jobIds.add(jobData.getDocumentId());

        serverClient.quickReleaseDocuments(getApplicationContext(), options, jobIds, new JsonCallback() {
            @Override
            public void onResponse(Response<JsonElement> response) {
                // Any successful response counts as success, and the body is not inspected. The released flag
                // is set after the work is finished.
                if (!response.isSuccessful()) {
                    failJob(job, "Error Quick Release", 0);
                    finishWork(ListenableWorker.Result.failure());
                    return;
                }
                markJobCompleted(job);
                finishWork(ListenableWorker.Result.success());

                jobManager.notifyQuickReleaseCallback(true);
            }

            @Override
            public void onFailure(JsonElement responseBody, Throwable t) {
                failJob(job, "Error Quick Release", 0);
                finishWork(ListenableWorker.Result.failure());
            }
        });
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        FileLogger.logUnfiltered(TAG, "");

        return super.doWork();
    }

    public QuickReleaseWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}
