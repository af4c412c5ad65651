/*
 * Runs in the background to turn the scaled image into its thumbnail file, record the thumbnail's
 * height and width in the shared MobileImagingParms, and, when the variableClean tuning option is
 * on, make a second thumbnail with the opposite clean setting. loadInBackground calls
 * convertThumbnail once on the parms given to the constructor and then sets the result to true.
 * After that, onStartLoading hands back the cached result instead of loading again.
 */
package com.dranotia.imaging.mobile.activities.background;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.activities.MrcUtil;

import java.io.File;

/**
 * This loader creates the thumbnail image in the background. The loadInBackground
 * method creates the thumb image file (and the variable clean thumbnail when enabled).
 * The thumbnail dimensions are stored in the passed in MobileImagingParms structure.
 */
public class ConvertThumbnailLoader extends androidx.loader.content.AsyncTaskLoader<Boolean> {
    private final static String tag = "ConvertThumbnailLoader";
    private Boolean mResult = false;
    private MobileImagingParms mParms = null;

    public ConvertThumbnailLoader(Context context, MobileImagingParms parms) {
        super(context);
        Log.d(tag, "ConvertThumbnailLoader");
        mParms= parms;
    }

    /**
     * Both thumbnails are made from the scaled image path, so the scaled URI and the thumb URI
     * must already be set in parms.
     */
    private boolean convertThumbnail(MobileImagingParms parms) {
        boolean retVal = true;
        String inputImage = parms.getScaledUri().getPath();
        String outputImage = parms.getThumbUri().getPath();
        MrcUtil.thumbnailMaker(parms,inputImage, outputImage, MrcUtil.CleanOverride.FROM_PARMS);

        // The thumbnail just written is read back only to learn its size. If it cannot be read,
        // the stored thumbnail dimensions stay as they were. The Pix is recycled right away to
        // free its native memory.
        Pix thumb = ReadFile.readFile(new File(outputImage));
        if (thumb != null)
        {
            parms.setThumbHeight(thumb.getHeight());
            parms.setThumbWidth(thumb.getWidth());
            thumb.recycle();
        }

        boolean variableCleanEnabled = Boolean.parseBoolean(parms.getTuningOpt("variableClean"));
        boolean cleanEnabled = Boolean.parseBoolean(parms.getTuningOpt("enableClean"));

        // if using variable clean, create the corresponding thumbnail for this setting
        if(variableCleanEnabled) {
            MrcUtil.CleanOverride cleanOverride;
            String tuningParmToSet;
            Uri varUri;
            // The extra thumbnail is the opposite of the main one. With enableClean off it is a
            // forced clean version in clean.jpg; with it on it is an unclean version in
            // cropped.jpg. Its URI string is saved under a tuning key that names which variant it
            // is.
            if(!cleanEnabled) {
                varUri = parms.createUri("clean.jpg");
                cleanOverride = MrcUtil.CleanOverride.FORCE_CLEAN;
                tuningParmToSet = "variableClean_cleanUri";
            } else {
                varUri = parms.createUri("cropped.jpg");
                cleanOverride = MrcUtil.CleanOverride.DISABLE_CLEAN;
                tuningParmToSet = "variableClean_croppedUri";
            }
            MrcUtil.thumbnailMaker(parms,inputImage, varUri.getPath(), cleanOverride);
            parms.setTuningOpt(tuningParmToSet, varUri.toString());
        }
        return retVal;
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
        Log.d(tag, "loadInBackground");
        convertThumbnail(mParms);
        mResult = true;
        return mResult;
    }

    public String getHandle() {
        return mParms.getHandle();
    }

}
