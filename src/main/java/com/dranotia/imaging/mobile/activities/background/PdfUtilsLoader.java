package com.dranotia.imaging.mobile.activities.background;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.loader.content.AsyncTaskLoader;

import com.dranotia.imaging.mrc.PdfResources;
import com.dranotia.imaging.mrc.PdfUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one PDF job chosen by jobSettings.format. The Boolean result only says the work ran; the
 * converter's outcome is reported through getPdfParseResult.
 */
public class PdfUtilsLoader extends AsyncTaskLoader<Boolean> {
    private static String mTag = "PdfUtilsLoader";

    private JSONObject mArgObj;

    private Boolean mResult = Boolean.FALSE;
    private String mUUID;

    // inputs
    private String mSrcFilename;         // rqd
    private String[] mOutFilenames;      // rqd
    private String mOwnerPW;               // opt
    private String mXpdfrcAppend = null; // pdf xpdfrc file opt
    private int[] mPageNums;             // opt - array
    private int mResolution = 200;       // opt
    private double mMediaWidth = 612.0;  // opt (US Letter)
    private double mMediaHeight = 792.0; // opt (US Letter)
    private boolean mforceMono = false;  // non JSON controlled
    private boolean mForceShortEdge = true;
    private int mDuplexMode = 0;         // non JSON controlled
    private int mrotate = -1;            // opt

    private String mPjlblock = null; // opt (PDL commands)

    // need to do this to get tmp_dir then xpdf resources using PdfResources class
    private String mTempDirPath;
    private String mXpdfResourcePath;

    /**
     * Stays -1 if the JSON lacks a required key or a converter's argument check fails, since no
     * converter result is stored then.
     */
    private int mRc;

    public PdfUtilsLoader(Context context, JSONObject argObj, String tempDirPath, String uuid) {
        super(context);

        mArgObj = argObj;
        mTempDirPath = tempDirPath;

        mRc = -1;
        mUUID = uuid;
    }

    /**
     * Only the first output filename is used for PostScript.
     */
    private int doPdfToPs() {
        if (!verifyArgs())
            return -1;

        return PdfUtils.convertToPs(
                mSrcFilename, mOutFilenames[0], mOwnerPW, mPageNums,
                mTempDirPath, mXpdfResourcePath, mResolution);
    }

    private int doPdfToPwg() {
        if (!verifyArgs())
            return -1;

        return PdfUtils.convertToPwg(mSrcFilename, mOutFilenames[0], mOwnerPW, mPageNums,
                mTempDirPath, mXpdfResourcePath,
                mPjlblock, mResolution, mMediaWidth, mMediaHeight, mforceMono, mrotate, mDuplexMode, mForceShortEdge);
    }

    /**
     * Raster output takes the whole output-filename array; the other formats use only the first
     * entry.
     */
    private int doPdfToRaster() {
        if (!verifyArgs())
            return -1;

        return PdfUtils.convertToRaster(
                mSrcFilename, mOutFilenames, mOwnerPW, mPageNums,
                mTempDirPath, mXpdfResourcePath, mResolution);
    }

    private int doPdfToTxt() {
        if (!verifyArgs())
            return -1;

        return PdfUtils.convertToText(mSrcFilename, mOutFilenames[0],
                mOwnerPW, mPageNums, mTempDirPath, mXpdfResourcePath);
    }

    /**
     * Besides checking inputs, this sets the temp dir and xpdf resource path, so every converter
     * must call it before using them. Returns false on null or empty outputs, a null source, or
     * resources that could not be set up.
     */
    private boolean verifyArgs() {
        if (mOutFilenames == null || (mOutFilenames.length <= 0))
            return false; // no outputs specified - nothing to do

        if (mSrcFilename == null) {
            return false; // no input to work on
        }

        Context context = getContext();

        PdfResources pdfResources = new PdfResources(context.getApplicationContext().getExternalFilesDir(null), context.getAssets());

        PdfResources.Resource resources = pdfResources.setupResources(mXpdfrcAppend);

        // Replaces the temp dir path passed to the constructor.
        mTempDirPath = resources.tmp_dir;
        mXpdfResourcePath = resources.xpdf_res;

        // no point in running if we don't have access to temp dir or pdf resources
        if (mTempDirPath == null || mXpdfResourcePath == null) {
            return false;
        }

        return true;
    }

    /**
     * Get the original arg object, with the converter's return code
     * added as "pdfParseResultRc".
     *
     * @return The argument JSONObject including the conversion return code
     */
    public JSONObject getPdfParseResult() {
        // If put fails, the object is returned without the return code.
        try {
            mArgObj.put("pdfParseResultRc", mRc);
        } catch (JSONException e) {
        }
        return mArgObj;
    }

    @Override
    protected void onStartLoading() {

        // Once a result exists, deliver it again instead of rerunning the conversion.
        if (mResult) {
            deliverResult(mResult);
        } else {
            forceLoad();
        }
        return;
    }

    @Override
    public Boolean loadInBackground() {

        try {
            JSONObject jobSettings = mArgObj.getJSONObject("jobSettings");

            // set source filename
            mSrcFilename = jobSettings.getString("pdfSrcFilename");

            // get output filename array
            JSONObject outputSettings = mArgObj.getJSONObject("output");

            if (outputSettings.has("pdfParseOutputFilenames")) {
                JSONArray tmpOutFilenames = outputSettings.getJSONArray("pdfParseOutputFilenames");
                mOutFilenames = new String[tmpOutFilenames.length()];
                for (int i = 0; i < tmpOutFilenames.length(); i++) {
                    mOutFilenames[i] = (String) tmpOutFilenames.get(i);
                }
            } else {
                mOutFilenames = null; // not set - error condition
            }

            // get page num array if present
            if (outputSettings.has("pdfParsePageNums")) {
                JSONArray tmpPageNums = outputSettings.getJSONArray("pdfParsePageNums");
                mPageNums = new int[tmpPageNums.length()];
                for (int i = 0; i < tmpPageNums.length(); i++) {
                    // optInt yields 0 for entries that are not numbers.
                    mPageNums[i] = tmpPageNums.optInt(i);
                }
            } else {
                mPageNums = null;
            }

            // Defaults to 200 dpi when the key is absent.
            mResolution = Integer.parseInt(outputSettings.optString("pdfParseResolution", "200"));

            // A null value means no owner password is passed on.
            mOwnerPW = outputSettings.optString("pdfParseOwnerPW", null);
            String format = jobSettings.optString("format");

            // optString returns "" for a missing format, so an absent or unknown format falls
            // through to the page count.
            if (format.equalsIgnoreCase("pwg"))
                mRc = doPdfToPwg();
            else if (format.equalsIgnoreCase("ps"))
                mRc = doPdfToPs();
            else if (format.equalsIgnoreCase("txt"))
                mRc = doPdfToTxt();
            else if (format.equalsIgnoreCase("ppm"))
                mRc = doPdfToRaster();
            else if (format.equalsIgnoreCase("jpg"))
                mRc = doPdfToRaster();
            else
                mRc = doGetPageCount();
        } catch (JSONException e) {
            // This can be ignored
        }

        // Set to TRUE even after a JSON error or a failed conversion; mRc carries the outcome.
        mResult = Boolean.TRUE;

        return mResult;
    }

    /**
     * Get the page count of the input filename and place the result in the return code.
     *
     * @return Page count or failure code.
     */
    private int doGetPageCount() {
        // Does not call verifyArgs, so it needs no output names or xpdf resources.
        return PdfUtils.getPdfPageCount(mSrcFilename, mOwnerPW);
    }

    public String getUUID() {
        return mUUID;
    }
}
