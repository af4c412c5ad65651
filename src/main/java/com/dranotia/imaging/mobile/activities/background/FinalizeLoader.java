/*
 * Builds one command line for the Mrc converter from a JSON job description and runs it to produce
 * the finished document. doConvert reads jobSettings, output, images and the optional cloneImages.
 * It adds format flags first, then for each image the options from its MobileImagingParms followed
 * by its original file path, then the clone image paths, and last the output path. The output path
 * is kept for getOutputUri; a JSON error in loadInBackground clears it, yet the loader still
 * reports true.
 */
package com.dranotia.imaging.mobile.activities.background;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dranotia.imaging.mobile.activities.FormatEnum;
import com.dranotia.imaging.mobile.activities.MediaOrientation;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.activities.MrcUtil;
import com.dranotia.imaging.mobile.activities.PageSizeEnum;
import com.dranotia.imaging.mobile.activities.api.MobileImagingResult;
import com.dranotia.imaging.mrc.Mrc;

import java.io.File;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to finalize a batched operation in background.
 */
public class FinalizeLoader extends androidx.loader.content.AsyncTaskLoader<Boolean> {
    private final static String tag = "FinalizeLoader";
    private Boolean mResult = false;
    private JSONObject mArgObj = null;
    private String mOutputDirPath = null;
    private String mUUID;
    /**
     * The full output path: set by doConvert, and set to null by loadInBackground on a JSON error.
     */
    private String mOutputUriStr;

    public FinalizeLoader(Context context, JSONObject docArg, String sourceCacheDir, String uuid) {
        super(context);
        mArgObj = docArg;
        mOutputDirPath = sourceCacheDir;
        mUUID = uuid;
    }

    /**
     * Matching is case-insensitive. tiffFlate adds no flags, tiffJpeg adds lzw bitmap and jpeg
     * contone compression, and tiffV6 adds g3 and packbits. Any other value, including a missing
     * one, adds lzw for both.
     */
    private void addTIFFCompressionFlags(Vector<String> parms, JSONObject options) {
        String tiffCompression = options.optString("tiffCompression", "default");
        if (!tiffCompression.equalsIgnoreCase("tiffFlate")) {
            if (tiffCompression.equalsIgnoreCase("tiffJpeg")) {
                parms.add("--bitmapcompression=lzw");
                parms.add("--contonecompression=jpeg");
            } else if (tiffCompression.equalsIgnoreCase("tiffV6")) {
                parms.add("--bitmapcompression=g3");
                parms.add("--contonecompression=packbits");
            } else {
                // default: if unsupported or default then assume tiffLZW
                parms.add("--bitmapcompression=lzw");
                parms.add("--contonecompression=lzw");
            }
        }
    }

    /**
     * Copies a job setting into the image's tuning options only when the key exists, so the parms
     * keep their own value otherwise.
     */
    private void addTuningIfPresent(MobileImagingParms parms, JSONObject jobSettings, String key) {
        if (jobSettings.has(key)) {
            parms.setTuningOpt(key,jobSettings.optString(key,""));
        }
    }

    private MobileImagingResult doConvert(JSONObject arguments, String currentDir)
            throws JSONException {
        // These three keys are required and throw JSONException when missing. cloneImages is
        // optional and stays null when absent.
        JSONObject jobSettings = arguments.getJSONObject("jobSettings");
        JSONObject output = arguments.getJSONObject("output");
        JSONArray images = arguments.getJSONArray("images");
        JSONArray cloneImages = null;
        try {
            cloneImages = arguments.getJSONArray("cloneImages");
        } catch (JSONException e) {
            // do nothing
        }

        FormatEnum format = FormatEnum.parse(jobSettings.optString("format"));
        String outUri = output.optString("outputUri");
        String absUri = output.getString("outputUri");
        // An absolute: prefix gives a full path with the prefix removed. Otherwise the value is
        // appended to currentDir as it is, with no separator added: "/cache/" plus "out.pdf" gives
        // "/cache/out.pdf".
        if (absUri.startsWith("absolute:")) {
            mOutputUriStr = absUri.replaceFirst("absolute:", "");
        } else {
            mOutputUriStr = currentDir + outUri;
        }

        int pdfPicRotation = 0;

        Vector<String> arga = new Vector<String>();
        arga.add("-v");
        if (format == FormatEnum.eTIFF) {
            arga.add("-Ot");
            addTIFFCompressionFlags(arga, jobSettings);
        } else if (format == FormatEnum.ePDF) {
            String pdfVersionOverride = getPDFVersion(jobSettings);
            if (pdfVersionOverride != null) {
                arga.add("--compat");
                arga.add(pdfVersionOverride);
            }
            String pdfTitle = getPDFTitle(jobSettings);
            if (pdfTitle != null) {
                arga.add("--title");
                arga.add(pdfTitle);
            }
        }
        for (int j = 0; j < images.length(); j++) {
            JSONObject img = images.getJSONObject(j);
            String handle = img.optString("handle");
            String cacheDir = img.optString("cachedir");
            MobileImagingParms parms =
                    new MobileImagingParms(handle, currentDir, cacheDir, img);
            String parmsType = parms.getType();
            Uri uri = parms.getOrigUri();
            // An image whose parms have no original URI adds no options and no path.
            if (uri != null) {
                if (format == FormatEnum.ePDF) {
                    // For PDF, receipt and check images get -j -O3, and all other types get -f
                    // -O1.
                    if(parmsType.equalsIgnoreCase("receipt") || parmsType.equalsIgnoreCase("check")) {
                        arga.add("-j");
                        arga.add("-O3");
                    } else {
                        arga.add("-f");
                        arga.add("-O1");
                    }
                }
                pdfPicRotation = parms.getPicRotation();
                // Only the rotations 0, 90, 180 and 270 add an -E flag; for example, 90 adds -E8.
                // Any other value adds none.
                switch (pdfPicRotation) {
                    case 0:
                        arga.add("-E1");
                        break;
                    case 90:
                        arga.add("-E8");
                        break;
                    case 180:
                        arga.add("-E3");
                        break;
                    case 270:
                        arga.add("-E6");
                        break;
                }
                String papersizenrot =
                        parms.getTuningOpt("pdfMediaSize");
                if (papersizenrot != null) {
                    // lshape is true when the thumbnail is taller than it is wide. It goes with
                    // the pdfMediaOrientation option, or AUTO_ROTATE when that is absent, to
                    // parseToFloatArray. A size of {612.0, 792.0} becomes "-t612.0,792.0", and a
                    // size with a side that is not positive adds nothing.
                    boolean lshape = parms.getThumbHeight() > parms.getThumbWidth();
                    MediaOrientation orientation = MediaOrientation.AUTO_ROTATE;
                    String orientationStr = parms.getTuningOpt("pdfMediaOrientation");
                    if(orientationStr != null) {
                        orientation = MediaOrientation.parse(orientationStr);
                    }
                    float[] psz = PageSizeEnum.parseToFloatArray(papersizenrot, lshape,orientation);
                    if(psz[0] > 0.0f && psz[1] > 0.0f) {
                        arga.add("-t" + psz[0] + "," + psz[1]);
                    }
                }

                // Copy the finalize clean settings from the job settings into the image parms
                addTuningIfPresent(parms,jobSettings,"finalizeEnableClean");
                addTuningIfPresent(parms,jobSettings,"finalizeCleanFactor");
                addTuningIfPresent(parms,jobSettings,
                        "finalizeCleanRemoveResidualBorders");

                // PWG and PCLM pass 300 as dpi to addConvertOpts; all other formats pass 0.
                int dpi = 0;
                switch(format) {
                    case ePWG:
                    case ePCLM:
                        dpi = 300;
                        break;
                }

                MrcUtil.addConvertOpts(parms, arga, false,
                        MrcUtil.CleanOverride.FROM_PARMS, dpi);
                MrcUtil.addDepthOpts(parms, arga,format);

                String mrcOptions = parms.getTuningOpt("mrcOptions");
                if (mrcOptions != null) {
                    // Extra options are split on single spaces. The empty pieces that runs of
                    // spaces produce are dropped.
                    String[] mrcOptsArr = mrcOptions.split(" ");
                    for (String mrcOpt : mrcOptsArr) {
                        if (!mrcOpt.equals("") && !mrcOpt.equals(" ")) {
                            arga.add(mrcOpt);
                        }
                    }
                }
                arga.add(uri.getPath());
            }
            // JPEG doesn't concat
            if (format == FormatEnum.eJPEG) {
                // Because of this break, only images[0] is examined for JPEG. If that image has no
                // original URI, no input path is added.
                break;
            }
        }

        if (cloneImages != null && format != FormatEnum.eJPEG && format != FormatEnum.ePNG) {
            for (int z = 0; z < cloneImages.length(); z++) {
                JSONObject img = cloneImages.getJSONObject(z);
                String imageUri = img.optString("uri", null);
                if (imageUri != null) {
                    if (imageUri.startsWith("file://") || imageUri.startsWith("/")) {
                        arga.add(imageUri.startsWith("file://")
                                ? Uri.parse(imageUri).getPath() : Uri.decode(imageUri));
                    } else {
                        Log.d(tag,"Ignoring unknown uri for clone image " + imageUri);
                    }
                }
            }
        }
        arga.add(mOutputUriStr);

        Log.d("MobileImagingPlugin", mOutputUriStr);
        Mrc.mrcpdf(arga.toArray(new String[0]));
        MobileImagingResult result = new MobileImagingResult();
        File outputFile = new File(mOutputUriStr);
        result.jsonResult.put("docUri", Uri.fromFile(outputFile));
        return result;
    }

    /**
     * Returns null when pdfVersion is absent, otherwise whatever validatePDFVersion returns. Only
     * a non-null value adds --compat.
     */
    private String getPDFVersion(JSONObject jobSettings) {
        String pdfVersion = null;
        try {
            pdfVersion = MrcUtil.validatePDFVersion(jobSettings.getString("pdfVersion"));
        } catch(JSONException e) {
            pdfVersion = null;
        }
        return pdfVersion;
    }

    @Override
    protected void onStartLoading() {
        if (mResult) {
            deliverResult(mResult);
        } else {
            forceLoad();
        }
    }

    @Override
    public Boolean loadInBackground() {
        // A JSON error leaves getOutputUri null, even when it comes after the output path is set,
        // so the activity returns no docUri and the caller reports the failure.
        try {
            doConvert(mArgObj, mOutputDirPath);
        } catch (JSONException e) {
            mOutputUriStr = null;
        }
        mResult = true;
        return mResult;
    }

    /**
     * Returns null when pdfTitle is absent, so --title is added only when a title is given.
     */
    private String getPDFTitle(JSONObject jobSettings) {
       String pdfTitle = null;
       try {
           pdfTitle = jobSettings.getString("pdfTitle");
       } catch(JSONException e) {
           pdfTitle = null;
       }
       return pdfTitle;
    }

    public String getOutputUri() {
        return mOutputUriStr;
    }

    public String getUUID() {
        return mUUID;
    }

}
