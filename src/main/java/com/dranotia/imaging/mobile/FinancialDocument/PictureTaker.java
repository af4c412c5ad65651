/*
 * Takes a still picture with the legacy Camera API and turns it into a cropped, cleaned document
 * image. takePicture() stores the camera, the capture view and the orientation and then starts the
 * capture. The callbacks read those fields later, so takePicture() must run before any callback
 * fires. When the JPEG arrives, cropImage() decodes it, crops it to the detected corners and
 * orients it. The result is converted to 32-bit and passed through background removal, then stored
 * in the FinancialDocumentInfo singleton. finished() then hides the capture view.
 */
package com.dranotia.imaging.mobile.FinancialDocument;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import com.googlecode.leptonica.android.Convert;
import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mobile.activities.PixFileUtilities;
import com.dranotia.imaging.mrc.BackgroundRemoval;
import com.dranotia.imaging.mrc.Crop;
import com.dranotia.imaging.mrc.CropMethodParams;

public class PictureTaker {
    
    private static final String TAG = "PictureTaker";
    
    protected boolean mPictureTaken;
    protected Context mParentContext;
    protected FinancialDocumentCaptureManager mFinancialDocumentCaptureManager;
    protected CropCorners mCropCorners;
    protected String mPictureDirectoryPath;
    protected Camera mCamera;
    protected CropMethodParams.CheckOrientation mCheckOrientation;
    
    PictureTaker() {

    }

    // Camera.ShutterCallback when physical shutter sound occurs
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        // The shutter and raw callbacks only log; all processing happens in the JPEG callback.
        @Override
        public void onShutter() {
            Log.d(TAG, "ShutterCallback.onShutter");
        }
    };

    // Camera.PictureCallback called when image data is available
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.d(TAG, "PictureCallback.onPictureTaken (raw)");

        }
    };

    // Camera.PictureCallback called when image data is available
    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The flag is set even when data is null, so finished() hides the capture view in both
            // cases.
            mPictureTaken = true;
            /*This is the cropped Pix loaded from the picture data:*/
            Pix dataInPix = null;
            /*Need RGB version*/
            Pix dataRGB32 = null;
            /*Need to improve the quality - getting rid of shadows: */
            Pix corrected = null;
            /*got picture or not:*/
            if (data != null)
            {
                Log.wtf(TAG, "PICTURE WAS TAKEN SUCCESSFULLY");
                dataInPix = cropImage(data);
                dataRGB32 = Convert.convertTo32(dataInPix);
                // The two intermediate Pix objects are recycled once the corrected image exists.
                // The corrected image itself is kept, because it is handed to
                // FinancialDocumentInfo.
                BackgroundRemoval bgr = new BackgroundRemoval(dataRGB32,100);
                corrected = bgr.corrected();
                FinancialDocumentInfo.getInstance().setCroppedPix(corrected);
                dataInPix.recycle();
                dataRGB32.recycle();
            }
            else
            {
                Log.wtf(TAG, "NO PICTURE WAS TAKEN");
            }


            finished();
        }
    };

    public Pix cropImage(byte[] data)
    {
        Pix raw = ReadFile.readMem(data);
        
        // The detected points are read as left, right, bottom and top in that index order, but
        // they are passed to cropCorners() in the order bottom, right, top, left.
        Point inCorners[] = Crop.getCorners(raw,CropMethodParams.CropAlgorithm.CROP_USING_CHECKMODE);
           
        float leftX = inCorners[0].x;
        float leftY = inCorners[0].y;
        float rightX = inCorners[1].x;
        float rightY = inCorners[1].y;
        float bottomX = inCorners[2].x;
        float bottomY = inCorners[2].y;
        float topX = inCorners[3].x;
        float topY = inCorners[3].y;
        Pix rotated = null;


        Pix cropped = Crop.cropCorners(raw, bottomX, bottomY, rightX, rightY, 
            topX, topY, leftX, leftY);
        // NORMAL_ORIENT rotates the crop by 180 degrees, and UPSIDE_DOWN_ORIENT keeps it as it is.
        // For any other value rotated stays null and null is returned.
        if (mCheckOrientation == CropMethodParams.CheckOrientation.NORMAL_ORIENT) 
        {
            Log.d(TAG, "ROBIN: normal orientation");
            rotated = PixFileUtilities.getRotatedImage(cropped, 180);
        } 
        else if (mCheckOrientation == CropMethodParams.CheckOrientation.UPSIDE_DOWN_ORIENT)
        {
            Log.d(TAG, "ROBIN: inverted orientation");
            // The crop is cloned so that the returned Pix stays valid after cropped is recycled
            // below.
            rotated = cropped.clone();
        }
        cropped.recycle();
        raw.recycle();
        return (rotated);
    }  
 
    
    protected void finished() {
        Log.d(TAG, "finished");
        // Does nothing unless the JPEG callback has run; the flag is cleared so a later call has
        // no effect until the next picture.
        if (mPictureTaken) {
            // if the preview screen is displayed set it to GONE
            if (mFinancialDocumentCaptureManager.getVisibility() != View.GONE) {
                mFinancialDocumentCaptureManager.setVisibility (View.GONE);
            }

            mPictureTaken = false;
        }
    }

    public void takePicture(Camera camera_, Context parent, FinancialDocumentCaptureManager preview_,
        CropCorners cropCorners_,
        CropMethodParams.CheckOrientation checkOrientation) {
      
        mCamera = camera_;
        mParentContext = parent;
        mFinancialDocumentCaptureManager = preview_;
        mCropCorners = cropCorners_;
        // The cache path is built on every call, under the context's cache directory.
        mPictureDirectoryPath = parent.getCacheDir().getPath ()+"/FinancialDocumentImages/";
        mCheckOrientation = checkOrientation;
        
        try
        {
            // If takePicture throws, the error is only logged, and the capture view is left as it
            // is.
            camera_.takePicture(shutterCallback, pictureCallback, jpegCallback);
        }
        catch(Exception e)
        {
            Log.e(TAG,"Unable to take picture");            
            Log.e(TAG,e.toString());
        }
  
    }
}
