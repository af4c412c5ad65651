/*
 * Finds the four corners to crop an image with, off the UI thread, and keeps them as unit
 * coordinates (fractions of image width and height) in the order top left, bottom left, bottom
 * right, top right. Rectangular mode uses a bounding box. Perspective mode asks Crop either to
 * fill a CropInfo or to return pixel corners, depending on the algorithm. Any path that yields
 * nothing falls back to the whole image. Once loadInBackground has finished, callers read
 * getUnitCropCorners and, for the four supported perspective modes, getCropInfo.
 */
package com.dranotia.imaging.mobile.activities.background;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import com.googlecode.leptonica.android.Box;
import com.googlecode.leptonica.android.Pix;
import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mobile.activities.CropMethod;
import com.dranotia.imaging.mobile.activities.FPoint;
import com.dranotia.imaging.mrc.Crop;
import com.dranotia.imaging.mrc.CropInfo;
import com.dranotia.imaging.mrc.CropMethodParams;

import java.util.Arrays;

/**
 * Used to find crop corners in background
 */
public class CropLoader extends androidx.loader.content.AsyncTaskLoader<Boolean> {
    private final static String tag = "CropLoader";
    /**
     * Kept as float so that the pixel-to-unit division below is not integer division.
     */
    private float mImgWidth;
    private float mImgHeight;
    private Pix mImagePix;
    private CropMethod mMethod = null;
    private CropMethodParams mParams = null;
    private CropInfo mCropInfo = null;
    /**
     * True only when Crop.getCorners has filled mCropInfo; getCropInfo returns null otherwise.
     */
    private boolean mCropInfoSet = false;
    private FPoint[] mUnitCropCorners = null;
    private Boolean mResult = false;
    private String mHandle = "";

    public CropLoader(Context context, Pix inputPix, CropMethod method, String handle, CropMethodParams params) {
        super(context);
        mImagePix = inputPix;
        mMethod = method;
        mHandle = handle;
        mParams = new CropMethodParams();
        mParams.setFromParams(params);
        mCropInfo = new CropInfo();
        mCropInfoSet = false;
    }

    public CropInfo getCropInfo() {
        return mCropInfoSet ? mCropInfo : null;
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
        // Threshold values passed only to Crop.getCropBox in rectangular mode.
        int[] threshes = { 40, 85, 4, 20};
        Box boundingBox = null;
        Point[] quadCorners = null;
        // With no image there are no corners: mUnitCropCorners stays null and nothing is recycled,
        // yet the load still reports true.
        if (mImagePix == null) {
            // In the case that no image pix is provided, return immediately
            mResult = true;
            return mResult;
        }
        mImgWidth = mImagePix.getWidth();
        mImgHeight = mImagePix.getHeight();

        if (mMethod == CropMethod.RECTANGULAR) {
            boundingBox = Crop.getCropBox(mImagePix,threshes);
        } else if (mMethod == CropMethod.PERSPECTIVE) {
            // Supported modes fill in the crop info directly
            if (CropMethodParams.CropAlgorithm.CROP_USING_PASSPORTMODE  == mParams.cropAlgorithm ||
                    CropMethodParams.CropAlgorithm.CROP_USING_CREDITCARDMODE == mParams.cropAlgorithm ||
                    CropMethodParams.CropAlgorithm.CROP_USING_DOCUMENTMODE == mParams.cropAlgorithm ||
                    CropMethodParams.CropAlgorithm.CROP_USING_CHECKMODE == mParams.cropAlgorithm ) {

                // If getCorners returns false, mCropInfoSet stays false and quadCorners is still
                // null, so the code below falls back to the whole image.
                mCropInfoSet = Crop.getCorners(mImagePix,mParams,mCropInfo);
                Log.d(tag, "cropInfo=" + mCropInfo.toString());
                Log.d(tag, "cropInfo corners"
                        + " x=[" + Arrays.toString(mCropInfo.quadX) + "]"
                        + " y=[" + Arrays.toString(mCropInfo.quadY) + "]");
            } else {
                quadCorners = Crop.getCorners(mImagePix, mParams.cropAlgorithm);
            }
        }

        // Reached in rectangular mode, for a method that is neither rectangular nor perspective,
        // and when a supported perspective mode fails. A missing box becomes the full image, and
        // the box becomes corners in the order top left, bottom left, bottom right, top right.
        if (!mCropInfoSet && quadCorners == null) {
            if (boundingBox == null) {
                Log.i(tag, "Defaulting to cropping the entire image");
                boundingBox =
                        new Box(0, 0, mImagePix.getWidth(),
                                mImagePix.getHeight());
            }
            Point ulPt = new Point(boundingBox.getX(), boundingBox.getY());
            Point llPt = new Point(boundingBox.getX(),
                    boundingBox.getY() + boundingBox.getHeight());
            Point lrPt = new Point(boundingBox.getX() + boundingBox.getWidth(),
                    boundingBox.getY() + boundingBox.getHeight());
            Point urPt = new Point(boundingBox.getX() + boundingBox.getWidth(),
                    boundingBox.getY());
            quadCorners = new Point[] { ulPt, llPt, lrPt, urPt };
        }

        mUnitCropCorners = new FPoint[4];

        // CropInfo corners are copied as they are, while pixel corners are divided by the image
        // size. For a 1000x800 image, a corner at (250, 200) becomes (0.25, 0.25).
        if(mCropInfoSet) {
            for (int i = 0; i < 4; i++) {
                mUnitCropCorners[i] = new FPoint(mCropInfo.quadX[i],
                        mCropInfo.quadY[i]);
             }
        } else {
            mUnitCropCorners[0] = new FPoint(quadCorners[0].x / mImgWidth,
                    quadCorners[0].y / mImgHeight);
            mUnitCropCorners[1] = new FPoint(quadCorners[1].x / mImgWidth,
                    quadCorners[1].y / mImgHeight);
            mUnitCropCorners[2] = new FPoint(quadCorners[2].x / mImgWidth,
                    quadCorners[2].y / mImgHeight);
            mUnitCropCorners[3] = new FPoint(quadCorners[3].x / mImgWidth,
                    quadCorners[3].y / mImgHeight);
        }
        // The corners pass through their string form into CropCorners so that orientCorners can
        // put them in a fixed orientation. They are then read back in the same top left, bottom
        // left, bottom right, top right order.
        String cornerStr = FPoint.fpointArrayToString(mUnitCropCorners);
        CropCorners crpCnrs = new CropCorners();
        crpCnrs.setQuadCornersFromString(cornerStr);
        crpCnrs.orientCorners();
        mUnitCropCorners[0] = crpCnrs.unitTopLeft();
        mUnitCropCorners[1] = crpCnrs.unitBottomLeft();
        mUnitCropCorners[2] = crpCnrs.unitBottomRight();
        mUnitCropCorners[3] = crpCnrs.unitTopRight();
        // Free up image memory
        mImagePix.recycle();
        // The Pix passed to the constructor is recycled just above, so the caller must not use it
        // after a load that gets here. The width and height fields were read before that.
        mResult = true;
        return mResult;
    }

    public CropMethodParams.CropAlgorithm getAlgorithm() { return mParams.cropAlgorithm; }

    public CropMethod getCropMethod() {
        return mMethod;
    }

    public String getHandle() {
        return mHandle;
    }

    public FPoint[] getUnitCropCorners() {
        return mUnitCropCorners;
    }

}
