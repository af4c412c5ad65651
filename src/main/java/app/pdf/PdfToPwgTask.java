/*
 * Captures each input file listed in the intent, one at a time, into one shared
 * AdvancedImageDocument, then finalizes that document into a single PDF and reports through
 * ResultCallback. doWork checks the input and starts processNextImage, which captures the file at
 * _processIndex. Each completion advances the index and calls processNextImage again, so captures
 * run strictly in sequence and the index is state shared by all the callbacks. Once the index
 * passes the end of the list, createPdfJob writes the PDF, and _finalizeCallback reports the
 * output path and page count, or an error. A nonzero rotate tuning key sends each capture through
 * an edit step that rotates it before the normal capture callback.
 */
package app.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dranotia.imaging.mobile.activities.api.MobileImagingResult;
import com.dranotia.imaging.mobile.api.AdvancedImageCaptureConfig;
import com.dranotia.imaging.mobile.api.AdvancedImageDocument;
import com.dranotia.imaging.mobile.api.AdvancedImageHandle;
import com.dranotia.imaging.mobile.api.AdvancedImagingCallback;
import com.dranotia.imaging.mobile.api.AdvancedImagingJob;
import com.dranotia.imaging.mobile.api.AdvancedImaging_base;
import com.dranotia.imaging.mrc.Mrc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.imaging.ImagingHelper;
import app.imaging.NativeHook;
import app.log.FileLogger;

public class PdfToPwgTask implements WorkTask, NativeHook {
    private static final String TAG = "PdfToPwgTask";

    private WeakReference<Context> _weakContext;
    private AdvancedImaging_base _api;

    private ArrayList<String> _uriList;
    private String _cacheDir;

    private ResultCallback _callback;
    private NativeHook _native;

    private AdvancedImageDocument _document;
    private Bundle _tuningKeys;
    private Integer rotation;

    private int _numOfPages = 1;
    private String _strOutputName;
    /**
     * Per instance, so tasks do not share it. Each constructor resets it to 0.
     */
    private int _processIndex;
    private boolean _showLoadingUi = false;

    private ImagingHelper _imagingUtils;

    public PdfToPwgTask(Context context, Intent params, AdvancedImaging_base api, ResultCallback callback) {

        _weakContext = new WeakReference<>(context);
        _api = api;
        _callback = callback;
        _native = this;

        _document = new AdvancedImageDocument();

        _processIndex = 0;
        // This list may be null or empty. doWork reports each case as a different error instead of
        // starting any capture.
        _uriList = params.getStringArrayListExtra("INPUT_FILES");
        _numOfPages = params.getIntExtra("NUM_OF_PAGES", 1);
        _strOutputName = params.getStringExtra("OUTPUT_NAME");
        _showLoadingUi = params.getBooleanExtra("SHOW_LOADING_UI", false);
        _tuningKeys = params.getBundleExtra("EXTRA_TUNING_KEYS");

        // _imagingUtils is always null at this point in the constructor, so the helper is fetched
        // here and the cache directory is worked out once.
        if (this._imagingUtils == null) this._imagingUtils = ImagingHelper.getInstance();
        _cacheDir = this._imagingUtils.getCacheDirectory(_weakContext.get());
    }

    private void applyPdfOptions(AdvancedImageCaptureConfig captureConfig, Bundle pdfTuningKeys){
        // A null bundle adds nothing. Each string key is set only when non-empty, except
        // imagePhysicalSize, which defaults to "fromtile" and is therefore always set.
        if(pdfTuningKeys != null) {
            String pdfMediaSize = pdfTuningKeys.getString("pdfMediaSize", "");
            String pdfMediaBorder= pdfTuningKeys.getString("pdfMediaBorder", "");
            String pdfMediaOrientation = pdfTuningKeys.getString("pdfMediaOrientation", "");
            String pdfMediaOrigin = pdfTuningKeys.getString("pdfMediaOrigin", "");
            String forceColorDepth = pdfTuningKeys.getString("forceColorDepth", "");
            String pdfVersion = pdfTuningKeys.getString("pdfVersion", "");
            String pdfTitle = pdfTuningKeys.getString("pdfTitle", "");
            // A nonzero rotation replaces the capture callback set earlier in processNextImage
            // with _rotateCallback. This works only because applyPdfOptions runs after that
            // setCallback call.
            rotation = pdfTuningKeys.getInt("rotate", 0);
            if(rotation != 0){
                captureConfig.setCallback(_rotateCallback);
            }
            setTuningKeyIfNotEmpty(captureConfig, "pdfMediaSize", pdfMediaSize);
            setTuningKeyIfNotEmpty(captureConfig, "pdfMediaBorder", pdfMediaBorder);
            setTuningKeyIfNotEmpty(captureConfig, "pdfMediaOrientation", pdfMediaOrientation);
            setTuningKeyIfNotEmpty(captureConfig, "pdfMediaOrigin", pdfMediaOrigin);
            setTuningKeyIfNotEmpty(captureConfig, "forceColorDepth", forceColorDepth);
            setTuningKeyIfNotEmpty(captureConfig, "pdfVersion", pdfVersion);
            setTuningKeyIfNotEmpty(captureConfig, "pdfTitle", pdfTitle);
            String imagePhysicalSize = pdfTuningKeys.getString("imagePhysicalSize", "fromtile");
            setTuningKeyIfNotEmpty(captureConfig, "imagePhysicalSize", imagePhysicalSize);
        }
    }

    private void setTuningKeyIfNotEmpty(AdvancedImageCaptureConfig captureConfig, String key, String value) {
        if (!value.isEmpty()) {
            captureConfig.setTuningKey(key, value);
        }
    }

    // Called for each image to capture
    private void processNextImage() {
        // When the index reaches the list size, every file has been tried and the PDF step starts.
        if (_processIndex < _uriList.size()) {
            String itemUri = _uriList.get(_processIndex);
            AdvancedImageCaptureConfig config = _api.createCaptureFromUri(itemUri);
            config.setCropEnabled(false);
            config.setDisableProgressDialogs(true);
            config.setCacheUri(_cacheDir);

            config.setDocumentType("photo");

            config.setTuningKey("enableClean", "false");

            config.setTuningKey("imagePhysicalSize", "fromtile");

            config.setCallback(_captureCallback);
            // A file of several pages (a multi-page TIFF) comes back as one batch: all go in.
            config.enableBatchCapture(pages -> {
                _document.getImages().addAll(pages.getImages());
                _processIndex++;
                processNextImage();
            }, false, false);

            // This must stay after setCallback(_captureCallback), so that a rotation request can
            // override that callback.
            applyPdfOptions(config, _tuningKeys);

            FileLogger.logUnfiltered(TAG, "capture index : "+_processIndex);
            _api.doCapture(config);
        } else {
            FileLogger.logUnfiltered(TAG, "capture is done.");
            createPdfJob();
        }
    }

    private void createPdfJob() {
        // Zero images means every capture failed or returned nothing. The caller then gets a
        // "Processing failed" result, and no job is created.
        if (_document.getImageCount() > 0) {
            AdvancedImagingJob job = _api.createJob();

            job.setFormat("pdf");
            String tempPdfDir = _imagingUtils.getPdfTempDirectory(_weakContext.get());
            job.setAbsoluteOutputName(_imagingUtils.buildPath(tempPdfDir, _strOutputName, "pdf", true));
            job.setDisableProgressDialog(true);

            job.addImageDoc(_document);
            job.setCallback(_finalizeCallback);
            FileLogger.logUnfiltered(TAG,"converting to pdf...");
            _api.finalize(job);
        } else {
            MobileImagingResult result = new MobileImagingResult();
            result.setError("Processing failed");
            _callback.onResult(result);
        }
    }

    /* called after each image captured */
    private AdvancedImagingCallback _captureCallback = new AdvancedImagingCallback() {
        @Override
        public void finished(AdvancedImageHandle imageHandle) {

            // The URI is used only for logging. A failed capture is logged and skipped, and the
            // loop moves on instead of stopping.
            String uri = _uriList.get(_processIndex);

            if (imageHandle.isComplete()) {
                FileLogger.logUnfiltered(TAG, "success : "+uri);
                _document.addImage(imageHandle);
            } else {
                FileLogger.logUnfiltered(TAG, "error : "+uri+" reason : "+imageHandle.statusStr);
            }
            // The index advances before the recursive call, so the next call picks the following
            // file or ends the loop.
            _processIndex++;
            processNextImage();
        }
    };
    /* called after each image captured when a rotation is requested */
    private AdvancedImagingCallback _rotateCallback = new AdvancedImagingCallback() {
        @Override
        public void finished(AdvancedImageHandle captureHandle) {

            // Only a complete capture is edited. The rotated result then goes to _captureCallback,
            // so the index still advances exactly once per file. An incomplete capture skips the
            // edit and goes straight to that callback.
            if (captureHandle.isComplete() && rotation != null) {
                AdvancedImageCaptureConfig imgConfig = _api.createEdit(captureHandle);
                imgConfig.setRotate(rotation);
                imgConfig.setCallback(_captureCallback);
                _api.doCapture(imgConfig);
            } else {
                _captureCallback.finished(captureHandle);
            }
        }
    };

    /* called when completed to convert to pdf */
    private AdvancedImagingCallback _finalizeCallback = new AdvancedImagingCallback() {
        @Override
        public void finished(AdvancedImageHandle outputHandle) {

            if (outputHandle.isComplete()) {
                FileLogger.logUnfiltered(TAG, "images to pdf conversion complete.");
                Uri pdfUri = outputHandle.getDocumentUri();
                if (pdfUri == null) {
                    FileLogger.verbose(TAG,"error : pdf uri is NULL");
                    MobileImagingResult result = new MobileImagingResult();
                    result.setError("Processing failed");
                    _callback.onResult(result);
                } else {
                    MobileImagingResult result = new MobileImagingResult();
                    try {
                        String[] filenames = new String[1];
                        filenames[0] = pdfUri.getPath();
                        result.jsonResult.put("output_filenames", filenames);
                        // This counts input files, not captured images. For example, 3 files with
                        // one failed capture still report 3, and a multi-page TIFF counts as 1.
                        result.jsonResult.put("page_count", _uriList.size());
                        FileLogger.logUnfiltered(TAG, " images to pdf conversion success");
                        _callback.onResult(result);
                    } catch (Exception e) {
                        FileLogger.verbose(TAG,"error : output filenames exception");
                        MobileImagingResult errorResult = new MobileImagingResult();
                        errorResult.setError("Processing failed");
                        _callback.onResult(errorResult);
                    }
                }
            } else {
                FileLogger.verbose(TAG,"error : "+outputHandle.statusStr);
                MobileImagingResult result = new MobileImagingResult();
                result.setError("Processing failed");
                _callback.onResult(result);
            }
            FileLogger.logUnfiltered(TAG, "end of ImageToPdfTask");
        }
    };

    @Override
    public void doWork() {
        FileLogger.logUnfiltered(TAG, "start ImageToPdfTask doWork()");

        // A missing list and an empty list give different error messages. Capturing starts only
        // when there is at least one entry.
        if (_uriList == null) {
            MobileImagingResult result = new MobileImagingResult();
            result.setError("Missing parameters");
            _callback.onResult(result);
        } else if (_uriList.isEmpty()) {
            MobileImagingResult result = new MobileImagingResult();
            result.setError("File cannot be opened");
            _callback.onResult(result);
        } else {
            // The native library is loaded before the first capture, and any failure there is
            // swallowed.
            _native.checkNativeLibrary();
            processNextImage();
        }
    }

    @Override
    public void checkNativeLibrary() {
        //force load native library
        try {
            Mrc.mrcVersion();
        } catch (Exception e) {}
    }
}
