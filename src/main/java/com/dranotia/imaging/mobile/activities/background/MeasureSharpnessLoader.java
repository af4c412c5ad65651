/*
 * Measures the sharpness of the original image inside its crop on a background thread and keeps
 * the value for getSharpnessResult. loadInBackground runs the measurement once and sets the result
 * to true, after which onStartLoading delivers the cached result instead of measuring again.
 */
package com.dranotia.imaging.mobile.activities.background;

import android.content.Context;
import android.util.Log;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.dranotia.imaging.mobile.activities.MIUtilities;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;

import java.io.File;

/**
 * A Loader that performs measure sharpness in the background. The loadInBackground
 * method examines the original image and measures the sharpness.
 */
public class MeasureSharpnessLoader extends androidx.loader.content.AsyncTaskLoader<Boolean> {
    private Boolean mResult = false;
    private MobileImagingParms mParms;
    private float mSharp = 0.0f;

    public MeasureSharpnessLoader(Context context, MobileImagingParms parms) {
        super(context);
        mParms = parms;
    }

    private void measureSharpness(MobileImagingParms parms) {
        String inputImage = parms.getOrigUri().getPath();
        Pix inputPix = ReadFile.readFile(new File(inputImage));
        // If the original image cannot be read, nothing is measured and the stored value stays
        // 0.0.
        if (inputPix != null) {
            Log.d("MeasureSharpnessLoader","starting sharpness measurement");
            // The measurement is stored in the parms under the "sharpnessMetric" key, and kept here
            // for getSharpnessResult.
            if (MIUtilities.measureSharpnessInsideCrop(parms, "sharpnessMetric", inputPix)) {
                mSharp = Float.parseFloat(parms.getTuningOpt("sharpnessMetric"));
            }
            Log.d("MeasureSharpnessLoader", "finished sharpness measurement");
        }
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
        measureSharpness(mParms);
        mResult = true;
        return mResult;
    }

    public String getHandle() {
        return mParms.getHandle();
    }

    /**
     * Returns 0.0 until a load has finished, and also when the measurement did not succeed.
     */
    public float getSharpnessResult() { return mResult ? mSharp : 0.0f; }

}
