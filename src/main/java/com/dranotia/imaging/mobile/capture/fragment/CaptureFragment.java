/*
 * Runs a camera capture screen inside a fragment. It opens the camera, shows a live preview,
 * watches motion and light sensors, and saves a JPEG once a capture is triggered. Callers must
 * call initializeCaptureControl before onActivityCreated so that configureCapture builds
 * mCameraUtil, because onResume, onPause and most other methods use it directly. The preview is
 * plain, parsed (corner detection with outline overlays and optional auto trigger) or OpenGL
 * (white-balance matrix). takeAPicture arms mCapture and a 5-second timer, and onSensorChanged
 * fires the shot once motion drops below the threshold, or the timer fires it. jpegCallback then
 * stores the image and appends mParms to _parmsList, and either reports through mImage or, in
 * batch mode, restarts the preview for the next capture.
 */
package com.dranotia.imaging.mobile.capture.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.SurfaceTexture.OnFrameAvailableListener;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.googlecode.leptonica.android.Rotate;
import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mobile.activities.FPoint;
import com.dranotia.imaging.mobile.activities.FlashModeEnum;
import com.dranotia.imaging.mobile.activities.LabColor;
import com.dranotia.imaging.mobile.activities.MIUtilities;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.activities.PixFileUtilities;
import com.dranotia.imaging.mobile.activities.api.CaptureState;
import com.dranotia.imaging.mobile.activities.evaluators.CheckBackCropEvaluator;
import com.dranotia.imaging.mobile.activities.evaluators.CheckFrontCropEvaluator;
import com.dranotia.imaging.mobile.activities.evaluators.CreditcardCropEvaluator;
import com.dranotia.imaging.mobile.activities.evaluators.DocumentCropEvaluator;
import com.dranotia.imaging.mobile.activities.evaluators.PassportCropEvaluator;
import com.dranotia.imaging.mobile.activities.evaluators.PreviewEvaluator;
import com.dranotia.imaging.mobile.activities.evaluators.PreviewEvaluator.EvaluatedStatus;
import com.dranotia.imaging.mobile.capture.fragment.CameraUtil.PreviewMode;
import com.dranotia.imaging.mrc.Crop;
import com.dranotia.imaging.mrc.CropInfo;
import com.dranotia.imaging.mrc.CropMethodParams;
import com.dranotia.imaging.mrc.CropMethodParams.CheckOrientation;
import com.dranotia.imaging.mrc.PreviewCheckInfo;
import com.dranotia.imaging.mrc.WhiteBalance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as a SensorEventListener for accelerometer and light events and as a PreviewCallback for
 * raw frames in parsed preview mode; fields declared further down hold the overlay views and focus
 * rectangles shared by the touch, focus and preview-frame code.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CaptureFragment extends Fragment implements SensorEventListener, PreviewCallback
{
  private static final String tag = "CaptureFragment";

  public static final String CAPTURE_ERROR_INFO = "com.dranotia.imaging.mobile.errorInfo";

  /**
   * Becomes true only as the last step of configureCapture, so a false value means no CameraUtil
   * or listeners were set up yet.
   */
  protected boolean mIsConfigured = false;

  // interface states
  protected boolean disableRotation = false;
  protected boolean antiShake = true;
  protected boolean picSaved = false;
  protected boolean batchModeEnabled = false;
  protected boolean focused = false;
  protected boolean cropPreviewEnabled = false;
  protected boolean whitebalanceEnabled = false;
  protected boolean autoTorchEnabled = false;
  protected boolean autoTriggerEnabled = false;
  protected boolean gridOverlayEnabled = false;
  /**
   * Set by takeAPicture and cleared in jpegCallback; while set, a second takeAPicture call is
   * refused and newApiPreviewFrame stops parsing frames.
   */
  boolean picTriggered = false;
  boolean triggerCornersSaved = false;
  /**
   * True from the moment the camera is ready to shoot until a picture is fired; onSensorChanged
   * only calls takePicture while this is set, and both firing paths clear it.
   */
  boolean mCapture = false;
  /**
   * Chooses the result code in captureFinished: RESULT_OK when true, RESULT_CANCELED otherwise.
   */
  boolean picTaken = false;
  boolean longClicked = false;
  long pressTime = 0;
  protected String errorStr = null;
  /**
   * Byte length of the last JPEG written by savePicture; getCapturedImageData uses it as the size
   * of the read buffer and returns null while it is 0.
   */
  private int bytesSaved = 0;

  protected ArrayList<MobileImagingParms> _parmsList = null;
  LabColor mCurrentColor = null;

  /**
   * Set in takeAPicture from currRotation, adjusted for the front camera and an upside-down
   * trigger, so it holds 0, 90, 180 or 270.
   */
  int picRotation = 0; // degrees

  /**
   * Compared as motionThreshold / 1000.0 against motion, so the default 20 means a capture fires
   * only when motion is below 0.02; configureCapture resets it to 20, 15 or 40.
   */
  protected int motionThreshold = 20;
  /**
   * Scaled velocity magnitude computed by onSensorChanged; read by the capture check, the
   * preview-frame check and the tuning options stored with each capture.
   */
  float motion = 0.0f;
  /**
   * Stored as one minus the user coefficient: setDamping(20) stores 0.8 and getDamping turns 0.8
   * back into 20.
   */
  protected float damping = 0.8f;
  /**
   * Multiplies the square root of the summed squared velocity components to give motion.
   */
  final float mTamp = 62.0f;

  /**
   * Makes the first accelerometer event seed gravity and last_time instead of filtering against
   * zeros.
   */
  boolean first = true;

  SensorManager mSensorManager = null;
  float[] gravity = new float[3];
  float[] linear_velocity = new float[3];
  float[] linear_acceleration = new float[3];
  long last_time;
  /**
   * Offset from which the orientation bucket is subtracted in onOrientationChanged; onResume sets
   * it to 630 or 720. Being static, it is shared by all instances of this fragment.
   */
  static int portland = 720;

  /**
   * Length of the fallback countdown started by takeAPicture; when it ends the picture is taken
   * whatever the motion.
   */
  final static long takePictureTimeout = 5000; // milliseconds
  CountDownTimer timer;

  final static String etime = "Capture elapsed msec = ";

  OrientationEventListener mOrientationEventListener;
  int currRotation = 0;
  int newRotation = 0;
  int prevRotation;

  Sensor mLightSensor = null;
  /**
   * Parsed from the initialState_flash tuning option in configureCapture and applied at once
   * through updateFlash.
   */
  FlashModeEnum initialFlash = null;

  /**
   * Request code passed to requestPermissions in onAttach.
   */
  public static final int MY_PERMISSIONS_REQUEST_CAMERA = 2056;

  CameraUtil mCameraUtil;
  FrameLayout mFrameLayout;
  CaptureUIListener mUi;
  CaptureImageListener mImage;
  MobileImagingParms mParms;
  CameraRenderer mRenderer;
  GLSurfaceView mGLCameraView;
  CameraHandler mCameraHandler;
  PreviewImage mPreviewImage;
  Context mContext;
  DisklessCaptureListener mDisklessListener;
  Uri savePath;

  /**
   * Last lux reading; light events act only when a reading crosses torchBoundary relative to this
   * value, and configureCapture starts it at the boundary itself.
   */
  protected float previousLx;
  /**
   * Lux threshold chosen in configureCapture: 15 for dark, 200 for dim, 400 otherwise.
   */
  float torchBoundary;

  /**
   * Turns on light-driven torch switching only when the device reports a light sensor, the camera
   * lists torch among its flash modes, and autoTorchEnabled is set; a null mode list counts as no
   * torch. Called from startLivePreview after the camera parameters are applied, it starts with
   * the flash off and lets onSensorChanged switch the torch as the light changes.
   */
  private void configureAutoTorch( List<String> supportedModes )
  {

    boolean lightSensorAvailable = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT);
    boolean deviceSupportsTorch = supportedModes != null ? supportedModes.contains(Camera.Parameters.FLASH_MODE_TORCH) : false;

    // Make sure that light sensors exist and torch mode is supported on device.
    if (lightSensorAvailable && deviceSupportsTorch)
    {
      // Configures auto torch and registers this as a listener for the light sensor.
      if (autoTorchEnabled)
      {
        Log.d(tag, "Auto torch mode on.");

        // Kept in a field so onResume can register it again after onPause has unregistered every
        // listener.
        mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_GAME);

        mCameraUtil.setCurrentFlash(FlashModeEnum.eFLASH_OFF);
        Camera.Parameters parameters = mCameraUtil.getCameraParameters();
        if (parameters != null)
        {
          // myCameraIllumination applies the flash state just set on mCameraUtil to the parameters
          // before they are written back to the camera.
          parameters = mCameraUtil.myCameraIllumination(parameters);
          mCameraUtil.setCameraParameters(parameters);
        } // end if
      } // end if
    }
    else
    {
      Log.d(tag, "Hardware for auto-torch not available.");
    } // end if

  }

  // Defines a camera shutter callback
  Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback()
  {
    // Runs when the shutter fires. It records the motion at that moment and, in parsed preview,
    // the last detected outline quads as tuning options so they travel with the capture.
    public void onShutter()
    {
      Log.d(tag, "ShutterCallback.onShutter");
      if (mParms != null)
      {
        boolean cornerFlag = false;
        if ((cornerView != null) && (cornerView.mCorners != null))
        {
          cornerFlag = true;
        } // end if
        boolean routingFlag = false;
        if ((routingView != null) && (routingView.mCorners != null))
        {
          routingFlag = true;
        } // end if

        mParms.setTuningOpt("shutterVelocity", Float.toString(motion));
        if (mCameraUtil.getPreviewMode() == PreviewMode.ParsedPreview)
        {
          // takeAPicture adds 180 degrees to picRotation for an upside-down trigger, so the
          // preview quads are turned by the same 180 to match the saved picture.
          if (CheckOrientation.UPSIDE_DOWN_ORIENT == triggerMicrLocation)
          {
            if (cornerFlag)
            {
              String temp = MIUtilities.rotateQuadString(cornerView.mCorners.getQuadCornerString(), 180);
              mParms.setTuningOpt("previewCaptureQuad", temp);
            } // end if
            if (routingFlag)
            {
              String temp = MIUtilities.rotateQuadString(routingView.mCorners.getQuadCornerString(), 180);
              mParms.setTuningOpt("previewTransitQuad", temp);
            } // end if
          }
          else
          {
            if (cornerFlag)
            {
              mParms.setTuningOpt("previewCaptureQuad", cornerView.mCorners.getQuadCornerString());
            } // end if
            if (routingFlag)
            {
              mParms.setTuningOpt("previewTransitQuad", routingView.mCorners.getQuadCornerString());
            } // end if
          } // end if
        }
      } // end if

      updatePromptText(CaptureState.eStateTakingPicture);
    }
  };

  // Handles data for raw picture
  Camera.PictureCallback pictureCallback = new Camera.PictureCallback()
  {
    // The raw-data callback only advances the prompt state; the image itself is handled in
    // jpegCallback.
    public void onPictureTaken(byte[] data, Camera camera)
    {
      Log.d(tag, "PictureCallback.onPictureTaken (raw)");

      updatePromptText(CaptureState.eStateProcessing);
    }
  };

  // Handles data for jpeg picture
  Camera.PictureCallback jpegCallback = new Camera.PictureCallback()
  {
    // Receives the JPEG and drives the rest of the capture. With null data it only clears
    // picTaken, and neither finishes nor restarts the preview.
    public void onPictureTaken(byte[] data, Camera camera)
    {
      updatePromptText(CaptureState.eStateProcessing);

      // picture has been taken
      // resetting picture triggered flag
      picTriggered = false;

      if (data != null)
      {

        Log.d(tag, "picTaken = true");
        picTaken = true;

        // In disk mode the scaled copy is built first, so the original and scaled sizes that
        // createScaledImage writes into mParms are already set when savePicture calls saveParms.
        if (!mParms.isDisklessModeEnabled())
        {

          // Saves the picture
          Pix scaledPix = createScaledImage(data);
          String origPath = mParms.getOrigUri().getPath();
          // True only when every byte was written and the stream closed.
          picSaved = savePicture(data, origPath, picRotation);
          if (picSaved)
          {

            PixFileUtilities fileUtils = new PixFileUtilities();
            String scaledPath = mParms.getScaledUri().getPath();
            // A null scaled image means the JPEG could not be decoded; the original file stays on
            // disk but the capture counts as failed.
            if (scaledPix == null)
            {
              Log.e(tag, "null scaledPix");
              picTaken = false;
            }
            else
            {
              Uri scaledUri = fileUtils.saveImageToJpeg(scaledPath, scaledPix);
              if (scaledUri == null)
              {
                picTaken = false;
              } // end if
              // Pix holds native memory, so it is released as soon as the JPEG copy is written.
              scaledPix.recycle();
            } // end if

            // Added whenever the original file was written, even if the scaled copy failed;
            // picTaken carries that failure to captureFinished.
            _parmsList.add(mParms);
          }
          else
          {
            picTaken = false;
          } // end if

          // Makes sure picture saved
          if (!picTaken)
          {
            errorStr = "Error saving image";
          } // end if
          // Single mode reports the result now; batch mode releases the camera and reopens the
          // preview, leaving _parmsList to grow with each capture.
          if (!batchModeEnabled)
          {
            // Finish capture
            captureFinished();
          }
          else
          {
            // Reset and start the preview for the next capture
            recycle();

            // mParms is replaced by a new object built from the current one, leaving the instance
            // already stored in _parmsList as the record of this capture.
            mParms = new MobileImagingParms(mParms);

            mUi.resetForNextCapture();
            // recycle released the camera and cleared the started flag, so this reopens the camera
            // and rebuilds the overlay views.
            launchPreview();
          }
        }
        else
        {
          // In diskless mode the bytes go to the listener and no file or scaled copy is made, so
          // the rotation is stored on mParms here instead of in savePicture.
          mDisklessListener.saveCapturedData(data);

          mParms.setPicRotation(picRotation);
          _parmsList.add(mParms);

          captureFinished();
        }
      }
      else
      {
        Log.d(tag, "picture data is null");
        picTaken = false;
      } // end if
    } // end method
  }; // end jpegCallback

  /**
   * Releases the camera before reporting so the listener receives the list with the camera already
   * free.
   */
  protected void captureFinished()
  {
    Log.d(tag, "finish()");
    recycle();

    int finishValue = Activity.RESULT_CANCELED;
    if (picTaken)
    {
      finishValue = Activity.RESULT_OK;
    } // end if
    mImage.captureFinished(finishValue, _parmsList);
  } // end captureFinished

  /**
   * Decodes the JPEG with Leptonica, records the original and scaled sizes and the crop height in
   * mParms, and returns a display-sized copy turned by picRotation. Returns null if decoding
   * fails; the caller owns the returned Pix and must recycle it.
   */
  protected Pix createScaledImage(byte[] picData)
  {
    @SuppressWarnings("deprecation")
    Display display = getActivity().getWindowManager().getDefaultDisplay();

    // Read into full resolution pix
    Pix origPix = ReadFile.readMem(picData);
    if (origPix == null)
    {
      Log.e(tag, "null origPix");
      return null;
    }
    else
    {
      mParms.setOrigHeight(origPix.getHeight());
      mParms.setOrigWidth(origPix.getWidth());
      Pix scaledPix = MIUtilities.createScaledPixForDisplay(display, origPix);
      // Sharpness is measured on the full-resolution image, and only when neither crop nor
      // autocrop is enabled.
      if (!mParms.getCropEnabled() && !mParms.getAutocropEnabled() && mParms.getMeasuresharpEnabled())
      {
        MIUtilities.measureSharpness(mParms, "sharpnessMetric", origPix);
      } // end if

      // Capture target measurements and adjust for rotation
      if (mParms != null)
      {
        // Held as a float so the scale below is a float division instead of an integer one.
        float origW = origPix.getWidth();
        int postDispW = scaledPix.getWidth();
        if (0 < postDispW)
        {
          // Ratio of the full-size to the scaled width, e.g. 4000 / 1000 = 4.0. Skipped when
          // the scaled value is 0, which would store an infinite scale.
          mParms.setThumbScale(origW / postDispW);
          mParms.setScaledWidth(postDispW);
          mParms.setScaledHeight(scaledPix.getHeight());
        } // end if
        // Crop height is taken before the rotation below. A quarter turn swaps the two dimensions,
        // so 90 and 270 use getWidth() instead of getHeight().
        if ((0 == picRotation) || (180 == picRotation))
        {
          mParms.setCropHeight(scaledPix.getHeight());
        }
        else
        {
          mParms.setCropHeight(scaledPix.getWidth());
        } // end if
      } // end if
      // The full-resolution image is freed once its sizes and sharpness are taken; only the scaled
      // copy leaves this method.
      origPix.recycle();

      // Rotate scaled image if rotation needed
      if (0 < picRotation)
      {
        // The rotated copy replaces the scaled one, and the scaled one is recycled, so exactly one
        // Pix is returned.
        Pix rotatedImage = getRotatedImage(scaledPix, picRotation);
        scaledPix.recycle();
        scaledPix = rotatedImage;
      } // end if

      return scaledPix;

    } // end if
  } // end createScaledImage

  /**
   * Maps 90 to rotateOrth with -1, 180 to rotate180 and 270 to rotateOrth with 1; any other value,
   * 0 included, returns image.clone(). Every branch therefore hands back a Pix separate from the
   * input, which createScaledImage relies on when it recycles the input.
   */
  protected static Pix getRotatedImage(Pix image, int degrees)
  {
    Pix resultPix;
    if (degrees == 90)
    {
      Log.d(tag, "Rotating 90 degrees counter-clockwise");
      resultPix = Rotate.rotateOrth(image, -1);
    }
    else if (degrees == 180)
    {
      Log.d(tag, "Rotating 180 degrees");
      resultPix = Rotate.rotate180(image);
    }
    else if (degrees == 270)
    {
      Log.d(tag, "Rotating 90 degrees clockwise");
      resultPix = Rotate.rotateOrth(image, 1);
    }
    else
    {
      resultPix = image.clone();
    }
    return resultPix;
  } // getRotatedImage

  /**
   * Returns 0 until the list has been created by getCapturedImages.
   */
  public int getCapturedImageCount()
  {
    if (_parmsList != null)
    {
      return _parmsList.size();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Reads back the original file at savePath, which configureCapture sets to the original URI, but
   * only after a successful savePicture has set bytesSaved. Returns null when nothing was saved,
   * the file is missing or reading fails.
   */
  protected byte[] getCapturedImageData()
  {
    if ((picSaved) && (bytesSaved > 0))
    {
      Log.d(tag, "Attempting to get image data from " + savePath);
      File mediaFile = new File(savePath.getPath());
      if (mediaFile.exists())
      {
        FileInputStream fis = null;
        try
        {
          fis = new FileInputStream(mediaFile);
          byte[] data = new byte[bytesSaved];
          Log.d(tag, "Reading " + bytesSaved + " bytes");
          fis.read(data);
          fis.close();
          return data;
        }
        catch (FileNotFoundException e)
        {
          Log.e(tag, "Unable to find file " + mediaFile.getAbsolutePath());
          e.printStackTrace();
          return null;
        }
        catch (IOException e)
        {
          Log.e(tag, "Encountered IOException while attempting to read data from " + mediaFile.getAbsolutePath());
          e.printStackTrace();
          return null;
        }
        finally
        {
          if (fis != null)
          {
            try
            {
              fis.close();
            }
            catch (IOException e)
            {
              // already closed or unable to close
            }
          }
        }
      }
      else
      {
        return null;
      }
    }
    else
    {
      return null;
    }
  } // getCaptureImageData

  /**
   * Creates the list on first use; configureCapture calls this so the list exists before
   * jpegCallback adds to it.
   */
  public ArrayList<MobileImagingParms> getCapturedImages()
  {
    if (_parmsList == null)
    {
      _parmsList = new ArrayList<MobileImagingParms>();
    }
    return _parmsList;
  }

  /**
   * Copies L, a and b into the caller's object; mCurrentColor is only assigned by setCurrentColor
   * in OpenGL preview mode.
   */
  public void getCurrentColor(LabColor color)
  {
    color.a = mCurrentColor.a;
    color.b = mCurrentColor.b;
    color.L = mCurrentColor.L;
  }

  /**
   * Returns null when no camera is allocated, for example before startLivePreview or after
   * recycle.
   */
  public List<String> getSupportedFlashModes()
  {
    if (mCameraUtil.isCameraAllocated())
    {
      return mCameraUtil.getCamera().getParameters().getSupportedFlashModes();
    }
    else
    {
      return null;
    } // end if
  } // end getSupportedFlashModes

  /**
   * True when CameraUtil lists at least one front camera; a null list counts as none.
   */
  public boolean hasFrontCamera()
  {
    ArrayList<Integer> frontCameras = mCameraUtil.getFrontCameraList();
    if ((frontCameras != null) && (frontCameras.size() > 0))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * True when CameraUtil lists at least one rear camera; a null list counts as none.
   */
  public boolean hasRearCamera()
  {
    ArrayList<Integer> rearCameras = mCameraUtil.getBackCameraList();
    if ((rearCameras != null) && (rearCameras.size() > 0))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Must be called before onActivityCreated, which runs configureCapture only when all three
   * values are non-null.
   */
  public void initializeCaptureControl( CaptureUIListener ui, CaptureImageListener image, MobileImagingParms parms )
  {
    Log.d(tag, "Configure capture fragment");

    mUi = ui;
    mImage = image;
    mParms = parms;
  } // end initializeCaptureControl

  /**
   * In OpenGL mode the preview starts only once the renderer has a SurfaceTexture; otherwise this
   * call does nothing. The other modes go straight to startLivePreview.
   */
  public void launchPreview()
  {
    if (mCameraUtil == null)
    {
      Log.e(tag, "launchPreview called before configureCapture");
      return;
    } // end if

    if (mCameraUtil.getPreviewMode() == PreviewMode.OpenGLPreview)
    {
      if (mRenderer.getSurfaceTexture() != null)
      {
        startGLPreview(mRenderer.getSurfaceTexture());
      } // end if
    }
    else
    {
      startLivePreview();
    } // end if
  } // end launchPreview

  public void removeUIElements()
  {
    if (aeaflock != null)
    {
      aeaflock.clearAnimation();
      aeaflock.setVisibility(View.GONE);
    } // end if

    if (focusSquareView != null)
    {
      focusSquareView.clearAnimation();
      focusSquareView.setVisibility(View.GONE);
    } // end if

    if (lockFocusSquareView != null)
    {
      lockFocusSquareView.clearAnimation();
      lockFocusSquareView.setVisibility(View.GONE);
    } // end if
  } // removeUIElements

  /**
   * When the lock label is showing, it fades out now and is laid out again 250 ms later;
   * aeaflockView then places it for the new rotation, since fadeOutFocusMessage has already marked
   * it GONE.
   */
  public void rotateUIElements()
  {
    boolean animate = false;
    if (aeaflock != null)
    {
      if (aeaflock.getVisibility() == View.VISIBLE)
      {
        animate = true;
        handle.postDelayed(fadeOutFocusMessage, 0);
      } // end if

      if (animate)
      {
        handle.postDelayed(aeaflockView, 250);
      } // end if
    } // end if
  } // end rotateUIElements

  protected boolean savePicture(byte[] data, String targetPath, int rotation)
  {
    Log.d(tag, "savePicture()");

    String localTarget;
    if (targetPath.startsWith("file://"))
    {
      localTarget = targetPath.substring(7);
    }
    else
    {
      localTarget = targetPath;
    }

    try
    {
      FileOutputStream fos = new FileOutputStream(localTarget);
      fos.write("hello\n".getBytes());
      fos.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    } // end try

    boolean success = false;
    // Make sure there's data to save
    if ((data != null) && (localTarget != null))
    {
      try
      {
        Log.d(tag, "Trying to save the file to " + localTarget);
        File file = new File(localTarget);
        try
        {
          // The result is only logged; the FileOutputStream below creates or truncates the file
          // either way.
          if (file.createNewFile())
          {
            Log.d(tag, "Created a new file " + file.getAbsolutePath());
          }
          else
          {
            Log.d(tag, "File " + file.getAbsolutePath() + " already exists or cannot be created");
          } // end if
        }
        catch (IOException e)
        {
          Log.e(tag, "IOException encountered while attempting to create file " + file.getAbsolutePath());
          e.printStackTrace();
        }
        FileOutputStream fileOut = new FileOutputStream(file);

        try
        {
          // The finally block closes the stream even when the write throws; success then stays
          // false.
          fileOut.write(data);
        }
        finally
        {
          fileOut.close();
        }
        success = true;
        Log.d(tag, "wrote bytes: " + data.length);
        bytesSaved = data.length;
      }
      catch (FileNotFoundException e)
      {
        Log.e(tag, "Unable to save to file: " + targetPath + ", file not found.");
        e.printStackTrace();
      }
      catch (IOException e)
      {
        Log.e(tag, "IOException occurred while attempting to save picture to " + targetPath);
        e.printStackTrace();
      }
      catch (OutOfMemoryError ome)
      {
        Log.e(tag, "Ran out of memory while attempting to save captured image to " + targetPath);
        ome.printStackTrace();
      } // end try
    }
    else
    {
      // Nothing to save
      Log.i(tag, "Null parameter(s) were passed in. Unable to save image");
    } // if
    if (mParms != null)
    {
      // save the value of rotation to the parameters
      mParms.setPicRotation(rotation);
      mParms.saveParms();
    } // end if
    return success;
  } // end savePicture

  /**
   * Pending lock-label and blink runnables are removed so they do not act on views for the new
   * camera. Clearing the started flag lets the next startLivePreview get past its
   * hasPreviewStarted check.
   */
  public void selectCamera( int newCameraId )
  {
    if (aeaflock != null)
    {
      aeaflock.clearAnimation();
      aeaflock.setVisibility(View.GONE);
    } // end if
    handle.removeCallbacks(aeaflockView);
    handle.removeCallbacks(lockFocusBlink);
    handle.removeCallbacks(lastBlink);

    mCameraUtil.updateSelectedCamera(newCameraId);
    mCameraUtil.setPreviewStarted(false); // restarts preview
  } // end selectCamera

  /**
   * Acts only in OpenGL preview. A null color is replaced by a default LabColor, and the 3x3
   * matrix is derived from a and b alone (L is not used) and pushed to the renderer.
   */
  public void setCurrentColor( LabColor color )
  {
    if (mCameraUtil.getPreviewMode() == PreviewMode.OpenGLPreview)
    {

      if (color == null)
      {
        color = new LabColor();
      } // end if

      mCurrentColor = color;

      float mat[] = new float[9];
      WhiteBalance.calculateWhiteMatrix(mCurrentColor.a, mCurrentColor.b, mat);
      mRenderer.updateWhiteBalanceMatrix(mat);
    } // end if
  }

  public void setDamping( int dampingCoef )
  {
    // values less than 1 or greater than 100 are ignored
    if ((dampingCoef > 0) && (dampingCoef <= 100))
    {
      // The percentage becomes a fraction, and damping stores its complement: 25 gives coef 0.25
      // and damping 0.75.
      float coef = ((float) dampingCoef) / 100f;
      Log.v(tag, "onProgressChanged() damping changed to " + coef);
      damping = 1.0f - coef;
      Log.v(tag, "damping changed. logging current gravity and linear acceleration");
      Log.v(tag, "gravity =" + String.format(" %.4f", gravity[0]) + String.format(" %.4f", gravity[1])
          + String.format(" %.4f", gravity[2]));
      Log.v(tag, "linear_acceleration =" + String.format(" %.4f", linear_acceleration[0])
          + String.format(" %.4f", linear_acceleration[1]) + String.format(" %.4f", linear_acceleration[2]));
    } // end if
  } // end setDamping

  /**
   * Opens the camera through startLivePreview, sizes the layout, then feeds preview frames into
   * the texture. Because the renderer uses RENDERMODE_WHEN_DIRTY, each available frame must
   * request a render. A failure to attach the texture is rethrown unchecked.
   */
  public void startGLPreview( SurfaceTexture st )
  {
    startLivePreview();
    mCameraUtil.calculateAndSetPreviewSize(mFrameLayout);
    mCameraUtil.adjustLayoutByAspectRatio(mFrameLayout);
    st.setOnFrameAvailableListener(new OnFrameAvailableListener()
    {
      public void onFrameAvailable( SurfaceTexture surface )
      {
        mGLCameraView.requestRender();
      }
    });

    try
    {
      mCameraUtil.getCamera().setPreviewTexture(st);
    }
    catch (IOException ioe)
    {
      throw new RuntimeException(ioe);
    }

    mCameraUtil.startCameraPreview();
    updateGrid();
  } // startGLPreview

  /**
   * Refuses a second trigger and needs an allocated camera. Without a prior lock it autofocuses
   * first and arms the capture in the focus callback; after a lock it arms at once. Arming sets
   * mCapture, records pressTime and starts the 5-second countdown, and picRotation is computed
   * right away whichever path is taken.
   */
  public void takeAPicture()
  {

    if (picTriggered)
    {
      Log.e(tag, "takeAPicture called after capture already triggered");
      return;
    }

    // Get a reference to a camera
    if (mCameraUtil.isCameraAllocated())
    {
      Log.d(tag, "TakeAPicture: camera not null; antiShake = " + (antiShake ? "true" : "false"));

      // update flag to indicate picture has been triggered
      picTriggered = true;

      mUi.notifyTakingPicture();

      updatePromptText(CaptureState.eStateWaitingForFocus);

      Log.v(tag, "TakeAPicture: mCamera.autoFocus()");
      if (!focused)
      {
        mCameraUtil.getCamera().autoFocus(new AutoFocusCallback()
        {
          @Override
          public void onAutoFocus( boolean success, Camera camera )
          {
            Log.v("onAutoFocus", "mCapture = true");
            mCapture = true;

            if (!antiShake)
            {
              updatePromptText(CaptureState.eStateProcessing);
            }
            else
            {
              updatePromptText(CaptureState.eStateStabilizing);
            }
            pressTime = Calendar.getInstance().getTimeInMillis();

            // Start a timer in case picture does not get taken
            timer = new CountDownTimer(takePictureTimeout, 1000)
            {
              // Ticks once per second so the UI can show the remaining milliseconds.
              public void onTick( long millisUntilFinished )
              {
                mUi.updateCountdownStatus((int) millisUntilFinished);
              }

              // Fallback when motion never fell below the threshold within the timeout: the motion
              // value is recorded as timeoutVelocity and the picture is taken anyway.
              public void onFinish()
              {
                mUi.updateCountdownStatus(0);
                // capture the picture if it has not yet been taken
                if (mCameraUtil.isCameraAllocated())
                {
                  Log.d("AFFinish", "Countdown Timer ran out of time: picture taken");
                  if (mParms != null)
                  {
                    mParms.setTuningOpt("timeoutVelocity", Float.toString(motion));
                  } // end if
                  mCameraUtil.getCamera().takePicture(shutterCallback, pictureCallback, jpegCallback);
                }
                else
                {
                  Log.d("AFFinish", "Countdown Timer ran out; NO picture taken");
                } // end if

                // Cleared so a later sensor event cannot fire a second takePicture for this
                // trigger.
                mCapture = false;
                Log.v("AFFinish", etime + takePictureTimeout);

              } // end method
            }.start(); // end timer
          } // end method
        }); // end listener
      }
      else
      {
        // focused is set by the lock-focus callback, so a locked focus and exposure are kept and
        // autofocus is skipped.
        Log.v("onAutoFocus", "mCapture = true");
        mCapture = true;

        if (!antiShake)
        {
          updatePromptText(CaptureState.eStateProcessing);
        }
        else
        {
          updatePromptText(CaptureState.eStateStabilizing);
        }
        pressTime = Calendar.getInstance().getTimeInMillis();

        // Start a timer in case picture does not get taken
        timer = new CountDownTimer(takePictureTimeout, 1000)
        {
          public void onTick( long millisUntilFinished )
          {
            mUi.updateCountdownStatus((int) millisUntilFinished);
          } // end method

          public void onFinish()
          {
            mUi.updateCountdownStatus(0);
            // capture the picture if it has not yet been taken
            if (mCameraUtil.isCameraAllocated())
            {
              Log.d("AFFinish", "Countdown Timer ran out of time: picture taken");
              if (mParms != null)
              {
                mParms.setTuningOpt("timeoutVelocity", Float.toString(motion));
              } // end if
              mCameraUtil.getCamera().takePicture(shutterCallback, pictureCallback, jpegCallback);
            }
            else
            {
              Log.d("AFFinish", "Countdown Timer ran out; NO picture taken");
            } // end if

            mCapture = false;
            Log.v("AFFinish", etime + takePictureTimeout);

          } // end method
        }.start(); // end timer
      } // end if
      Log.v("CaptureFragment", ".TakeAPicture.onClick() picRotation from " + picRotation + " to " + currRotation);

      // Only the first listed front camera gets the mirrored mapping: device rotation 90 gives
      // picRotation 270 and 270 gives 90, while 0 and 180 pass through.
      if (mCameraUtil.getFrontCameraList().size() > 0)
      {
        if (mCameraUtil.getSelectedCameraIndex() == mCameraUtil.getFrontCameraList().get(0))
        {
          if (currRotation == 90)
          {
            picRotation = 270;
          }
          else if (currRotation == 270)
          {
            picRotation = 90;
          }
          else
          {
            picRotation = currRotation;
          } // end if
        }
        else
        {
          picRotation = currRotation;
        } // end if
      }
      else
      {
        picRotation = currRotation;
      } // end if

      // An upside-down check adds half a turn, for example 270 becomes (270 + 180) % 360 = 90.
      if (CheckOrientation.UPSIDE_DOWN_ORIENT == triggerMicrLocation)
      {
        picRotation = (picRotation + 180) % 360;
      } // end if

    }
    else
    {
      Toast.makeText(mContext, "Cannot take\npicture", Toast.LENGTH_SHORT).show();
      Log.d("CaptureFragment", "TakeAPicture: camera null"); // debugging info
    } // end if
  } // end takeAPicture

  public void updateFlash( FlashModeEnum fme )
  {
    mCameraUtil.updateFlashMode(fme);
  } // end updateFlash

  /**
   * All prompt changes go through the UI listener; this fragment does not draw the prompt itself.
   */
  void updatePromptText( CaptureState state )
  {
    mUi.notifyStateChanged(state);
  } // end updatePromptText

  public boolean isAntiShakeEnabled()
  {
    return antiShake;
  }

  public boolean isAutoTorchEnabled()
  {
    return autoTorchEnabled;
  }

  public boolean isAutoTriggerEnabled()
  {
    return autoTriggerEnabled;
  } // isAutoTriggerEnabled

  public boolean isBatchModeEnabled()
  {
    return batchModeEnabled;
  }

  public boolean isConfigured()
  {
    return mIsConfigured;
  }

  public boolean isCropPreviewEnabled()
  {
    return cropPreviewEnabled;
  } // end isCropPreviewEnabled

  public boolean isRotationDisabled()
  {
    return disableRotation;
  }

  public boolean isWhitebalanceEnabled()
  {
    return whitebalanceEnabled;
  } // end isWhitebalanceEnabled

  public void setAntiShakeEnabled( boolean enabled )
  {
    antiShake = enabled;
  }

  public void setAutoTorchEnabled( boolean autoTorchEnabled )
  {
    this.autoTorchEnabled = autoTorchEnabled;
  }

  public void setBatchModeEnabled( boolean batchModeEnabled )
  {
    this.batchModeEnabled = batchModeEnabled;
  }

  public void setMotionThreshold( int val )
  {
    motionThreshold = val;
  } // setMotionThreshold

  public void setRotationDisabled( boolean disableRotation )
  {
    this.disableRotation = disableRotation;
  }

  public void setWhitebalanceEnabled( boolean whitebalanceEnabled )
  {
    this.whitebalanceEnabled = whitebalanceEnabled;
  } // setWhitebalanceEnabled

  public int getCurrentRotation()
  {
    return currRotation;
  }

  public int getDamping()
  {
    // Rounds the stored complement back to a percentage: damping 0.8 gives 100 * 0.2 + 0.5 = 20.5,
    // truncated to 20.
    return (int) (100.0f * (1.0f - damping) + 0.5);
  }

  public FlashModeEnum getInitialFlash()
  {
    return initialFlash;
  }

  public int getMotionThreshold()
  {
    return motionThreshold;
  } // end getMotionThreshold

  /**
   * Processes the incoming sensor values. Accelerometer readings are low-pass filtered to separate out gravity; the
   * remaining acceleration is accumulated into a damped velocity whose magnitude is used as the motion measure for
   * anti-shake capture. Light sensor readings switch the torch on or off when crossing the torch boundary.
   */

  @Override
  public void onSensorChanged( SensorEvent event )
  {
    int rotationType = event.sensor.getType();

    switch (rotationType)
    {

    case Sensor.TYPE_ACCELEROMETER:
    case Sensor.TYPE_LINEAR_ACCELERATION:
      linear_acceleration[0] = event.values[0];
      linear_acceleration[1] = event.values[1];
      linear_acceleration[2] = event.values[2];

      // The first event sets last_time to its own timestamp, so dt is 0 and the velocity step
      // below is skipped for it.
      if (first)
      {
        last_time = event.timestamp;
        gravity[0] = linear_acceleration[0];
        gravity[1] = linear_acceleration[1];
        gravity[2] = linear_acceleration[2];
        first = false;
        Log.v(tag, "event.sensor.getType() = " + rotationType);
      } // end if

      // elapsed time in seconds
      float dt = (event.timestamp - last_time) * 1e-9f;
      last_time = event.timestamp;
      // Larger time steps give more weight to the old gravity: dt 0.02 s gives alpha 0.02 / 0.05 =
      // 0.4, so the new gravity is 0.4 of the old plus 0.6 of the reading.
      float alpha = dt / (0.03f + dt);
      // Establish gravity vector, bearing in mind that the accelerometer readings are
      // partially compensated (low-pass filtered).
      gravity[0] = alpha * gravity[0] + (1 - alpha) * linear_acceleration[0];
      gravity[1] = alpha * gravity[1] + (1 - alpha) * linear_acceleration[1];
      gravity[2] = alpha * gravity[2] + (1 - alpha) * linear_acceleration[2];

      // What remains after removing the gravity estimate is treated as the device's own
      // acceleration.
      linear_acceleration[0] -= gravity[0];
      linear_acceleration[1] -= gravity[1];
      linear_acceleration[2] -= gravity[2];

      // A zero step, as on the first event or a repeated timestamp, leaves velocity and motion
      // unchanged.
      if (0.0f < dt)
      {
        // Accumulate velocity and reduce accumulated velocity slightly
        float mDamping = damping * alpha;
        // reduce the damping value when the motion is large
        if (motion > 0.1f)
        {
          // Large motion shrinks the carry-over: with motion 0.5 the damping is multiplied by 0.1
          // / 0.5 = 0.2, so old velocity fades faster.
          mDamping = mDamping * 0.1f / motion;
        } // end if

        // clamping the time limit to avoid extreme
        // damping calculations
        if (0.015f < dt)
        {
          dt = 0.015f;
        } // end if

        // Leaky integration: old velocity times the damping plus acceleration times the clamped
        // step; alpha was already taken from the unclamped step.
        linear_velocity[0] = mDamping * linear_velocity[0] + (1f - alpha) * linear_acceleration[0] * dt;
        linear_velocity[1] = mDamping * linear_velocity[1] + (1f - alpha) * linear_acceleration[1] * dt;
        linear_velocity[2] = mDamping * linear_velocity[2] + (1f - alpha) * linear_acceleration[2] * dt;

        // Compute magnitude of velocity
        motion = mTamp
            * (float) Math.pow(linear_velocity[0] * linear_velocity[0] + linear_velocity[1] * linear_velocity[1]
                + linear_velocity[2] * linear_velocity[2], 0.5f);
      } // end if

      // The UI gets the filter values on every accelerometer event, armed or not.
      mUi.updateMotionStatus(alpha, dt, motion);
      // Auto take picture if stable enough
      if (mCapture)
      {
        Log.d(tag, String.format("motion=%.4f", motion));
        // Anti-shake in enabled. Wait for motion to be less than threshold to take picture.
        if (!antiShake || (motion < (motionThreshold / 1000.0)))
        {
          // With the default threshold 20 this branch needs motion below 0.02; with anti-shake off
          // it fires on the first event after arming.
          if (mCameraUtil.isCameraAllocated())
          {
            // The countdown is cancelled so its onFinish does not take a second picture.
            timer.cancel();
            mUi.updateCountdownStatus(0);
            Log.d(tag, "capturing still image; antiShake = " + (antiShake ? "true" : "false"));
            if (mParms != null)
            {
              mParms.setTuningOpt("captureVelocity", Float.toString(motion));
              if (mCurrentColor != null)
              {
                mParms.setTuningOpt("whitepoint", mCurrentColor.toString());
              } // end if
              mParms.saveParms();
            } // end if
            mCameraUtil.getCamera().takePicture(shutterCallback, pictureCallback, jpegCallback);
          } // end if
          Calendar t1 = Calendar.getInstance();
          Log.v("CaptureFragment", etime + (t1.getTimeInMillis() - pressTime));
          // Cleared even when no camera was allocated, so each arming makes one attempt at most.
          mCapture = false;
        } // end if
      } // end if
      break;

    // Is generated while monitoring light intensity.
    case Sensor.TYPE_LIGHT:
      float lx = event.values[0];
      // Only a crossing acts: with boundary 200, readings of 250 then 150 turn the torch on, 150
      // then 180 change nothing, and 180 then 210 turn the flash off.
      if ((lx < torchBoundary) && (previousLx >= torchBoundary))
      {
        mCameraUtil.setCurrentFlash(FlashModeEnum.eTORCH_ON);
        Camera.Parameters parameters = mCameraUtil.getCameraParameters();
        if (parameters != null)
        {
          parameters = mCameraUtil.myCameraIllumination(parameters);
          mCameraUtil.setCameraParameters(parameters);
        }
      }
      else if ((lx >= torchBoundary) && (previousLx < torchBoundary))
      {

        mCameraUtil.setCurrentFlash(FlashModeEnum.eFLASH_OFF);
        Camera.Parameters parameters = mCameraUtil.getCameraParameters();
        if (parameters != null)
        {
          parameters = mCameraUtil.myCameraIllumination(parameters);
          mCameraUtil.setCameraParameters(parameters);
        }
      }
      previousLx = lx;
      break;
    } // end switch
  } // end onSensorChanged

  @Override
  public void onAccuracyChanged( Sensor sensor, int accuracy )
  {
  } // end onAccuracyChanged

  /**
   * If camera permission is missing it is requested; the request is asynchronous and this method
   * does not wait for the answer.
   */
  @Override
  public void onAttach( Activity activity )
  {
    super.onAttach(activity);

    Log.d(tag, "onAttach");

    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
    {
      ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CAMERA }, MY_PERMISSIONS_REQUEST_CAMERA);
    } // end if
  } // end onAttach

  @Override
  public void onActivityCreated( Bundle savedInstanceState )
  {
    super.onActivityCreated(savedInstanceState);

    // configureCapture needs the parameters and both listeners, so it runs here only after
    // initializeCaptureControl has supplied them.
    if ((mParms != null) && (mUi != null) && (mImage != null))
    {
      configureCapture();
    } // end if

    Log.d(tag, "onActivityCreated");
  } // end onActivityCreated

  @Override
  public void onCreate( Bundle savedInstanceState )
  {
    super.onCreate(savedInstanceState);

    Log.d(tag, "onCreate");
  } // end onCreate

  @Override
  public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
  {
    Log.d(tag, "onCreateView");

    // Every view is added to this layout in code; mContext set here is used by configureCapture,
    // which the fragment lifecycle runs later in onActivityCreated.
    mFrameLayout = new FrameLayout(getActivity());
    mContext = getActivity();

    return mFrameLayout;
  } // end onCreateView

  @Override
  public void onDestroy()
  {
    Log.d(tag, "onDestroy()");
    super.onDestroy();

    // In OpenGL mode the camera handler is invalidated before the camera is released.
    if (mCameraUtil.getPreviewMode() == PreviewMode.OpenGLPreview)
    {
      mCameraHandler.invalidateHandler();
    } // end if
    recycle();
  } // end onDestroy

  @Override
  public void onPause()
  {
    super.onPause();

    // Releases the camera and the preview view; onResume reopens them through launchPreview.
    recycle();
    if ((mPreviewImage != null) && (mPreviewImage.getPreviewBuffer() != null))
    {
      mPreviewImage.setPreviewBuffer(null);
    } // end if

    if (mCameraUtil.getPreviewMode() == PreviewMode.OpenGLPreview)
    {
      // The renderer is told it is pausing on its own thread, queued before the view itself
      // pauses.
      mGLCameraView.queueEvent(new Runnable()
      {
        @Override
        public void run()
        {
          mRenderer.notifyPausing();
        }
      });
      mGLCameraView.onPause();
    } // end if

    // Removes this listener from every sensor, motion and light alike; onResume registers them
    // again.
    mSensorManager.unregisterListener(this);
    mOrientationEventListener.disable();
  } // end onPause

  @Override
  public void onPreviewFrame( byte[] data, Camera camera )
  {
    // Both outline views are raised above the preview each frame so they stay visible.
    cornerView.bringToFront();
    routingView.bringToFront();
    Size previewSize = mPreviewImage.cameraSize;
    newApiPreviewFrame(data, camera, previewSize.width, previewSize.height);
    // The frame buffer goes back to the camera's callback-buffer queue after processing so it can
    // be filled with a later frame.
    mCameraUtil.getCamera().addCallbackBuffer(data);
  } // end onPreviewFrame

  /**
   * Skips frames once a capture is triggered or while the device moves too fast. Otherwise it
   * finds document corners in the raw frame, lets the evaluator judge them, may trigger a capture,
   * and sets each outline's colour and visibility.
   */
  private void newApiPreviewFrame( byte[] data, Camera camera, int width, int height )
  {
    if (picTriggered)
      return;

    // The same threshold as the capture check: with 20 any motion above 0.02 hides the routing
    // outline and skips the frame.
    if (motion > (motionThreshold / 1000.0))
    {
      Log.v(tag, "moving too fast");
      routingView.cornersValid = false;
      return;
    } // end if

    // Runs on the first parsed frame after the corner views are created. Both corner sets get the frame size and a matrix
    // scaling frame pixels to displayed pixels.
    if (!cropParamsSet)
    {
      cropParamsSet = true;
      eval.mainCorners().setImageDimensions(width, height);
      eval.secondaryCorners().setImageDimensions(width, height);
      routingView.mCorners = eval.secondaryCorners();
      cornerView.mCorners = eval.mainCorners();

      // Calculate matrix to scale full-size frame to displayed frame size
      Matrix tmatrix = new Matrix();

      float scale = mCameraUtil.getPreviewScale();
      tmatrix.setScale(scale, scale);

      cornerView.mCorners.setImageMatrix(tmatrix);

      routingView.mCorners.setImageDimensions(width, height);
      routingView.mCorners.setImageMatrix(tmatrix);
    }
    // Crop parameters are refreshed from the evaluator on every frame before corner detection.
    eval.configureCropParams(previewCropParams);

    // Fills cropInfo from the raw frame bytes; a false result leaves both outline views as they
    // were.
    boolean validCrop = Crop.getCorners(data, width, height, cropInfo, previewCropParams);
    if (validCrop)
    {
      Log.v(tag, "Got valid crop");

      eval.setCropInfo(cropInfo);
      eval.evaluate();

      // For a check front the routing location is saved before takeAPicture so the extra 180
      // degrees is applied to picRotation.
      if (autoTriggerEnabled && !picTriggered && eval.triggerCapture())
      {
        if (eval instanceof CheckFrontCropEvaluator)
        {
          triggerMicrLocation = ((CheckFrontCropEvaluator) eval).getRoutingLocation();
          Log.d(tag, "Taking picture trigger location=" + triggerMicrLocation);
        } // end if
        takeAPicture();
      } // end if

      final EvaluatedStatus mainStat = eval.mainStatus();
      final EvaluatedStatus secondaryStat = eval.secondaryStatus();

      Log.d(tag, "mainStat=" + mainStat + " 2ndStat=" + secondaryStat + " trigger=" + eval.triggerCapture());
      Log.d(tag, "cropInfo=" + cropInfo.toString());

      // Once a capture is triggered the outline stays shown even if the status is OUTLINE_NONE.
      if (picTriggered || (mainStat != EvaluatedStatus.OUTLINE_NONE))
      {
        // The quality picks the paint: 0 red, 1 yellow, 2 green.
        int quality = mapStatusToQuality(mainStat);
        cornerView.setCornerQuality(quality);
        cornerView.cornersValid = true;
      }
      else
      {
        cornerView.cornersValid = false;
      }

      if (picTriggered || (secondaryStat != EvaluatedStatus.OUTLINE_NONE))
      {
        // Index 3 is the magenta paint with the wider stroke, used only for the routing outline.
        routingView.setCornerQuality(3);
        routingView.cornersValid = true;
      }
      else
      {
        routingView.cornersValid = false;
      }
      routingView.invalidate();
      cornerView.invalidate();
    }
    else
    {
      Log.d(tag, "No valid crop");
    } // end if
    Log.v(tag, "CV valid=" + cornerView.cornersValid + " RV valid=" + routingView.cornersValid);
  } // newApiPreviewFrame

  @Override
  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public void onResume()
  {
    super.onResume();

    // In OpenGL mode the surface view resumes before the camera is reopened at the end of this
    // method.
    if (mCameraUtil.getPreviewMode() == PreviewMode.OpenGLPreview)
    {
      mGLCameraView.onResume();
    }

    if (aeaflock != null)
    {
      aeaflock.setVisibility(View.GONE);
    } // end if

    // Register the motion sensors
    boolean linAccServiceAvailable = mSensorManager
        .registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),
            SensorManager.SENSOR_DELAY_GAME);

    // The light sensor exists only if configureAutoTorch enabled it, so it is registered again
    // only in that case.
    if (mLightSensor != null)
    {
      mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_GAME);
    } // end if

    // Linear acceleration is tried first; when it is unavailable the raw accelerometer is
    // registered instead. Gravity is zeroed only on the linear path.
    if (linAccServiceAvailable)
    {
      Log.v(tag, "Successfully connected to the LINEAR acceleration service");
      gravity[0] = gravity[1] = gravity[2] = 0f;
    }
    else
    {
      Log.v(tag, "Unable to access the LINEAR accelerometer service; retry original");
      if (mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
          SensorManager.SENSOR_DELAY_GAME))
      {
        Log.v(tag, "Successfully connected to the original accelerometer service");
      }
      else
      {
        Log.v(tag, "Unable to access either accelerometer service");
      } // end if
    } // end if

    // Buckets the raw orientation into quarter turns, maps each bucket through portland, and
    // reports a change to the UI.
    mOrientationEventListener = new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_NORMAL)
    {
      public void onOrientationChanged( int currentOrientation )
      {
        if (disableRotation)
        {
          return;
        } // end if

        // Values outside 0 to 360, such as -1 for an unknown orientation, are ignored.
        if ((currentOrientation < 0) || (currentOrientation > 360))
        {
          return;
        }

        // Shared edges go to the first matching branch: 135 gives 90 and 225 gives 180.
        if ((45 <= currentOrientation) && (currentOrientation <= 135))
        { // 90 degrees value RightToLeft
          newRotation = 90;
        }
        else if ((135 <= currentOrientation) && (currentOrientation <= 225))
        { // 180 degrees value UpsideDown
          newRotation = 180;
        }
        else if ((225 <= currentOrientation) && (currentOrientation <= 315))
        { // 270 degrees value LeftToRight
          newRotation = 270;
        }
        else
        { // 360 degrees value Portrait
          newRotation = 360;
        }

        // With portland 720, bucket 90 gives 630 % 360 = 270 and bucket 360 gives 0; with portland
        // 630, bucket 90 gives 540 % 360 = 180 and bucket 360 gives 270.
        newRotation = (portland - newRotation) % 360;
        newRotation = (newRotation + 360) % 360;

        // The UI is told the old and new values before currRotation changes.
        if (newRotation != currRotation)
        {
          mUi.notifyNewRotation(currRotation, newRotation);
          currRotation = newRotation;
        } // end if

      } // end onOrientationChanged
    }; // end listener

    mOrientationEventListener.enable();

    Log.d(tag, "rotation: " + newRotation + " cur:" + currRotation);

    int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();

    Log.d(tag, "Starting orientation = " + rotation);
    // A display rotation of 90 selects 630; any other rotation selects 720.
    if (rotation == Surface.ROTATION_180)
    {
      Log.d(tag, "Setting rotation value for landscape orientation");
      portland = 720;
    }
    else if (rotation == Surface.ROTATION_90)
    {
      Log.d(tag, "Setting rotation value for portrait orientation");
      portland = 630;
    }
    else
    {
      Log.d(tag, "Setting rotation value for unknown orientation");
      portland = 720;
    } // end if

    // bring up the preview
    picTaken = false; // reset taken flag
    // Reopens the camera and preview that onPause released.
    launchPreview();
  } // end onResume

  /**
   * The listener is used only when mParms reports diskless mode, so it must be set before such a
   * capture finishes.
   */
  public void enableDisklessMode( DisklessCaptureListener listener )
  {
    mDisklessListener = listener;
  }

  /**
   * Stops and releases the camera and clears the started flag, so the next launchPreview reopens
   * everything. It is shared by onPause, onDestroy, captureFinished and the batch restart.
   */
  public void recycle()
  {
    Log.d(tag, "recycleLess()");

    if (mFrameLayout != null)
    {
      mFrameLayout.setBackgroundResource(0);
    }
    mCameraUtil.stopCameraPreview();
    mCameraUtil.setPreviewStarted(false);
    mCameraUtil.releaseCamera();
    if (mPreviewImage != null)
    {
      mPreviewImage.DeleteView();
      mPreviewImage = null;
    } // end if
  }

  /**
   * Maps the evaluator's status to a paint index: capture or green gives 2, yellow gives 1, none
   * gives 0.
   */
  private int mapStatusToQuality( EvaluatedStatus stat )
  {
    int qual = 0;
    switch (stat)
    {
    case CAPTURE_IMAGE:
    case OUTLINE_GREEN:
      qual = 2;
      break;
    case OUTLINE_YELLOW:
      qual = 1;
      break;
    case OUTLINE_NONE:
      qual = 0;
      break;
    } // end switch
    return qual;
  } // end mapStatusToQuality

  /***
   * Launch live-stream camera preview to bring up viewfinder
   */
  private void startLivePreview()
  {
    Log.d(tag, "launchPreview()");
    // Does nothing when the preview is already running; selectCamera and recycle clear that flag
    // to allow a restart.
    if (!mCameraUtil.hasPreviewStarted())
    {
      mCameraUtil.createCameraThread();

      if (mCameraUtil.isCameraAllocated())
      {
        // Get camera parameters and adjust them
        Camera.Parameters params = mCameraUtil.getCameraParameters();
        if (params == null)
        {
          System.out.println("cam params null");
        } // end if
        // Resolution, illumination and focus mode are applied in one parameter set before the auto
        // torch is configured.
        params = mCameraUtil.myCameraResolution(params);
        params = mCameraUtil.myCameraIllumination(params);
        params = mCameraUtil.myFocusMode(params);
        mCameraUtil.setCameraParameters(params);

        // Configure auto torch mode.
        configureAutoTorch(params.getSupportedFlashModes());

        // Get the camera preview size
        Camera.Size cameraPreviewSize = params.getPreviewSize();
        Log.v(tag, "cameraPreviewSize: w=" + cameraPreviewSize.width + " h=" + cameraPreviewSize.height);
        // The PreviewImage view is built only outside OpenGL mode; OpenGL preview draws through
        // the SurfaceTexture instead.
        if (mCameraUtil.getPreviewMode() != PreviewMode.OpenGLPreview)
        {
          mPreviewImage = new PreviewImage(this, mFrameLayout, this, mCameraUtil);
        } // end if

        // Set up focus indicator overlay view and text
        RelativeLayout relLayout = new RelativeLayout(mContext);
        mFrameLayout.addView(relLayout);
        // The label is created hidden; aeaflockView positions it and fadeInFocusMessage shows it.
        aeaflock = new TextView(mContext);
        relLayout.addView(aeaflock);
        aeaflock.setBackgroundColor(Color.YELLOW);
        aeaflock.setTextSize(15);
        aeaflock.setTypeface(null, Typeface.BOLD);
        aeaflock.setTextColor(Color.BLACK);
        aeaflock.setVisibility(View.GONE);

        // Set up corner outline views
        cornerView = new CornerSquare(mContext);
        mFrameLayout.addView(cornerView);
        routingView = new CornerSquare(mContext);
        mFrameLayout.addView(routingView);
        // Cleared so the first parsed frame binds the evaluator's corner sets to these newly
        // created views.
        cropParamsSet = false;

        mCameraUtil.setPreviewStarted(true);

        // Notify client that preview has been started
        mUi.notifyPreviewStarted();

      }
      else
      {
        // No camera instance available
        Log.e(tag, "Unable to get camera instance: In use or does not exist");
      }
    }
  } // end startLivePreview

  /**
   * View-pixel rectangles filled by tapToFocus and lockFocusAndExposure and read by
   * FocusSquare.onDraw.
   */
  Rect focusSquare;
  Rect focusSquareLine1;
  Rect focusSquareLine2;
  Rect focusSquareLine3;
  Rect focusSquareLine4;

  FocusSquare focusSquareView;

  /**
   * Filled only by lockFocusAndExposure and read by LockFocusSquare.onDraw.
   */
  Rect lockFocusSquare;
  Rect lockFocusSquareLine1;
  Rect lockFocusSquareLine2;
  Rect lockFocusSquareLine3;
  Rect lockFocusSquareLine4;

  LockFocusSquare lockFocusSquareView;

  /**
   * Set from the check-front evaluator just before an auto-triggered capture; UPSIDE_DOWN_ORIENT
   * adds 180 to picRotation and turns the stored quads.
   */
  protected CheckOrientation triggerMicrLocation = CheckOrientation.NORMAL_ORIENT;
  PreviewCheckInfo previewInfo = new PreviewCheckInfo();
  CropInfo cropInfo = new CropInfo();
  /**
   * Chosen by document type in configureCapture; it stays null when neither crop preview nor auto
   * trigger is enabled.
   */
  PreviewEvaluator eval = null;
  FPoint cropPoint = new FPoint(0.f, 0.f);
  CropMethodParams previewCropParams = new CropMethodParams();
  boolean cropParamsSet = false;
  CornerSquare routingView;
  CornerSquare cornerView;
  Grid gridView;

  Matrix scaleMatrix = new Matrix();

  TextView aeaflock;

  /**
   * Places the lock label by newRotation, and only while it is hidden: 270 or -90 puts it
   * vertically centred on the left, 90 vertically centred on the right, 180 centred at the bottom
   * with a 30-pixel margin, and 0 or 360 centred at the top with a 30-pixel margin. Other values
   * leave it untouched.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  void aeaflockView( String message )
  {
    if ((newRotation != 0) && (newRotation != 360))
    {
      if ((newRotation == -90) || (newRotation == 270))
      {
        if (aeaflock.getVisibility() == View.GONE)
        {
          RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) aeaflock.getLayoutParams();
          p.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
          p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
          p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

          p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
          p.setMargins(0, 0, 0, 0);
          aeaflock.setLayoutParams(p);
          aeaflock.setRotation(newRotation);
          handle.postDelayed(fadeInFocusMessage, 0);
        } // end if
      }
      else if (newRotation == 90)
      {
        if (aeaflock.getVisibility() == View.GONE)
        {
          RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) aeaflock.getLayoutParams();
          p.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
          p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
          p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
          p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
          p.setMargins(0, 0, 0, 0);
          aeaflock.setLayoutParams(p);
          aeaflock.setRotation(newRotation);
          handle.postDelayed(fadeInFocusMessage, 0);
        } // end if
      }
      else if (newRotation == 180)
      {
        if (aeaflock.getVisibility() == View.GONE)
        {
          RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) aeaflock.getLayoutParams();
          p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
          p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
          p.addRule(RelativeLayout.CENTER_VERTICAL, 0);
          p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
          p.setMargins(0, 0, 0, 30);
          aeaflock.setLayoutParams(p);
          aeaflock.setRotation(newRotation);
          handle.postDelayed(fadeInFocusMessage, 0);
        } // end if
      } // end if
    }
    else
    {
      if (aeaflock.getVisibility() == View.GONE)
      {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) aeaflock.getLayoutParams();
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        p.addRule(RelativeLayout.CENTER_VERTICAL, 0);

        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        p.setMargins(0, 30, 0, 0);
        aeaflock.setLayoutParams(p);
        aeaflock.setRotation(newRotation);
        handle.postDelayed(fadeInFocusMessage, 0);
      } // end if
    } // end if
  } // aeaflockView

  /**
   * Lock label text built in lockFocusAndExposure and passed on by the aeaflockView runnable.
   */
  String message = "";
  /**
   * Every overlay runnable is posted to this handler, so tapToFocus and selectCamera can cancel
   * pending ones with removeCallbacks.
   */
  Handler handle = new Handler();
  Runnable aeaflockView = new Runnable()
  {
    @Override
    public void run()
    {
      aeaflockView(message);
    }
  };

  /**
   * Starts a 250 ms fade and marks the label GONE at once, so a following aeaflockView call passes
   * its GONE check.
   */
  Runnable fadeOutFocusMessage = new Runnable()
  {
    public void run()
    {
      Animation fadeOut = new AlphaAnimation(1, 0);
      fadeOut.setDuration(250);
      aeaflock.startAnimation(fadeOut);
      aeaflock.setVisibility(View.GONE);
    } // end run
  };

  Runnable fadeInFocusMessage = new Runnable()
  {
    public void run()
    { // fade in text
      aeaflock.setVisibility(View.VISIBLE);
      Animation fadeIn = new AlphaAnimation(0, 1);
      fadeIn.setDuration(250);
      aeaflock.startAnimation(fadeIn);
    } // end run
  };

  /**
   * Posted 500 ms after a tap; it fades the square over 125 ms and then schedules its removal.
   */
  Runnable fadeFocusSquare = new Runnable()
  {
    public void run()
    {
      // fadeout focus square
      Animation fadeOut = new AlphaAnimation(1, 0);
      fadeOut.setDuration(125);
      if ((mFrameLayout != null) && (focusSquareView != null))
      {
        focusSquareView.startAnimation(fadeOut);
        handle.postDelayed(removeFocusSquare, 125);
      } // end if
    } // end run
  };

  /**
   * Nulling the field tells the touch handler there is no square left to hide.
   */
  Runnable removeFocusSquare = new Runnable()
  {
    public void run()
    {
      if ((mFrameLayout != null) && (focusSquareView != null))
      {
        focusSquareView.setAlpha(0);
        mFrameLayout.removeView(focusSquareView);
        focusSquareView = null;
      } // end if
    } // end run
  };

  /**
   * Posted twice, at 0 and 250 ms; the second addView finds the view already attached and throws,
   * which the catch absorbs, so that pass only replays the blink.
   */
  Runnable lockFocusBlink = new Runnable()
  {
    public void run()
    {
      // blink the lock focus square
      try
      {
        lockFocusSquareView.setAlpha(0);
        mFrameLayout.addView(lockFocusSquareView);
      }
      catch (Exception e)
      {
        // intentionally not handling exception
      }
      lockFocusSquareView.setAlpha(1);

      Animation blink = new AlphaAnimation(1, 0);
      blink.setDuration(100);
      if ((mFrameLayout != null) && (lockFocusSquareView != null))
      {
        lockFocusSquareView.startAnimation(blink);
      } // end if
    } // end run
  };

  /**
   * Final 500 ms fade at 500 ms, after which the lock square is removed from the layout.
   */
  Runnable lastBlink = new Runnable()
  {
    public void run()
    {
      lockFocusSquareView.setAlpha(1);

      Animation blink = new AlphaAnimation(1, 0);
      blink.setDuration(500);
      if ((mFrameLayout != null) && (lockFocusSquareView != null))
      {
        lockFocusSquareView.startAnimation(blink);
        handle.postDelayed(removeLockFocusSquare, 500);
      } // end if
    } // end run
  };

  Runnable removeLockFocusSquare = new Runnable()
  {
    public void run()
    {
      if ((mFrameLayout != null) && (lockFocusSquareView != null))
      {
        lockFocusSquareView.setAlpha(0);
        mFrameLayout.removeView(lockFocusSquareView);
        lockFocusSquareView = null;
      } // end if
    } // end run
  };

  /**
   * Clears any earlier lock, because focused goes false and the exposure and white-balance locks
   * are released. For a tap inside the layout it sets a focus and metering area around the point,
   * shows the tap square, and autofocuses there.
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  void tapToFocus( int xPos, int yPos )
  {
    focused = false;

    // unlocks locked camera
    Camera.Parameters params = mCameraUtil.getCameraParameters();
    if (params == null)
    {
      return;
    } // end if
    if (params.isAutoExposureLockSupported())
    {
      params.setAutoExposureLock(false);
    }
    if (params.isAutoWhiteBalanceLockSupported())
    {
      params.setAutoWhiteBalanceLock(false);
    }
    mCameraUtil.getCamera().setParameters(params);
    Log.d("METHOD", "TAPTOFOCUS");

    if (aeaflock != null)
    {
      if (aeaflock.getVisibility() == View.VISIBLE)
      {
        aeaflock.setRotation(currRotation);
        handle.postDelayed(fadeOutFocusMessage, 10);
      } // end if
    } // end if

    handle.removeCallbacks(aeaflockView);
    handle.removeCallbacks(lockFocusBlink);
    handle.removeCallbacks(lastBlink);

    // Bounds are inclusive, so a tap exactly on the right or bottom edge is still used.
    if (xPos >= 0 && yPos >= 0 && xPos <= mFrameLayout.getWidth() && yPos <= mFrameLayout.getHeight())
    {
      Log.d("maxWidth x maxHeight", mFrameLayout.getWidth() + "x" + mFrameLayout.getHeight());
      int[] result = transformViewPointToFocusPoint(xPos, yPos, mFrameLayout.getWidth(), mFrameLayout.getHeight());
      Log.d("Camera.Area Point", "(" + result[0] + ", " + result[1] + ")");
      Log.d("focusing", "Max focus areas =" + Camera.Parameters.class.cast(params).getMaxNumFocusAreas());

      List<Area> focusAreas = new ArrayList<Camera.Area>();
      // The loop runs at most once; break is used to skip the area setup when the device supports
      // neither focus nor metering areas.
      while (true)
      {
        // only set areas when the device supports focus or metering areas
        if (!(Camera.Parameters.class.cast(params).getMaxNumFocusAreas() > 0
            || Camera.Parameters.class.cast(params).getMaxNumMeteringAreas() > 0))
        {
          break;
        } // end if

        Rect focusRect = createRectFromPreview(result);

        // Square half-size is dpi / 5 and tick length dpi / 20: at 480 dpi that is a 192-pixel
        // square with 24-pixel ticks.
        int dpi = this.getResources().getDisplayMetrics().densityDpi;
        Log.d("density", dpi + "");
        int left = xPos - dpi / 5;
        int top = yPos - dpi / 5;
        int right = xPos + dpi / 5;
        int bottom = yPos + dpi / 5;
        focusSquare = new Rect(left, top, right, bottom);
        int tick = dpi / 20;
        focusSquareLine1 = new Rect(xPos - 1, top, xPos + 1, top + tick);
        focusSquareLine2 = new Rect(xPos - 1, bottom - tick, xPos + 1, bottom);
        focusSquareLine3 = new Rect(left, yPos - 1, left + tick, yPos + 1);
        focusSquareLine4 = new Rect(right - tick, yPos - 1, right, yPos + 1);

        Log.d("rectangle of focus", "(" + focusRect.left + ", " + focusRect.top + ", " + focusRect.right + ", "
            + focusRect.bottom + ")");
        focusAreas.clear();
        // 1000 is the highest weight Camera.Area accepts, and this is the only area in the list.
        focusAreas.add(new Camera.Area(focusRect, 1000));
        if (Camera.Parameters.class.cast(params).getMaxNumFocusAreas() > 0)
          Camera.Parameters.class.cast(params).setFocusAreas(focusAreas);
        if (Camera.Parameters.class.cast(params).getMaxNumMeteringAreas() > 0)
          Camera.Parameters.class.cast(params).setMeteringAreas(focusAreas);
        mCameraUtil.setCameraParameters(params);
        focusSquareView = new FocusSquare(mContext);
        try
        {
          focusSquareView.setAlpha(0);
          mFrameLayout.addView(focusSquareView);
        }
        catch (Exception e)
        {
        }
        focusSquareView.setAlpha(1);
        handle.postDelayed(fadeFocusSquare, 500);
        break;
      } // end while

      // After focusing in AUTO mode the camera is moved to continuous-picture focus when the
      // device lists it; in any other mode the focus cycle is cancelled.
      mCameraUtil.getCamera().autoFocus(new AutoFocusCallback()
      {
        @Override
        public void onAutoFocus( boolean success, Camera camera )
        {
          Camera.Parameters params = mCameraUtil.getCameraParameters();
          if (params == null)
          {
            return;
          } // end if
          mCameraUtil.setCameraParameters(params);

          if (Camera.Parameters.FOCUS_MODE_AUTO.equals(Camera.Parameters.class.cast(params).getFocusMode()))
          {
            List<String> supportedModes = Camera.Parameters.class.cast(params).getSupportedFocusModes();
            for (int i = 0; i < supportedModes.size(); i++)
            {
              if (Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(supportedModes.get(i)))
              {
                Camera.Parameters.class.cast(params).setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCameraUtil.setCameraParameters(params);
              } // end if
            } // end for
          }
          else
          {
            mCameraUtil.getCamera().cancelAutoFocus();
          } // end if
        } // end method
      }); // end AutoFocusCallback
    } // end if
  } // end tapToFocus

  /**
   * Long-press handler. It meters and focuses on the pressed point, shows the lock label and focus
   * square, then locks exposure and white balance in the autofocus callback and sets focused, so
   * takeAPicture skips autofocus. When neither area type is supported it only clears longClicked.
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  void lockFocusAndExposure( int xPos, int yPos )
  {

    // locks automatically adjusted camera
    Log.d("METHOD", "LOCK FOCUS/EXPOSURE");
    Camera.Parameters params = mCameraUtil.getCameraParameters();
    // Locks are released first, so metering and focus run freely before the callback locks them.
    if (params.isAutoExposureLockSupported())
    {
      params.setAutoExposureLock(false);
    }
    if (params.isAutoWhiteBalanceLockSupported())
    {
      params.setAutoWhiteBalanceLock(false);
    }

    if (xPos >= 0 && yPos >= 0 && xPos <= mFrameLayout.getWidth() && yPos <= mFrameLayout.getHeight())
    {
      Log.d("maxWidth x maxHeight", mFrameLayout.getWidth() + "x" + mFrameLayout.getHeight());
      int[] result = transformViewPointToFocusPoint(xPos, yPos, mFrameLayout.getWidth(), mFrameLayout.getHeight());
      Log.d("Camera.Area Point", "(" + result[0] + ", " + result[1] + ")");

      Log.d("focusing", "Max focus areas =" + Camera.Parameters.class.cast(params).getMaxNumFocusAreas());
      Log.d("focusing", "Max metering areas =" + Camera.Parameters.class.cast(params).getMaxNumMeteringAreas());
      // a single area is used for both focus and metering

      List<Area> focusAreas = new ArrayList<Camera.Area>();
      if (0 < Camera.Parameters.class.cast(params).getMaxNumFocusAreas()
          || 0 < Camera.Parameters.class.cast(params).getMaxNumMeteringAreas())
      {
        // the if condition is to determine whether
        // the device supports focus or metering areas
        // if the device doesn't support then there is no need
        // to set the areas

        Rect focusRect = createRectFromPreview(result);

        int dpi = this.getResources().getDisplayMetrics().densityDpi;
        Log.d("density", dpi + "");
        int left = xPos - dpi / 5;
        int top = yPos - dpi / 5;
        int right = xPos + dpi / 5;
        int bottom = yPos + dpi / 5;
        focusSquare = new Rect(left, top, right, bottom);
        int tick = dpi / 20;
        focusSquareLine1 = new Rect(xPos - 1, top, xPos + 1, top + tick);
        focusSquareLine2 = new Rect(xPos - 1, bottom - tick, xPos + 1, bottom);
        focusSquareLine3 = new Rect(left, yPos - 1, left + tick, yPos + 1);
        focusSquareLine4 = new Rect(right - tick, yPos - 1, right, yPos + 1);

        // The lock square is twice the tap square: at 480 dpi the half-size is 2 * 96 = 192
        // pixels.
        int tamp = 2 * (dpi / 5);
        lockFocusSquare = new Rect(xPos - tamp, yPos - tamp, xPos + tamp, yPos + tamp);
        lockFocusSquareLine1 = new Rect(xPos - 1, yPos - tamp, xPos + 1, yPos - tamp + tick);
        lockFocusSquareLine2 = new Rect(xPos - 1, (yPos + tamp) - tick, xPos + 1, yPos + tamp);
        lockFocusSquareLine3 = new Rect(xPos - tamp, yPos - 1, xPos - tamp + tick, yPos + 1);
        lockFocusSquareLine4 = new Rect((xPos + tamp) - tick, yPos - 1, xPos + tamp, yPos + 1);

        Log.d("rectangle of focus", "(" + focusRect.left + ", " + focusRect.top + ", " + focusRect.right + ", "
            + focusRect.bottom + ")");
        focusAreas.clear();
        focusAreas.add(new Camera.Area(focusRect, 1000));
        if (Camera.Parameters.class.cast(params).getMaxNumMeteringAreas() > 0)
          Camera.Parameters.class.cast(params).setMeteringAreas(focusAreas);

        // With exposure lock and focus areas both supported the label reads "   AE/AF Lock   ";
        // with only one of them it reads "   AE Lock   " or "   AF Lock   ".
        boolean exposure = false;

        if (params.isAutoExposureLockSupported())
        {
          exposure = true;
          message = "   AE";
        }
        if (Camera.Parameters.class.cast(params).getMaxNumFocusAreas() > 0)
        {
          Camera.Parameters.class.cast(params).setFocusMode(Parameters.FOCUS_MODE_AUTO);
          Camera.Parameters.class.cast(params).setFocusAreas(focusAreas);
          if (exposure)
          {
            message += "/AF";
          }
          else
          {
            message = "   AF";
          }
        }
        message += " Lock   ";
        aeaflock.setText(message);
        mCameraUtil.setCameraParameters(params);

        focusSquareView = new FocusSquare(mContext);
        try
        {
          focusSquareView.setAlpha(0);
          mFrameLayout.addView(focusSquareView);
        }
        catch (Exception e)
        {
        }
        focusSquareView.setAlpha(1);
        aeaflockView(message);
      }
      else
      {
        longClicked = false;
        return;
      } // end if

      mCameraUtil.getCamera().autoFocus(new AutoFocusCallback()
      {
        @Override
        public void onAutoFocus( boolean success, Camera camera )
        {
          // The callback re-reads the parameters, so it locks whatever settings the camera holds
          // once focusing is done.
          Camera.Parameters params = mCameraUtil.getCameraParameters();
          if (params == null)
          {
            return;
          } // end if

          focused = true;

          if (params.isAutoExposureLockSupported())
          {
            params.setAutoExposureLock(true);
          }
          if (params.isAutoWhiteBalanceLockSupported())
          {
            params.setAutoWhiteBalanceLock(true);
          }
          mCameraUtil.setCameraParameters(params);
        } // end method
      }); // end AutoFocusCallback
    } // end if
  } // end lockFocusAndExposure

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  class LongPressListener extends GestureDetector.SimpleOnGestureListener
  {
    /**
     * Sets longClicked before locking, so the ACTION_UP that follows in the touch listener shows
     * the lock blink instead of refocusing.
     */
    @Override
    public void onLongPress( MotionEvent e )
    {
      longClicked = true;
      Log.d("Gesture Listener", "long press");
      lockFocusAndExposure((int) e.getX(), (int) e.getY());
    }

  } // end class

  /**
   * Does nothing unless configureCapture created the grid view.
   */
  void updateGrid()
  {
    if (gridOverlayEnabled)
    {
      gridView.bringToFront();
      gridView.updateGrid(mFrameLayout);
    } // end if
  } // end updateGrid

  /**
   * Maps view pixels onto the camera's -1000 to 1000 area range: for a 1000-pixel width, xScale is
   * 0.5 and x = 250 maps to 250 / 0.5 - 1000 = -500.
   */
  private int[] transformViewPointToFocusPoint( int xPos, int yPos, int width, int height )
  {
    // map view coordinates to the camera area range -1000..1000
    double xScale = width / 2000.0;
    double yScale = height / 2000.0;

    int xNew = (int) (xPos / xScale - 1000.0);
    int yNew = (int) (yPos / yScale - 1000.0);
    int[] result = { xNew, yNew };
    return result;
  }

  /**
   * Builds a 100-unit square around the point and clamps each edge to the -1000 to 1000 range: a
   * centre x of 980 gives left 930 and right 1030, clamped to 1000.
   */
  private Rect createRectFromPreview( int[] result )
  {
    int left = result[0] - 50;
    int top = result[1] - 50;
    int right = result[0] + 50;
    int bottom = result[1] + 50;
    if (left < -1000 || left > 1000)
    {
      if (left < -1000)
      {
        left = -1000;
      } // end if
      else
      {
        left = 1000;
      } // end if
    } // end if
    if (top < -1000 || top > 1000)
    {
      if (top < -1000)
      {
        top = -1000;
      } // end if
      else
      {
        top = 1000;
      } // end if
    } // end if
    if (right < -1000 || right > 1000)
    {
      if (right < -1000)
      {
        right = -1000;
      } // end if
      else
      {
        right = 1000;
      } // end if
    } // end if
    if (bottom < -1000 || bottom > 1000)
    {
      if (bottom < -1000)
      {
        bottom = -1000;
      } // end if
      else
      {
        bottom = 1000;
      } // end if
    } // end if
    return new Rect(left, top, right, bottom);
  } // end createRectFromPreview

  protected Camera.Parameters getCameraParameters()
  {
    return mCameraUtil.getCameraParameters();
  } // end getCameraParameters

  /**
   * Builds CameraUtil, reads every feature flag and tuning option from mParms, chooses the preview
   * mode and the crop evaluator, and installs the touch handling. The preview mode starts as
   * normal, becomes parsed with crop preview, becomes OpenGL when white balance is enabled, and
   * returns to normal for an unsupported document type.
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private void configureCapture()
  {
    Log.d(tag, "Configure capture");

    // make sure the captured image list exists
    this.getCapturedImages();

    mCameraUtil = new CameraUtil(mParms);

    // reset preview dimensions
    mCameraUtil.setPreviewDimensions(-1, -1);

    // check current camera configurations availability
    mCameraUtil.getCameraAvailability();

    String selectedCamera = mParms.getTuningOpt("initialState_cameraSelection");
    // When no camera direction can be used, the result is reported here, and the rest of the
    // configuration still runs.
    if (!mCameraUtil.initializeCameraDirection(selectedCamera))
    {
      // There is no camera to use; report capture finished.
      mImage.captureFinished(Activity.RESULT_OK, _parmsList);
    } // end if

    // config batch scan mode
    batchModeEnabled = mParms.getBatchcaptureEnabled();

    // configure antishake
    antiShake = mParms.getBooleanProperty("enableAntiShake", false);

    // Auto torch needs both the property and an initialState_autoTorch option. matches compares
    // the whole string, so only exactly "dark" or "dim" pick 15 or 200 lux, and any other value
    // picks 400.
    autoTorchEnabled = mParms.getBooleanProperty("enable_autoTorch", false);
    String variance = mParms.getTuningOpt("initialState_autoTorch");
    if (null != variance)
    {
      if (variance.matches("dark"))
      {
        torchBoundary = 15.f;
      }
      else if (variance.matches("dim"))
      {
        torchBoundary = 200.f;
      }
      else
      {
        torchBoundary = 400.f;
      } // end if
      // Starting at the boundary means the first reading below it turns the torch on, while a
      // first reading at or above it changes nothing.
      previousLx = torchBoundary;
    }
    else
    {
      autoTorchEnabled = false;
    } // end if

    mCameraUtil.setPreviewMode(PreviewMode.NormalPreview);

    cropPreviewEnabled = mParms.getBooleanProperty("enableCameraCropPreview", false);
    autoTriggerEnabled = mParms.getBooleanProperty("enableCameraAutoTrigger", false);
    Log.d(tag, "AutoTrigger=" + autoTriggerEnabled + " CropPreview=" + cropPreviewEnabled);
    if (!cropPreviewEnabled)
    {
      autoTriggerEnabled = false;
    }
    else
    {
      mCameraUtil.setPreviewMode(PreviewMode.ParsedPreview);
    }

    // Check whether GLES preview should be enabled
    if (whitebalanceEnabled == true)
    {
      cropPreviewEnabled = false;
      autoTriggerEnabled = false;
      mCameraUtil.setPreviewMode(PreviewMode.OpenGLPreview);
    } // end if

    if (mCameraUtil.getPreviewMode() == PreviewMode.OpenGLPreview)
    {
      // Frames are rendered only on request, which startGLPreview makes for each new preview
      // frame.
      mCameraHandler = new CameraHandler(this);
      mGLCameraView = new GLSurfaceView(mContext);
      mGLCameraView.setEGLContextClientVersion(2);

      mRenderer = new CameraRenderer(mCameraHandler);
      mGLCameraView.setRenderer(mRenderer);
      mGLCameraView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

      // Add this view to the frame layout
      mFrameLayout.addView(mGLCameraView);
    }

    // A smaller threshold is stricter, because a capture needs motion below threshold / 1000:
    // "high" gives 15 (0.015), "low" gives 40 (0.04), and anything else keeps 20.
    motionThreshold = 20;

    String motionTuning = mParms.getTuningOpt("antishakeMotionThreshold");
    if (null != motionTuning)
    {
      if (motionTuning.equalsIgnoreCase("high"))
      {
        motionThreshold = 15;
      }
      else if (motionTuning.equalsIgnoreCase("low"))
      {
        motionThreshold = 40;
      } // end if
    } // end if

    if (cropPreviewEnabled || autoTriggerEnabled)
    {
      String docType = mParms.getType();
      // A missing or zero desiredAspectRatio selects the front evaluator with routing analysis;
      // any other value selects the back evaluator with that ratio.
      if (docType.equalsIgnoreCase("check"))
      {
        float desiredAR = mParms.getFloatProperty("desiredAspectRatio", 0);
        if (0 == desiredAR)
        {
          CheckFrontCropEvaluator eval = new CheckFrontCropEvaluator();
          eval.setEnableRoutingAnalysis(true);
          this.eval = eval;
        }
        else
        {
          // For back scan of checks, this is ok.
          CheckBackCropEvaluator eval = new CheckBackCropEvaluator();
          eval.setDesiredAspectRatio(desiredAR);
          this.eval = eval;
        } // end if
      }
      else if (docType.equalsIgnoreCase("passport"))
      {
        PassportCropEvaluator eval = new PassportCropEvaluator();
        eval.setEnableAllDataExtraction(false);
        this.eval = eval;
      }
      else if (docType.equalsIgnoreCase("creditCard"))
      {
        CreditcardCropEvaluator eval = new CreditcardCropEvaluator();
        this.eval = eval;
      }
      else if (docType.equalsIgnoreCase("document"))
      {
        DocumentCropEvaluator eval = new DocumentCropEvaluator();
        eval.setDesiredAspectRatio(mParms.getFloatProperty("desiredAspectRatio", 0));
        this.eval = eval;
      }
      else
      {
        // Unsupported document type for autotrigger; turn off for this type.
        autoTriggerEnabled = false;
        cropPreviewEnabled = false;
        mCameraUtil.setPreviewMode(PreviewMode.NormalPreview);
      } // end if
    } // end if

    // Adjust autotrigger threshold
    if (autoTriggerEnabled)
    {
      // Set autotrigger thresholds
      String prop = mParms.getTuningOpt("cameraAutotriggerThreshold");
      if (null != prop)
      {
        // Without the option the evaluator keeps its own default thresholds.
        if (prop.equalsIgnoreCase("high"))
        {
          eval.setThresholdsHigh();
        }
        else if (prop.equalsIgnoreCase("low"))
        {
          eval.setThresholdsLow();
        } // end if
      } // end if
    } // end if

    // Apply the initial flash mode
    if (null != (variance = mParms.getTuningOpt("initialState_flash")))
    {
      // The flash mode is applied through updateFlash, which needs the CameraUtil created above.
      initialFlash = FlashModeEnum.parseMI(variance);
      updateFlash(initialFlash);
    } // end if

    // Set up sensor manager
    mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
    savePath = mParms.getOrigUri();

    // Detects long presses from the same touch stream the tap handling below reads.
    final GestureDetector gdt = new GestureDetector(mContext, new LongPressListener());

    mFrameLayout.setOnTouchListener(new OnTouchListener()
    {
      @Override
      public boolean onTouch( View v, MotionEvent event )
      {
        // The UI listener may consume a touch first, and any touch on the front camera is also
        // consumed without focusing.
        if (mUi.notifyPreviewTouched(event))
        {
          return true;
        } // end if
        if (mCameraUtil.isFrontCameraSelected())
        {
          return true;
        } // end if

        int x = (int) event.getX();
        int y = (int) event.getY();

        Log.d("position", "(" + x + ", " + y + ")");

        // A new touch hides any pending tap or lock square unless a long press is in progress.
        if (focusSquareView != null && !longClicked)
        {
          focusSquareView.setAlpha(0);
          handle.removeCallbacks(fadeFocusSquare);
          handle.removeCallbacks(removeFocusSquare);
        } // end if

        if (lockFocusSquareView != null && !longClicked)
        {
          lockFocusSquareView.setAlpha(0);
          mFrameLayout.removeView(lockFocusSquareView);
          handle.removeCallbacks(lockFocusBlink);
          handle.removeCallbacks(removeLockFocusSquare);
        } // end if

        gdt.onTouchEvent(event);
        // On release a plain tap refocuses at that point; after a long press the lock square
        // blinks at 0, 250 and 500 ms and is then removed.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
          if (!longClicked)
          {
            tapToFocus(x, y);
          }
          else
          {
            // focusSquareView was set by lockFocusAndExposure during the long press.
            focusSquareView.setAlpha(0);

            lockFocusSquareView = new LockFocusSquare(mContext);
            handle.postDelayed(lockFocusBlink, 0);
            handle.postDelayed(lockFocusBlink, 250);
            handle.postDelayed(lastBlink, 500);
          }
          // Reset on every release so the next touch starts as a plain tap.
          longClicked = false;
          v.performClick();
        } // end if
        return true;
      } // end onTouch
    });

    gridOverlayEnabled = mParms.getBooleanProperty("enable_gridOverlay", false);
    if (gridOverlayEnabled)
    {
      gridView = new Grid(mContext);
      mFrameLayout.addView(gridView);
    } // end if

    mIsConfigured = true;
  } // end configureCapture

  /**
   * Draws the lock square with a 4-pixel yellow stroke; its ticks use a default paint, so they are
   * filled.
   */
  private class LockFocusSquare extends View
  {
    Paint paint = new Paint();
    Paint tickPaint = new Paint();

    public LockFocusSquare( Context context )
    {
      super(context);
    }

    @Override
    public void onDraw( Canvas c )
    {
      paint.setColor(Color.YELLOW);
      tickPaint.setColor(Color.YELLOW);
      paint.setStrokeWidth(4);
      paint.setStyle(android.graphics.Paint.Style.STROKE);
      c.drawRect(lockFocusSquare.left, lockFocusSquare.top, lockFocusSquare.right, lockFocusSquare.bottom, paint);

      c
          .drawRect(lockFocusSquareLine1.left, lockFocusSquareLine1.top, lockFocusSquareLine1.right,
              lockFocusSquareLine1.bottom, tickPaint);
      c
          .drawRect(lockFocusSquareLine2.left, lockFocusSquareLine2.top, lockFocusSquareLine2.right,
              lockFocusSquareLine2.bottom, tickPaint);
      c
          .drawRect(lockFocusSquareLine3.left, lockFocusSquareLine3.top, lockFocusSquareLine3.right,
              lockFocusSquareLine3.bottom, tickPaint);
      c
          .drawRect(lockFocusSquareLine4.left, lockFocusSquareLine4.top, lockFocusSquareLine4.right,
              lockFocusSquareLine4.bottom, tickPaint);

    }
  } // end LockFocusSquare

  /**
   * Same layout as the lock square, but thinner (2 pixels) and drawn from the tap rectangles.
   */
  private class FocusSquare extends View
  {
    Paint paint = new Paint();
    Paint tickPaint = new Paint();

    public FocusSquare( Context context )
    {
      super(context);
    }

    @Override
    public void onDraw( Canvas c )
    {
      paint.setColor(Color.YELLOW);
      tickPaint.setColor(Color.YELLOW);
      paint.setStrokeWidth(2);
      paint.setStyle(android.graphics.Paint.Style.STROKE);
      c.drawRect(focusSquare.left, focusSquare.top, focusSquare.right, focusSquare.bottom, paint);

      c.drawRect(focusSquareLine1.left, focusSquareLine1.top, focusSquareLine1.right, focusSquareLine1.bottom,
          tickPaint);
      c.drawRect(focusSquareLine2.left, focusSquareLine2.top, focusSquareLine2.right, focusSquareLine2.bottom,
          tickPaint);
      c.drawRect(focusSquareLine3.left, focusSquareLine3.top, focusSquareLine3.right, focusSquareLine3.bottom,
          tickPaint);
      c.drawRect(focusSquareLine4.left, focusSquareLine4.top, focusSquareLine4.right, focusSquareLine4.bottom,
          tickPaint);
    }
  } // end class FocusSquare

  /**
   * Draws a four-sided outline for one corner set in the colour picked by cornerQuality: 0 red, 1
   * yellow, 2 green, 3 magenta with a wider stroke.
   */
  private class CornerSquare extends View
  {
    Paint[] paint = new Paint[4];
    RectF bounds = new RectF();
    Point[] corners = new Point[4];
    Point[] scaledCorners = new Point[4];
    CropCorners mCorners = null;
    boolean cornersValid = false;
    FPoint cropPoints[];
    private int cornerQuality = 0;

    public CornerSquare( Context context )
    {
      super(context);

      paint[0] = new Paint();
      paint[0].setColor(Color.RED);
      paint[0].setStrokeWidth(3);

      paint[1] = new Paint();
      paint[1].setColor(Color.YELLOW);
      paint[1].setStrokeWidth(3);

      paint[2] = new Paint();
      paint[2].setColor(Color.GREEN);
      paint[2].setStrokeWidth(3);

      paint[3] = new Paint();
      paint[3].setColor(Color.MAGENTA);
      paint[3].setStrokeWidth(5);

      for (int i = 0; i < corners.length; i++)
      {
        corners[i] = new Point();
        scaledCorners[i] = new Point();
      }
      cropPoints = new FPoint[4];
      for (int i = 0; i < cropPoints.length; i++)
      {
        cropPoints[i] = new FPoint(0.f, 0.f);
      } // end for i
    } // end constructor

    @Override
    public void onDraw( Canvas c )
    {
      // newApiPreviewFrame clears cornersValid when there is nothing to show, so the view then
      // draws nothing.
      if (!cornersValid)
      {
        return;
      }

      // The corner set returns points already in view coordinates, using the scale matrix set on
      // the first parsed frame; the lines join top-left, bottom-left, bottom-right, top-right and
      // back to top-left.
      if (null != mCorners)
      {
        mCorners.viewTopLeft(cropPoints[0]);
        mCorners.viewBottomLeft(cropPoints[1]);
        mCorners.viewBottomRight(cropPoints[2]);
        mCorners.viewTopRight(cropPoints[3]);
        c.drawLine(cropPoints[0].x, cropPoints[0].y, cropPoints[1].x, cropPoints[1].y, paint[cornerQuality]);
        c.drawLine(cropPoints[1].x, cropPoints[1].y, cropPoints[2].x, cropPoints[2].y, paint[cornerQuality]);
        c.drawLine(cropPoints[2].x, cropPoints[2].y, cropPoints[3].x, cropPoints[3].y, paint[cornerQuality]);
        c.drawLine(cropPoints[0].x, cropPoints[0].y, cropPoints[3].x, cropPoints[3].y, paint[cornerQuality]);
      }
      else
      {
        for (int i = 0; i < 4; ++i)
        {
          // Without a corner set, the stored frame points are scaled by the preview scale into
          // view pixels.
          scaledCorners[i].x = (int) (corners[i].x * mCameraUtil.getPreviewScale());
          scaledCorners[i].y = (int) (corners[i].y * mCameraUtil.getPreviewScale());
        }

        c.drawLine(scaledCorners[0].x, scaledCorners[0].y, scaledCorners[1].x, scaledCorners[1].y,
            paint[cornerQuality]);
        c.drawLine(scaledCorners[1].x, scaledCorners[1].y, scaledCorners[2].x, scaledCorners[2].y,
            paint[cornerQuality]);
        c.drawLine(scaledCorners[2].x, scaledCorners[2].y, scaledCorners[3].x, scaledCorners[3].y,
            paint[cornerQuality]);
        c.drawLine(scaledCorners[0].x, scaledCorners[0].y, scaledCorners[3].x, scaledCorners[3].y,
            paint[cornerQuality]);
      } // end if
    } // end onDraw

    void setCornerQuality( int quality )
    {
      // A value of paint.length (4) or more is ignored, so cornerQuality always indexes a valid
      // paint.
      if ((cornerQuality < 0) || (quality >= paint.length))
      {
        return;
      } // end if
      cornerQuality = quality;
    } // end setCornerQuality

  } // end class CornerSquare

} // end class CaptureFragment
