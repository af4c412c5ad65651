/*
 * Turns a queued job into an IPP print request. It reads the job's JSON settings, copies each one
 * present onto a JobOptions builder aimed at the destination device's address, and submits through
 * the PrintManager singleton. The job is marked started just before submission; the asynchronous
 * print callback then marks it completed or failed and finishes the work. Settings are parsed
 * inside their own try block, so a bad value stops further settings but not the print. Errors
 * outside that block, such as unparsable JSON, fail the job.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import ipp.job.JobOptions;
import ipp.job.PrintManager;
import app.log.FileLogger;
import app.print5.PrinterCapabilities;

import java.io.File;

import org.json.JSONObject;

public class IppPrintWorker extends BaseJobWorker {

    private static final String TAG = "IppPrintWorker";

    @Override
    void doJob() {
        FileLogger.verbose(TAG, "");

        // The request needs both the job and the destination address, so either being null fails
        // the work.
        if (job == null || destinationDevice == null) {
            failJob(job, "Error Releasing Job", 0);
            finishWork(ListenableWorker.Result.failure());
            return;
        }

        try {
            // The job file path becomes a file-scheme URI. The job's JSON data must parse as an
            // object, or the outer catch fails the job.
            Uri filePath = Uri.fromFile(new File(job.getFile()));
            JSONObject jsonObject = new JSONObject(job.getJsonData());
            JobOptions.Builder builder = new JobOptions.Builder(filePath, destinationDevice.getAddress());

            builder.setJobName(job.getName());
            FileLogger.verbose(TAG, "device name = " + destinationDevice.getName());

            PrinterCapabilities deviceInfo = destinationDevice.getPrinterDetails();
            FileLogger.verbose(TAG, "printer make and model = " + deviceInfo.getPrinterMakeAndModel());
            FileLogger.verbose(TAG, "firmware version = " + deviceInfo.getPrinterFirmwareVersion());

            // Settings are applied in order, and the first exception ends the sequence. Example:
            // if copies held "abc", getInt throws; tray, size, type, n-up and orientation stay
            // applied; color, duplex, hold and the rest are skipped; copies is set to 1.
            try {
                if (jsonObject.has("paperTray")) {
                    builder.setInputTray(jsonObject.getString("paperTray"));
                }

                if (jsonObject.has("paperSize")) {
                    builder.setMediaSize(jsonObject.getString("paperSize"));
                }

                if (jsonObject.has("paperType")) {
                    builder.setMediaType(jsonObject.getString("paperType"));
                }

                if (jsonObject.has("numberUp")) {
                    builder.setNup(jsonObject.getInt("numberUp"));
                }

                if (jsonObject.has("orientation")) {
                    builder.setOrientation(jsonObject.getString("orientation"));

                    // The IPP support flag is set only when orientation is present and the
                    // firmware is compatible. It is true when the certification string is
                    // non-empty.
                    boolean isFW4AndAbove = deviceInfo.getHasCompatibleFirmware();
                    FileLogger.verbose(TAG, "isFW4AndAbove = " + isFW4AndAbove);

                    if (isFW4AndAbove) {
                        String mopriaVersion = deviceInfo.getMopriaCertified();
                        FileLogger.verbose(TAG, "mopriaVersion = " + mopriaVersion);

                        if (!mopriaVersion.isEmpty()) {
                            FileLogger.verbose(TAG, "IPP is supported.");
                            builder.setIppSupport(true);
                        } else {
                            FileLogger.verbose(TAG, "IPP is not supported.");
                            builder.setIppSupport(false);
                        }
                    }
                }

                // Absent copies default to 1.
                if (jsonObject.has("copies")) {
                    builder.setCopies(jsonObject.getInt("copies"));

                    FileLogger.verbose(TAG, "copies = " + jsonObject.getInt("copies"));
                } else {
                    builder.setCopies(1);
                }

                // Color uses Boolean.parseBoolean, so only "true" in any case turns it on, and
                // values such as "yes" turn it off. An absent key means color.
                if (jsonObject.has("color")) {
                    String colorValue = jsonObject.getString("color");

                    builder.setColor(Boolean.parseBoolean(colorValue));

                    FileLogger.verbose(TAG, "color = " + colorValue);
                } else {
                    builder.setColor(true);

                    FileLogger.verbose(TAG, "color = true : default path");
                }

                // Duplex "off" in any case is normalized to "OFF", and other values pass through
                // unchanged. Absent duplex means "OFF".
                if (jsonObject.has("duplex")) {
                    String duplexValue = jsonObject.getString("duplex");
                    if (duplexValue.equalsIgnoreCase("OFF")) {
                        builder.setDuplex("OFF");
                    } else {
                        builder.setDuplex(jsonObject.getString("duplex"));
                    }
                } else {
                    builder.setDuplex("OFF");
                }

                // Hold types map to hold, key and type. RESERVE maps to STORE, VERIFY to PROOF and
                // REPEAT to ON, all public with an empty key. CONFIDENTIAL maps to ON and any
                // other value to OFF, both private with the stored holdKey. Every non-empty hold
                // type also needs holdUsername; a missing holdKey or holdUsername throws and is
                // handled by the catch below. An empty holdType leaves all hold settings unset.
                if (jsonObject.has("holdType")) {
                    String holdType = jsonObject.getString("holdType");

                    if (!TextUtils.isEmpty(holdType)){

                        switch (holdType) {
                            case "RESERVE":
                                builder.setHold("STORE");
                                builder.setHoldKey("");
                                builder.setHoldType("PUBLIC");
                                break;
                            case "VERIFY":
                                builder.setHold("PROOF");
                                builder.setHoldKey("");
                                builder.setHoldType("PUBLIC");
                                break;
                            case "REPEAT":
                                builder.setHold("ON");
                                builder.setHoldKey("");
                                builder.setHoldType("PUBLIC");
                                break;
                            case "CONFIDENTIAL":
                                builder.setHold("ON");
                                builder.setHoldKey(jsonObject.getString("holdKey"));
                                builder.setHoldType("PRIVATE");
                                break;
                            default:
                                builder.setHold("OFF");
                                builder.setHoldKey(jsonObject.getString("holdKey"));
                                builder.setHoldType("PRIVATE");
                                break;
                        }

                        builder.setUsername(jsonObject.getString("holdUsername"));
                        builder.setJobName(job.getName());
                        builder.setDuplicateHeldJobs("SAVE");
                    }
                }

                if (jsonObject.has("staple")) {
                    builder.setStaple(jsonObject.getString("staple"));
                }

                if (jsonObject.has("holePunch")) {
                    builder.setHolePunch(jsonObject.getString("holePunch"));
                }

                if (jsonObject.has("outputBin")) {
                    builder.setOutputBin(jsonObject.getString("outputBin"));
                }

                // With no source device, as in direct print, the range is always applied.
                if (jsonObject.has("numOfPages")) {
                    if (sourceDevice == null || (!sourceDevice.getType().equals("DEVICE_TYPE_LSP_CLOUD") && !sourceDevice.getType().equals("DEVICE_TYPE_LSP_PREMISE"))) {
                        // page range is not applied for LSP cloud and premise source devices
                        builder.setPageRange(jsonObject.getString("numOfPages"));
                    }
                }
            } catch (Exception e) {
                FileLogger.infoException(TAG, "exception ", e);

                // fall back to a single copy
                builder.setCopies(1);
            }

            // A job that is no longer queued is not printed. This check runs after option parsing
            // and before markJobStarted.
            if (isJobNotQueued(job)) {
                failJob(job, "Error Submitting Job", 0);
                finishWork(ListenableWorker.Result.failure());
                return;
            }

            markJobStarted(job);
            // doJob returns as soon as print is called; the work finishes only when
            // onPrintFinished reports the outcome.
            PrintManager.getInstance().print(getApplicationContext(), builder.build(), new PrintManager.PrintCallback() {

                @Override
                public void onPrintFinished(boolean isSuccessful) {
                    if (isSuccessful) {

                        markJobCompleted(job);
                        finishWork(ListenableWorker.Result.success());
                    } else {
                        failJob(job, "Error Releasing Job", 0);
                        finishWork(ListenableWorker.Result.failure());
                    }
                }
            });
        } catch (Exception e) {
            FileLogger.warningException(TAG, "exception ", e);

            failJob(job, "Error Releasing Job", 0);
            finishWork(ListenableWorker.Result.failure());
        }
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        FileLogger.verbose(TAG, "");

        return super.doWork();
    }

    public IppPrintWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

}
