/*
 * Decides whether a PDF job must be converted to PostScript before printing and, when it must,
 * hands the file to ImagingClient, which converts and submits it asynchronously. doJob picks the
 * workflow from whether a source device exists, then either finishes the work at once or calls
 * convertPdfToPostscript, whose callbacks finish it later. On a successful conversion
 * recordConvertedFile points the job at the output file and saves a fingerprint of it through
 * jobManager. doWork fills the collaborator fields before handing off to the base class, since
 * doJob and the conversion path read them.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.dranotia.mobile.imaginglib.ImagingClient;
import com.dranotia.mobile.imaginglib.ImagingJob;

import app.jobs.model.PrintSettings;
import app.log.FileLogger;
import app.print5.PrinterCapabilities;

import java.io.File;
import java.util.Date;

/**
 * Converts PDF jobs to PostScript when the destination device needs it,
 * for both the print release and the direct print workflow.
 */
public class FileFormatConverterWorker extends BaseJobWorker implements JobFileProvider {

    private static final String TAG = "FileFormatConverterWorker";
    /**
     * These collaborators start null; initDependencies2 fills only those still null, so a test can
     * set doubles first and keep them. By default the worker itself serves as the JobFileProvider
     * and the BaseJobWorker.
     */
    private Context _context;
    private ImagingClient _imagingClient;
    private JobFileProvider _mockUtils;
    private BaseJobWorker _baseWorker;

    /**
     * Reads the job's print settings from its JSON with the provider's Gson, builds an ImagingJob
     * for the job file's URI and starts conversion. It returns at once, and only the callback
     * finishes the work. A premise source gets an empty page range instead of the stored pages.
     */
    private void convertPdfToPostscript(boolean isPremise){
        File input = new File(job.getFile());
        Uri filePath = _mockUtils.getUriForFile(input);
        FileLogger.verbose(TAG, "START convertPdfToPostscript");
        PrintSettings printSettings = _mockUtils.getGson().fromJson(
                job.getJsonData(),
                PrintSettings.class
        );
        String pages = isPremise ? "" : printSettings.getPages();
        // Duplex maps to an integer: "LONGEDGE" gives 1, "SHORTEDGE" gives 2, and anything else,
        // null included, gives 0. Color is true only for "true" in any case.
        ImagingJob imagingJob = new ImagingJob.ImagingJobBuilder(filePath, job.getName())
                .setColor(Boolean.parseBoolean(printSettings.getColor()))
                .setDuplex("LONGEDGE".equals(printSettings.getDuplex()) ? 1 : "SHORTEDGE".equals(printSettings.getDuplex()) ? 2 : 0)
                .setOrientation(printSettings.getOrientation())
                .setMediaSize(printSettings.getPaperSize())
                .setInputTray(printSettings.getPaperTray())
                .setPageRange(pages)
                .build();

        // Both callback branches fail or finish the work, so every outcome ends it. A reported
        // success whose output file cannot be found is still treated as a failure.
        _imagingClient.convertAndSubmit(_context, imagingJob, new ImagingClient.ResultCallback() {
            @Override
            public void onError(String errorMessage) {
                FileLogger.verbose(TAG, "pdf to ps conversion error");
                FileLogger.verbose(TAG, "END convertPdfToPs");
                failJob(job, "Error Submitting Job", 0);
                finishWork(ListenableWorker.Result.failure());
            }

            @Override
            public void onSuccess(String outputFile) {
                if (recordConvertedFile(outputFile)) {
                    FileLogger.verbose(TAG, "pdf to ps conversion success");
                    FileLogger.verbose(TAG, "END convertPdfToPs");
                    finishWork(ListenableWorker.Result.success());
                } else {
                    FileLogger.verbose(TAG, "pdf to ps conversion update error");
                    FileLogger.verbose(TAG, "END convertPdfToPs");
                    failJob(job, "Error Submitting Job", 0);
                    finishWork(ListenableWorker.Result.failure());
                }
            }
        });
    }

    /**
     * Points the job at the converted file and saves a fingerprint: the hashCode of the
     * last-modified Date's string followed by the file length, stored as decimal text.
     * FileVerificationWorker recomputes this same value. Returns false without touching the job
     * when the file is absent.
     */
    private boolean recordConvertedFile(String outputFile) {
        FileLogger.verbose(TAG, "");
        File file = new File(outputFile);
        if (file.exists()) {
            Date date = new Date(file.lastModified());
            long timestamp = file.length();
            String output = date.toString() + timestamp;
            int fileHash = output.hashCode();

            job.setFile(file.getPath());
            job.setFileHash(fileHash + "");
            jobManager.updateJob(job);
            return true;
        }
        return false;
    }

    @Override
    protected void doJob() {
        FileLogger.verbose(TAG, "");

        String mimeType = job.getMimetype();
        FileLogger.verbose(TAG, "mimetype : " + mimeType);

        // Only PDFs are considered; any other MIME type finishes with success and the file
        // unchanged. getMimetype must be non-null here.
        if (mimeType.equals("application/pdf")) {
            // A missing source device counts as DEVICE_TYPE_UNKNOWN, so the premise flag is false
            // in the direct print workflow.
            String deviceType = (sourceDevice == null ? "DEVICE_TYPE_UNKNOWN" : sourceDevice.getType());
            Boolean isDeviceTypePremise = "DEVICE_TYPE_LSP_PREMISE".equals(deviceType);
            PrinterCapabilities printerDetails = destinationDevice.getPrinterDetails();
            boolean pwgRasterSupported = printerDetails.getSupportsPwgRaster();
            boolean isFW4AndAbove = printerDetails.getHasCompatibleFirmware();

            // there is no source device yet
            boolean isDirectPrintWorkflow = sourceDevice == null;
            // The two workflow flags are complements, so exactly one branch below runs.
            boolean isSoltaVioWorkflow = sourceDevice != null;
            boolean useDefaultPrintSettings = destinationDevice.isDefaultPrintSettings(job, _mockUtils);

            if (isSoltaVioWorkflow) {
                FileLogger.verbose(TAG, "print release workflow");

                // Print release converts only when the destination supports PWG raster; otherwise
                // it finishes at once.
                if (pwgRasterSupported) {
                    FileLogger.verbose(TAG, "destination device is 2xx, need to convert PDFToPostscript");
                    convertPdfToPostscript(isDeviceTypePremise);
                    return;
                }

                FileLogger.verbose(TAG, "processing job done for print release workflow");
                _baseWorker.finishWork(ListenableWorker.Result.success());
            } else if (isDirectPrintWorkflow) {
                FileLogger.verbose(TAG, "direct print workflow");

                // Direct print converts when PWG raster is supported, or when the firmware is not
                // compatible and the job's settings differ from the defaults. Example: no PWG
                // raster, incompatible firmware and non-default settings gives a conversion; the
                // same case with default settings finishes without one.
                boolean isConversionNeeded = false;
                if (pwgRasterSupported) {
                    isConversionNeeded = true;
                } else {
                    // older firmware with non-default print settings
                    if (!isFW4AndAbove && !useDefaultPrintSettings) {
                        isConversionNeeded = true;
                    }
                }

                if (isConversionNeeded) {
                    FileLogger.verbose(TAG, "destination device is pre-Moja with non-default settings");

                    convertPdfToPostscript(isDeviceTypePremise);
                    return;
                }

                FileLogger.verbose(TAG, "processing job done for direct print workflow");
                _baseWorker.finishWork(ListenableWorker.Result.success());
            }
        } else {
            FileLogger.verbose(TAG, "no need for file format conversion, document not a PDF");
            _baseWorker.finishWork(ListenableWorker.Result.success());
        }
    }

    protected void initDependencies2() {
        if (_imagingClient == null) {
            this._imagingClient = new ImagingClient();
        }

        if (_mockUtils == null) {
            this._mockUtils = this;
        }

        if (_baseWorker == null) {
            this._baseWorker = this;
        }

        if (_context == null) {
            this._context = getApplicationContext();
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        FileLogger.verbose(TAG, "");
        initDependencies2();

        return super.doWork();
    }

    public FileFormatConverterWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public Gson getGson() {
        return new Gson();
    }

    @Override
    public Uri getUriForFile(File input) {
        return Uri.fromFile(input);
    }
}
