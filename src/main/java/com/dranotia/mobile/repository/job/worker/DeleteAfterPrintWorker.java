/*
 * After the base class resolves the job and its devices, deletes the job's document through the
 * server client when the job data asks for delete-after-print; otherwise it succeeds at once. The
 * job's JSON is read twice: through Gson into JobData for the flag, and as a JSONObject for the
 * document and queue ids. Which user key is sent depends on whether the source is a cloud device.
 * A missing job or device, a failed response or malformed JSON marks the job failed and finishes
 * with failure.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import api.callback.JsonCallback;
import com.google.gson.reflect.TypeToken;
import app.log.FileLogger;
import app.jobs.model.JobData;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAfterPrintWorker extends BaseJobWorker {

    private static final String TAG = "DeleteAfterPrintWorker";
    /**
     * Keys read from the job's JSON data.
     */
    private static final String JSON_QUEUE_ID = "queueId";
    private static final String JSON_QUEUE_USERIDENTITY_ID = "queueUserIdentityId";
    private static final String JSON_DOCUMENT_ID = "documentId";

    public DeleteAfterPrintWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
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
        Context context = getApplicationContext();
        if (job == null) {
            // The job is null here, so failJob stores no status and only asks the job manager to
            // move on.
            failJob(job, "Error Deleting Job after Print: Job is null", 0);
            finishWork(Result.failure());
            return;
        }

        // the source device supplies the address data for the delete request
        if (sourceDevice == null) {
            failJob(job, "Error Deleting Job after Print: _sourceDevice is null", 0);
            finishWork(Result.failure());
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("address", sourceDevice.getAddress());
        bundle.putString("deviceType", sourceDevice.getType());
        bundle.putString("deviceId", sourceDevice.getId());

        JobData jobData = new Gson().fromJson(job.getJsonData(), new TypeToken<JobData>(){}.getType());
        Boolean deleteAfterPrint = Boolean.valueOf(jobData.getDeleteAfterPrint());

        // A false flag skips deletion and finishes with success.
        if (deleteAfterPrint) {
            try {
                JSONObject printJobData = new JSONObject(job.getJsonData());
                // getString throws JSONException when a key is missing; the handler below fails
                // the job.
                String documentId = printJobData.getString(JSON_DOCUMENT_ID);
                // The device type is compared ignoring case; cloud sources send
                // queueUserIdentityId as userIdentityId, others send queueId as user, and an empty
                // value leaves its key out.
                if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(sourceDevice.getType())) {
                    String queueUserIdentityId = printJobData.getString(JSON_QUEUE_USERIDENTITY_ID);
                    if (!TextUtils.isEmpty(queueUserIdentityId))
                        bundle.putString("userIdentityId", queueUserIdentityId);

                } else {
                    String queueId = printJobData.getString(JSON_QUEUE_ID);
                    if (!TextUtils.isEmpty(queueId))
                        bundle.putString("user", queueId);
                }

                // One-element list holding the document id for deleteDocuments.
                ArrayList<String> lstDevices = new ArrayList<>();
                lstDevices.add(documentId);

                serverClient.deleteDocuments(context, bundle, lstDevices, new JsonCallback() {
                    @Override
                    public void onResponse(Response<JsonElement> response) {

                        // A non-successful reply and a transport failure both fail the job with
                        // the same message.
                        if (response.isSuccessful()) {
                            FileLogger.info(TAG,"Deleting job after print SUCCESS ");
                            finishWork(Result.success());

                        } else {
                            failJob(job, "Error Deleting Job after Print: response not successful", 0);
                            finishWork(Result.failure());
                        }
                    }

                    @Override
                    public void onFailure(JsonElement response, Throwable e) {
                        failJob(job, "Error Deleting Job after Print: response not successful", 0);
                        finishWork(Result.failure());
                    }
                });
            } catch (JSONException e) {
                FileLogger.warningException(TAG,"", e);
                failJob(job, "Error Deleting Job after Print: json exception caught", 0);
                finishWork(Result.failure());
            }
        } else {
            finishWork(Result.success());
        }
    }
}
