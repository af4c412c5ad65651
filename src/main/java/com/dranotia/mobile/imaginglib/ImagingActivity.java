/*
 * Runs one PDF task chosen by the launching intent's REQUEST_CODE extra and returns its outcome to
 * the caller as an activity result. Code 2 starts a PdfPreviewTask and code 3 a PdfToPwgTask, each
 * given this activity as its result callback; any other code fails at once. onResult turns the
 * imaging result into either an error reply or a success reply, and both replies call finish.
 */
package com.dranotia.mobile.imaginglib;

import android.content.Intent;
import android.os.Bundle;

import app.pdf.PdfPreviewTask;
import app.pdf.PdfToPwgTask;
import app.pdf.WorkTask;

import app.log.FileLogger;

import com.dranotia.imaging.mobile.activities.api.MobileImagingResult;
import com.dranotia.imaging.mobile.api.AdvancedImagingActivity;

import org.json.JSONObject;

public class ImagingActivity extends AdvancedImagingActivity implements WorkTask.ResultCallback {

    private static final int PDF_PWG_REQUEST = 1;
    private static final String TAG = "ImagingActivity";

    @Override
    public void onResult(MobileImagingResult mobileImagingResult) {
        FileLogger.logUnfiltered(TAG, "AdvancedImagingCallback finished");
        if (mobileImagingResult.isError()) {
            sendErrorResult(mobileImagingResult.statusStr);
        } else {
            FileLogger.logUnfiltered(TAG, "parsing result...");
            JSONObject result = mobileImagingResult.jsonResult;
            // The stored value is cast straight to String[]; the length check that follows guards
            // the outputFiles[0] read in sendSuccessResult.
            final String[] outputFiles = (String[]) result.opt("output_filenames");
            // optInt falls back to 1 when page_count is absent or not numeric.
            int pageCount = result.optInt("page_count", 1);

            if (outputFiles.length > 0) {
                sendSuccessResult(outputFiles, pageCount);
            } else {
                sendErrorResult("Failed to parse output names");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        FileLogger.logUnfiltered(TAG,"onCreate");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0, which reaches the default branch and returns "Invalid
            // request".
            handleRequest(intent.getIntExtra("REQUEST_CODE", 0), intent);
        }
    }

    @Override
    protected void onDestroy() {
        FileLogger.logUnfiltered(TAG,"onDestroy");
        super.onDestroy();
    }

    public void handleRequest(int requestCode, Intent data) {
        switch (requestCode) {
            case 2:
                new PdfPreviewTask(this, data, api(), this).doWork();
                break;

            case 3:
                new PdfToPwgTask(this, data, api(), this).doWork();
                break;

            default:
                sendErrorResult("Invalid request");
        }
    }

    protected void sendErrorResult(String msg) {
        FileLogger.logUnfiltered(TAG,"sendErrorResult");
        FileLogger.logUnfiltered(TAG,"error : " + msg);
        Intent data = new Intent();
        data.putExtra("ERROR_MSG", msg);
        // RESULT_FIRST_USER lets callers tell a reported error apart from RESULT_CANCELED, and
        // ERROR_MSG carries the text.
        setResult(RESULT_FIRST_USER, data);
        finish();
    }

    protected void sendSuccessResult(String[] outputFiles, int count) {
        FileLogger.logUnfiltered(TAG, "sendSuccessResult");
        Intent data = new Intent();
        // The first path is also stored under its own key for callers that expect a single file.
        data.putExtra("output_file", outputFiles[0]);
        data.putExtra("output_files", outputFiles);
        data.putExtra("page_count", count);
        setResult(RESULT_OK, data);
        finish();
    }
}
