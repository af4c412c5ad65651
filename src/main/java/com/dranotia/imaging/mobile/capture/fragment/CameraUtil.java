/*
 * Wraps a legacy Camera device by listing camera ids into front and back lists, choosing one,
 * opening it, and then setting picture size, focus, flash and preview size, and resizing a
 * FrameLayout to match the preview aspect ratio. The expected order is getCameraAvailability to
 * fill the id lists, then initializeCameraDirection or updateSelectedCamera to pick an index, then
 * createCameraThread to open it. After that, the parameter helpers, preview sizing and preview
 * start/stop can run. Most camera calls need mCamera non-null, which only holds after a successful
 * open and before releaseCamera. The flash mode in curFlash is static, so every instance reads and
 * writes the same value.
 */
package com.dranotia.imaging.mobile.capture.fragment;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.dranotia.imaging.mobile.activities.FlashModeEnum;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CameraUtil {
    /**
     * Plain width/height pair, used here only for the chosen picture resolution in curRes.
     */
    private class SizePoint { public int width; public int height; public SizePoint(int w, int h) { width = w; height = h; } }

   private static final String tag = "CameraUtil";
   protected Camera mCamera = null;
   private CameraThread mCameraThread = null;

   /**
    * Static, so a flash choice made through one instance is what the next instance's
    * myCameraIllumination starts from; it stays null until set or derived from the camera.
    */
   private static FlashModeEnum curFlash;
   private FlashModeEnum initialFlash;
   private SizePoint curRes;
   
   private boolean mIsCameraConfigured = false;
   /**
    * Both preview frame dimensions stay -1 until setPreviewDimensions or
    * calculateAndSetPreviewSize writes them; getOptimalPreviewSize and adjustLayoutByAspectRatio
    * read them.
    */
   private int mPreviewFrameWidth = -1;
   private int mPreviewFrameHeight = -1;
   /**
    * Written by adjustLayoutByAspectRatio with the fit ratio it computes; 1.0 means the layout was
    * never rescaled.
    */
   private float mPreviewScaleFactor = 1.0f;
   private PreviewMode mPreviewMode = PreviewMode.NormalPreview;
   private boolean mPreviewStarted = false;

   /**
    * Camera id passed to Camera.open; -1 until a selection method runs.
    */
   private int mSelectedCameraIdx = -1;
   private boolean mFrontCameraSelected = false;

   private MobileImagingParms mParms;

    enum PreviewMode {
        NormalPreview,
        ParsedPreview,
        OpenGLPreview
    };

    /**
     * Null until getCameraAvailability first runs; each entry is a camera id usable with
     * Camera.open.
     */
    protected ArrayList<Integer> mBackCameraList = null;
    protected ArrayList<Integer> mFrontCameraList = null;

   public CameraUtil(MobileImagingParms params) {
      super();
      mParms = params;
   }

    /**
     * Picks a preview size whose aspect ratio matches the current picture size and whose height is
     * nearest the preview frame height, in three passes of decreasing strictness: exact ratio,
     * ratio within 0.1, then height alone. For example, with a 4000x3000 picture (ratio 1.333) and
     * frame height 1080, the size 1440x1080 wins in the first pass. Returns null only when sizes
     * is null.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes) {

        Camera camera = mCamera;
        // The picture size sets the target ratio, so myCameraResolution should have set the
        // picture size first; this line also needs mCamera to be open.
        Camera.Size pictureSize = camera.getParameters().getPictureSize();
        int targetHeight = mPreviewFrameHeight;
        int w = pictureSize.width;
        int h = pictureSize.height;

        double targetRatio = (double) w / h;
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        int minDiffSize = Integer.MAX_VALUE;

        Vector<Camera.Size> filteredsizes = new Vector<Camera.Size>();

        //STEP 1: filter the sizes based on aspect ratio to determine the best subset of the sizes
        for (Camera.Size size : sizes) {
            double widthToHeightRatio = (double) size.width / size.height;
            // Exact double comparison still works for equal fractions: 1920/1080 and 1280/720 both
            // reduce to 16/9 and divide to the same double.
            if (widthToHeightRatio == targetRatio) {
                filteredsizes.add(size);
            }
        }//end for loop
        
        //STEP 2: determine the best options on height
        minDiffSize = Integer.MAX_VALUE;
        for (Camera.Size someSize : filteredsizes) {
            // Strict less-than keeps the first of two sizes equally close in height.
            int tmpdiff = Math.abs(someSize.height - targetHeight);
            if (tmpdiff < minDiffSize) {
               optimalSize = someSize;
               minDiffSize = tmpdiff;
            }
        }

        //STEP 3: no size has exactly the picture's aspect ratio, so accept sizes within a tolerance
        final double ASPECT_TOLERANCE = 0.1;
        // Reached only when no size had exactly the picture's ratio. For example, a 4208x3120
        // picture (1.349) accepts 1440x1080 (1.333), since the difference of 0.016 is within
        // tolerance.
        if (optimalSize == null) {
            targetHeight = mPreviewFrameHeight;
            double minHeightDiff = Double.MAX_VALUE;
            double minRatioHeightDiff = Double.MAX_VALUE;

            //second pass:
            for (Camera.Size ssize : sizes) {
                double ratio = (double)ssize.width / ssize.height;
                if (Math.abs(ratio - targetRatio) <= ASPECT_TOLERANCE) {
                    if (Math.abs(ssize.height - targetHeight) < minRatioHeightDiff) {
                        optimalSize = ssize;
                        minRatioHeightDiff = Math.abs(ssize.height - targetHeight);
                    }
                }
            }

            //final pass
            if (optimalSize == null) {
                //thirdpass:
                for (Camera.Size ssize: sizes) {
                    // Last resort that ignores aspect ratio, so any non-empty list yields a size
                    // here.
                    if (Math.abs(ssize.height - targetHeight) < minHeightDiff) {
                        minHeightDiff = Math.abs(ssize.height - targetHeight);
                        optimalSize = ssize;
                    }
                }
            }
        }

        return optimalSize;
    }//end method - getOptimalPreviewSize


    /**
     * Scales the camera's current preview size by the smaller of the width and height ratios, so
     * the whole preview fits inside the frame. For example, a 1080x1920 frame with a 1920x1080
     * preview gives wRatio 0.5625 and hRatio 1.78, so the layout becomes 1080x608 (607.5 rounded).
     */
    public void adjustLayoutByAspectRatio(FrameLayout cropLayout) {
       // change layout sizing for new resolution        
        Camera.Parameters cameraParam = mCamera.getParameters();
        Camera.Size size = cameraParam.getPreviewSize();

        // new preview size(in px) calculation
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.CENTER;

        //// new preview size(in px)
        float minRatio = 1.0f;
        float wRatio = (float)mPreviewFrameWidth/(float)size.width;
        float hRatio = (float)mPreviewFrameHeight/(float)size.height;        
        minRatio = Math.min(wRatio, hRatio);
        Log.d(tag, "Min ratio: "+ minRatio);
        
        int newWidth = Math.round(size.width*minRatio);
        int newHeight = Math.round(size.height*minRatio);
        Log.d(tag, "Layout width/height: "+ newWidth + " " + newHeight);

        // save updated params
        boolean lBothDimsMatchRes = (newWidth == mPreviewFrameWidth) && (newHeight == mPreviewFrameHeight);
        // When the scaled size already equals the frame, neither the layout nor
        // mPreviewScaleFactor is touched.
        if (!lBothDimsMatchRes) {
            Log.d(tag, "Setting layout params to layout width/height");
            mPreviewScaleFactor = minRatio;
            layoutParam.width  = newWidth;
            layoutParam.height = newHeight;
            cropLayout.setLayoutParams(layoutParam);            
            
            //notify the ancestral view we have changed attributes
            cropLayout.getParent().requestLayout();
        }
    } //end method - adJustLayoutByAspectRatio


    /**
     * Takes the measured layout size as the preview frame size, then applies the best supported
     * preview size to the camera. The layout must already be measured, and mCamera must be open.
     */
    public void calculateAndSetPreviewSize(FrameLayout cropLayout) {

        // calculate the preview frame size from the measured layout
        int targetHeight = cropLayout.getMeasuredHeight();
        int targetWidth  = cropLayout.getMeasuredWidth();

        // Frame dimensions only grow here. Height changes only if strictly smaller than the
        // measured height, width if smaller or equal, so a smaller re-measure leaves the larger
        // earlier value in place.
        if (mPreviewFrameHeight < targetHeight) {
            mPreviewFrameHeight = targetHeight;
        }

        if (mPreviewFrameWidth <= targetWidth) {
            mPreviewFrameWidth = targetWidth;
        }

        // change layout sizing for new resolution                
        Camera.Parameters cameraParam = mCamera.getParameters();
        Camera.Size size = getOptimalPreviewSize(cameraParam.getSupportedPreviewSizes());
        cameraParam.setPreviewSize(size.width, size.height);        
        mCamera.setParameters(cameraParam);
    }//end method - calculateAndSetPreviewSize


    /**
     * The thread starts inside its constructor, but getCamera is called directly, so Camera.open
     * runs on the calling thread rather than through the thread's handler. mSelectedCameraIdx must
     * already be set.
     */
    public void createCameraThread() {

        mCameraThread = new CameraThread();
        synchronized (mCameraThread) {
            mCameraThread.getCamera(mSelectedCameraIdx);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void getCameraAvailability() {
       // Existing lists are cleared rather than replaced, so repeated calls don't pile up
       // duplicate ids and earlier references to the lists stay valid.
       if (mBackCameraList == null) {
          mBackCameraList = new ArrayList<Integer>();
       } else {
          mBackCameraList.clear();
       }
       if (mFrontCameraList == null) {
          mFrontCameraList = new ArrayList<Integer>();
       } else {
          mFrontCameraList.clear();
       }

       int numCameras = Camera.getNumberOfCameras();
       Log.d(tag,"Camera count is:"+ numCameras);
       Camera.CameraInfo camInfo = new Camera.CameraInfo();

       for (int i = 0; i < numCameras; i++) {
          Camera.getCameraInfo(i, camInfo);
          // Any camera not facing front, including external ones, is counted as a back camera.
          boolean isCameraFront = camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;  // API level 9 and up
          Log.d(tag, "Camera " + i + " is facing " + (isCameraFront ? "Front" : "Back") + " / " + camInfo.toString());
          if (isCameraFront) {
              mFrontCameraList.add(i);
          } else {
              mBackCameraList.add(i);
          }
       }
    }

    Camera.Parameters getCameraParameters() {
        if (mCamera != null) {
            return mCamera.getParameters();
        } else {
            System.out.println("camera null");
            return null;
        }
    }

    // this method should always be called prior to createCameraThread
    public boolean initializeCameraDirection(String direction) {
       // Both lists must already exist, which means getCameraAvailability has to run before this;
       // otherwise size() is called on null.
       boolean lHasFrontCam = mFrontCameraList.size() > 0;
       boolean lHasBackCam  = mBackCameraList.size() > 0;
       if (!lHasFrontCam || !lHasBackCam) {
          Log.d(tag, "disabling camera select due to lack of choices");
       }

       // if a front camera is requested and we have one, default to it.
       if (direction != null && direction.equalsIgnoreCase("front") && lHasFrontCam) {
           mSelectedCameraIdx = mFrontCameraList.get(0);
           return true;
       } else if (lHasBackCam) {
           mSelectedCameraIdx = mBackCameraList.get(0);
           return true;
       } else { //this is an error - should always have at least one backfacing camera
           Log.d(tag, "No available cameras");
           return false;
       }
    }

    /**
     * Settles curFlash and writes it into cameraParams. An existing value is kept; otherwise it is
     * seeded from initialFlash, then parsed from the camera's current mode, then set to FLASH_OFF
     * if "off" is supported. The chosen value's mikey is also stored as the "initialState_flash"
     * tuning option. Callers still have to apply the returned params to the camera.
     */
    Camera.Parameters myCameraIllumination(Camera.Parameters cameraParams) {
        String flashMode = cameraParams.getFlashMode();
        List modes = cameraParams.getSupportedFlashModes();
        boolean lEligibleForFlashOnPreference = false;
        String modesString = "Supported Flash Modes:";
        if (initialFlash != null) {
            if (curFlash == null) {
                curFlash = initialFlash;
            }
        }

        if (modes == null) {
            modesString = modesString + " <none>.";
            // With no supported-modes list, curFlash is replaced by the camera's current mode,
            // even if a different flash was requested.
            curFlash = FlashModeEnum.parseAndroidMode(flashMode);
        } else {
            for (int i = 0; i < modes.size(); i++) {
                modesString = modesString + " " + (String) modes.get(i);
                if ("off".equals(modes.get(i))) {
                    lEligibleForFlashOnPreference = true;
                }
            }
        }

        Log.v(tag, modesString);
        Log.v(tag, "Current flash mode=" + cameraParams.getFlashMode());
        if (curFlash == null) {
            curFlash = FlashModeEnum.parseAndroidMode(flashMode);
            if (curFlash == null) {
                if (lEligibleForFlashOnPreference) {
                    curFlash = FlashModeEnum.eFLASH_OFF;
                    Log.v(tag, "Initializing camera Flash to " + curFlash.toString());
                }
            }
        }

        if (curFlash == null) {
            Log.e(tag, "no camera flash mode supported");
        } else {
            if (flashMode == null) {
                Log.v(tag, "Setting camera Flash to " + curFlash.toString());
            } else {
                Log.v(tag, "Changing camera Flash to " + curFlash.toString());
            }
            // androidkey is the string the camera API expects; mikey is the value recorded in
            // mParms.
            cameraParams.setFlashMode(curFlash.androidkey);
            mParms.setTuningOpt("initialState_flash", curFlash.mikey);
        }
        return cameraParams;
    }//end method - myCameraIlluminations

    /**
     * Picks the supported picture size with the largest pixel area, keeping the first on ties. For
     * example, 4000x3000 (12.0M) beats 4160x2340 (9.7M). The choice is also stored in curRes.
     */
    Camera.Parameters myCameraResolution(Camera.Parameters cameraParams) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (Camera.Size sz : cameraParams.getSupportedPictureSizes()) {
            if (sz.width * sz.height > maxWidth * maxHeight) {
                maxWidth = sz.width;
                maxHeight = sz.height;
            }
        }
        Log.v(tag, "Setting picture size to " + maxWidth + " x " + maxHeight);
        curRes = new SizePoint(maxWidth, maxHeight);
        cameraParams.setPictureSize(curRes.width, curRes.height);
        return cameraParams;
    }
    
    /**
     * Auto is set first and continuous-picture then overrides it, so the result is
     * continuous-picture if supported, otherwise auto if supported, otherwise the camera's current
     * mode. The supported-modes list must be non-null.
     */
    Camera.Parameters myFocusMode(Camera.Parameters cameraParams) {
        List modes = cameraParams.getSupportedFocusModes();
        String modesString = "Supported Focus Modes:";

        boolean hasAuto = false;
        boolean hasContinuousAuto = false;
        for (int i = 0; i < modes.size(); i++) {
            modesString = modesString + " " + (String) modes.get(i);
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(modes.get(i))) {
                hasAuto = true;
            } else if ("continuous-picture".equals(modes.get(i))) {
                hasContinuousAuto = true;
            }
        }
        Log.v(tag, modesString);
        Log.v(tag, "Current focus mode=" + cameraParams.getFocusMode());

        if (hasAuto) {
            if (!Camera.Parameters.FOCUS_MODE_AUTO.equals(cameraParams.getFocusMode())) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                Log.v(tag, "Changing focus mode to auto");
            }
        }

        if (hasContinuousAuto) {
            if (!"continuous-picture".equals(cameraParams.getFocusMode())) {
               cameraParams.setFocusMode("continuous-picture");
               Log.v(tag, "Changing focus mode to continuous picture");
           }
       }
       return cameraParams;
    }
    

    public void releaseCamera() {
        if (mCamera != null) {
            // Clears the preview callback before releasing so no frame callback reaches a released
            // camera. The thread is only quit when a camera was held.
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.release();
            mCamera = null;
            if (mCameraThread != null) {
                  mCameraThread.quit();
                  mCameraThread = null;
            }
        }
    }

    void setCameraParameters(Camera.Parameters params) {
        if (mCamera != null) {
            mCamera.setParameters(params);
        } else {
            System.out.println("camera null");
        }
    }

    public void setCameraPreviewDisplay(SurfaceHolder previewHolder) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(previewHolder);
            } catch (IOException e) {
                Log.d(tag, "IOException");
            }
        }
    }

    /**
     * Parses strings such as "1920 x 1080" into curRes; only curRes changes, not the camera
     * parameters. Input that is null or fails to parse leaves curRes as it was.
     */
    void setCameraResolution(String resX) {
        SizePoint maxRes = null;
        if (resX == null) {
            Log.d(tag, "Unable to set resolution: resolution string was null");
            return;
        }
        if (resX.matches("[\\d]+[\\s][x][\\s][\\d]+")) {
            Log.v(tag, "Resolution " + resX + " matched expected format");
            
            int indexOfSquareBracket_1 = resX.indexOf(" ");
            int indexOfSquareBracket_2 = resX.lastIndexOf(" ");
            // Beyond the regex, at least two characters must follow the last space, so "1920 x
            // 1080" passes (last space at 6 of 11) but "1 x 2" is rejected. Digits too large for
            // an int make Integer.valueOf throw.
            if ((indexOfSquareBracket_1 > 0) && (indexOfSquareBracket_2 > indexOfSquareBracket_1) && (indexOfSquareBracket_2 < resX.length() - 2)) {
                String sizeX = resX.substring(0, indexOfSquareBracket_1);
                String sizeY = resX.substring(indexOfSquareBracket_2 + 1, resX.length());
                SizePoint tmpMax = new SizePoint(Integer.valueOf(sizeX),Integer.valueOf(sizeY));
                maxRes = tmpMax;
            }
        } else {
            Log.d(tag, "Resolution " + resX + " did not match expected format");
        }
        if (null != maxRes) {
            curRes = maxRes;
        }
    }
    
    void setPreviewDimensions(int lFrameWidth, int lFrameHeight) {
        mPreviewFrameWidth = lFrameWidth;
        mPreviewFrameHeight = lFrameHeight;
    }

    public void startCameraPreview() {
        if (mCamera != null) {                
            mCamera.startPreview();
        }
    }

    public void stopCameraPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
    
    /**
     * curFlash is updated even when no camera is open, so the choice is applied by a later
     * myCameraIllumination.
     */
    void updateFlashMode(FlashModeEnum flash) {
         Enum oldflash = curFlash;
         curFlash = flash;
         
         if (mCamera != null) {
                Camera.Parameters cameraParams_cameraFlash = getCameraParameters();
                if (cameraParams_cameraFlash == null) {
                    Log.e(tag + ".updateFlash", "null cameraParams");                    
                }
                
                // when leaving torch mode, switch the flash off first
                if (oldflash != null && oldflash.toString().equals("eTORCH_ON")) {
                    curFlash = FlashModeEnum.eFLASH_OFF;
                    cameraParams_cameraFlash = this.myCameraIllumination(cameraParams_cameraFlash);                
                    setCameraParameters(cameraParams_cameraFlash);
                    curFlash = flash;
                }
                cameraParams_cameraFlash = this.myCameraIllumination(cameraParams_cameraFlash);
                setCameraParameters(cameraParams_cameraFlash);                        
            } else {
                Log.e(tag + ".updateFlash", "null mCamera");
            }      
    }

    // this should be called for front and back camera
    public void updateSelectedCamera(int direction) {
       // direction is either a camera id or -1, meaning toggle. Example with front id 1 and back
       // list [0]: direction 1 selects front, 0 selects back, and -1 switches to whichever is not
       // selected. With no front camera, -1 does nothing and any other value selects the first
       // back camera, which must exist.
       int front_cam_idx = -99;
        boolean lHasFrontCam = false;
        if (mFrontCameraList != null && mFrontCameraList.size() > 0) {
            Integer iTmp = mFrontCameraList.get(0);
           if (iTmp != null) {
               front_cam_idx = iTmp.intValue();
               lHasFrontCam = true;
           }
        }

        // determine who should get set
        int requested_cam_idx = front_cam_idx;
       if (!lHasFrontCam) {
           if (-1 == direction) {
               // without a front camera, -1 leaves the selection unchanged
               return;
           } else if (-99 == direction) {
               // keep -99 from matching the placeholder front index
               requested_cam_idx = front_cam_idx - 1;
           }
       }

        // -1 selects front only when front isn't already the selection; otherwise the first back
        // camera is chosen.
        if ((requested_cam_idx == direction) || (-1 == direction && requested_cam_idx != mSelectedCameraIdx)) {
           mFrontCameraSelected = true;
           mSelectedCameraIdx = requested_cam_idx;
       } else {
           mFrontCameraSelected = false;
           mSelectedCameraIdx = mBackCameraList.get(0);
       }
    }

    ArrayList<Integer> getBackCameraList() {
        return mBackCameraList;
    }

    Camera getCamera() {
        return mCamera;
    }

    FlashModeEnum getCurrentFlash() {
        return curFlash;
    }

    ArrayList<Integer> getFrontCameraList() {
        return mFrontCameraList;
    }

    PreviewMode getPreviewMode() {
        return mPreviewMode;
    }

    float getPreviewScale() {
        return mPreviewScaleFactor;
    }

    int getSelectedCameraIndex() {
       return mSelectedCameraIdx;
    }

    boolean hasPreviewStarted() {
        return mPreviewStarted;
    }

    public boolean isCameraAllocated() {
        return mCamera != null;
    }

    boolean isCameraConfigured() {
        return mIsCameraConfigured;
    }

    boolean isFrontCameraSelected() {
       return mFrontCameraSelected;
    }

    void setCameraConfigured(boolean configured) {
        mIsCameraConfigured = configured;
    }

    void setCurrentFlash(FlashModeEnum flash) {
        curFlash = flash;
    }


    void setPreviewMode(PreviewMode lPreviewMode) {
       mPreviewMode = lPreviewMode;
    }

    void setPreviewScale(float scale) {
        mPreviewScaleFactor = scale;
    }

    void setPreviewStarted(boolean lHasStarted) {
       mPreviewStarted = lHasStarted;
    }

    /**
     * HandlerThread started in its own constructor so getLooper has a prepared looper to bind
     * mHandler to.
     */
    protected class CameraThread extends HandlerThread {

        Handler mHandler = null;

        CameraThread() {
            super("CameraThread");
            start();
            mHandler = new Handler(getLooper());
        }

        @TargetApi(9)
        void getCamera(int cameraIdx) {
            Log.v(CameraUtil.tag, "getCameraInstance()");
            Camera c = null;
            try {
                // On failure the exception is logged and mCamera ends up null, which callers see
                // through isCameraAllocated.
                c = Camera.open(cameraIdx);   // attempt to get a Camera instance - api level 9 and up
            } catch (Exception e) {
                // Camera is not available (in use or does not exist)
                Log.e(CameraUtil.tag, "Camera is not available (in use or does not exist)");
                e.printStackTrace();
            }
            mCamera = c;
        }
    }

}
