package com.dranotia.imaging.mobile.FinancialDocument;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.googlecode.leptonica.android.Pix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * Financial Document Capture Manager
 * 
 *
 */
public class FinancialDocumentCaptureManager extends SurfaceView implements
		SurfaceHolder.Callback {
	private static boolean DEBUG = true;
	private static final String TAG = FinancialDocumentCaptureManager.class
			.getSimpleName();

	/**
	 * Parameter name used to hold screen orientation information
	 */
	private static final String ORIENTATION = "orientation";

	/**
	 * Parameter value used when screen orientation is landscape
	 */
	private static final String LANDSCAPE = "landscape";

	/**
	 * Parameter value used when screen orientation is portrait
	 */
	private static final String PORTRAIT = "portrait";

	/**
	 * There is auto-recursive calling surfaceChanged() function. Since we want
	 * to process input event at once, set and clear the flag before and after
	 * processing of it
	 */
	private int mSurfaceChangedCallDepth = 0;

	protected Activity mActivity;

	/**
	 * SurfaceView to draw square shape around check. we use onDraw function to
	 * draw shapes around check
	 */
	protected FoundSquareView mFoundSquareView;

	/**
	 * Camera selected in constructors.
	 */
	protected int mCameraId;
	protected Camera mCamera;
	/**
	 * Flag indicating that the surface is called surfaceChanged() and it's
	 * starting to configure for new size.
	 */
	protected boolean mSurfaceConfiguring = false;

	protected Size mPreviewSize;
	protected List<Size> mSupportedPreviewSizes;
	protected Size mPictureSize;
	protected List<Size> mSupportedPictureSizes;
	protected AutoFocuser mAutoFocuser;
	protected FinancialDocumentListener mFinancialDocumentListener;

	protected float mPreviewScaleFactor;
	private SurfaceHolder mHolder;
	private View mParentView;

	/** Preview dimension getting set within layout* */
	private int mCenterPosX = -1;
	private int mCenterPosY;

	private LayoutMode mLayoutMode;
	// side of the check being captured ("front" or "back")
	public String mCheckSurface;

	// Comparator for sorting supported sizes by area
	private Comparator<Size> sizeComparator = new Comparator<Size>() {

		@Override
		public int compare(Size o1, Size o2) {
			long area1 = o1.height * o1.width;
			long area2 = o2.height * o2.width;
			if (area1 > area2) {
				return 1;
			}
			if (area1 < area2) {
				return -1;
			}
			return 0;

		}

	};

	/**
	 * Field initialisers run after super(activity), so getContext() already returns the activity
	 * here.
	 */
	private FinancialDocumentPreviewCallback mFinancialDocumentPreviewCallback = new FinancialDocumentPreviewCallback(
			getContext());

	/**
	 * Constructor
	 * 
	 * @param activity
	 *            Activity context, must implement FinancialDocumentListener
	 * @param cameraId
	 *            camera selection id (0 for the first camera, 1 for the second
	 *            camera)
	 * @param layoutMode
	 *            how the preview layout is sized against its parent
	 * @param surface
	 *            side of the check being captured ("front" or "back")
	 */
	public FinancialDocumentCaptureManager(Activity activity, int cameraId,
			LayoutMode layoutMode, String surface) {
		super(activity);
		// The activity must implement FinancialDocumentListener, otherwise this cast throws
		// ClassCastException.
		mFinancialDocumentListener = (FinancialDocumentListener) activity;

		mActivity = activity;
		mLayoutMode = layoutMode;

		mCheckSurface = surface;
		
		mHolder = this.getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mParentView = activity.findViewById(android.R.id.content);

		// Falls back to camera 0 unless the requested id is below the device's camera count. For
		// example, id 1 on a single-camera device opens camera 0.
		if (Camera.getNumberOfCameras() > cameraId) {
			mCameraId = cameraId;
		} else {
			mCameraId = 0;
		}
		// The camera is opened here and held until stop() releases it.
		mCamera = Camera.open(mCameraId);
		disableShutterSound();
		mSupportedPreviewSizes = mCamera.getParameters()
				.getSupportedPreviewSizes();
		mSupportedPictureSizes = mCamera.getParameters()
				.getSupportedPictureSizes();
	}

	/**
	 * Choose preview size
	 * 
	 * @return Returns an object describing the size that should be used for the
	 *         preview. There is NO guarantee that the object returned will be
	 *         actually used or taken into consideration.
	 */
	private Size determineBestPreviewSize(List<Camera.Size> sizes, int width,
			int height) {

		// For example, a 1920x1080 area gives a target ratio of 1.778.
		double targetRatio = (double) width / height;

		// make a list of only the sizes that match the aspect ratio +- 0.1
		List<Camera.Size> filtered = new ArrayList<Camera.Size>();
		for (Camera.Size size : sizes) {
			double ratio = (double) size.width / size.height;
			// A size is kept only if its ratio is within 0.1 of the target and it fits inside
			// width x height. For a 1920x1080 area, 1280x720 (1.778) is kept and 1600x1200 (1.333)
			// is dropped.
			if (Math.abs(targetRatio - ratio) < 0.1) {
				if ((size.width <= width) && (size.height <= height)) {
					filtered.add(size);
				}
			}
		}

		// return the largest of the filtered sizes
		if (filtered.isEmpty()) {
			// When nothing matches, the largest supported size is used, whatever its ratio or fit.
			return Collections.max(sizes, sizeComparator);
		} else {
			return Collections.max(filtered, sizeComparator);
		}

	}

	/**
	 * Surface changing event, make preview layout size by these Default layout
	 * size isn't the best because each device has their own ideal preview size
	 * (according to supported preview size list)
	 */
	private void doSurfaceChanged(int w, int h) {
		// The preview is stopped before any size or parameter change. It is restarted only when a
		// pass reaches startPreview below.
		if (mCamera == null) {
			mCamera = Camera.open(mCameraId);
			disableShutterSound();
		}
		mCamera.stopPreview();
		Parameters parms = mCamera.getParameters();

		Size bestFit = null;
		Size pictureSize = null;

		boolean portrait = isPortrait();

		// A pass that runs while mSurfaceConfiguring is set skips size selection. It configures
		// the camera with the sizes chosen by the earlier pass.
		if (!mSurfaceConfiguring) {
			// Calculate best preview size
			bestFit = determineBestPreviewSize(mSupportedPreviewSizes, w, h);

			// Choose (close) corresponding picture size
			pictureSize = determinePictureSize(bestFit);

			setImageFormatForPreviewFrames(ImageFormat.YV12);
			parms = mCamera.getParameters();

			if (DEBUG) {
				Log.v(TAG, "Desired Preview Size - w: " + w + ", h: " + h);
			}

			// No need for aspect ratio calculation to get preview size
			mPreviewSize = bestFit;

			mPictureSize = pictureSize;

			boolean needsToStopPreview = adjustSurfaceLayoutSize(bestFit,
					portrait, w, h);
			mSurfaceConfiguring = needsToStopPreview;

			// A new overlay view is created and added to the parent on every pass that selects
			// sizes, including retries. The previous overlay is removed first.
			if (mFoundSquareView != null) {
				((ViewGroup) mParentView).removeView(mFoundSquareView);
			}
			mFoundSquareView = mFinancialDocumentPreviewCallback.setupPreview(mActivity, mPreviewScaleFactor,
					mPictureSize, mPreviewSize, this);

			((ViewGroup) mParentView).addView(mFoundSquareView);

			// Only the outermost call (depth 1) returns early. A nested call, such as the retry
			// after a failed start, carries on and configures the camera itself.
			if (needsToStopPreview && (mSurfaceChangedCallDepth <= 1)) {
				// the layout change triggers another surfaceChanged call,
				// which configures the camera and starts the preview
				return;
			}
		}

		// Relies on mPreviewSize and mPictureSize set by this or an earlier pass.
		configureCameraParameters(parms, portrait);

		mSurfaceConfiguring = false;

		try {
			Log.wtf(TAG,
					"surfaceCreated: setting preview display and preview callback");
			mCamera.setPreviewDisplay(mHolder);
			setPreviewCallback(mFinancialDocumentPreviewCallback);
			mCamera.startPreview();

			mAutoFocuser = new AutoFocuser(getContext(), mCamera);
		} catch (Exception e) {
			Log.w(TAG, "Failed to start preview: " + e.getMessage());

			// Remove failed size
			mSupportedPreviewSizes.remove(mPreviewSize);
			mPreviewSize = null;

			// Reconfigure
			if (mSupportedPreviewSizes.size() > 0) {
				surfaceChanged(null, 0, w, h);
			} else {
				Toast.makeText(mActivity, "Can't start preview", Toast.LENGTH_LONG)
						.show();
				Log.w(TAG, "Gave up starting preview");
			}
		}

		// Call the callback when preview is ready
		if (mPreviewReadyCallback != null) {
			mPreviewReadyCallback.onPreviewReady();
		}
	}

	/**
	 * Scales the preview to the available area and resizes this view when the scaled size differs.
	 * Returns true only when the layout params were changed.
	 */
	protected boolean adjustSurfaceLayoutSize(Camera.Size bestPreviewSize,
			boolean portrait, int availableWidth, int availableHeight) {
		float tmpLayoutHeight, tmpLayoutWidth;
		// In portrait the preview width and height are swapped to match the layout.
		if (portrait) {
			Log.d(TAG, "portrait");
			tmpLayoutHeight = bestPreviewSize.width;
			tmpLayoutWidth = bestPreviewSize.height;
		} else {
			tmpLayoutHeight = bestPreviewSize.height;
			tmpLayoutWidth = bestPreviewSize.width;
		}

		float factH, factW, factor;
		// For example, available 1080x1776 with a 1280x720 preview in portrait gives a layout of
		// 720x1280. That yields factH 1.3875 and factW 1.5, so FitToParent gives 999x1776 and
		// NoBlank gives 1080x1920.
		factH = availableHeight / tmpLayoutHeight;
		factW = availableWidth / tmpLayoutWidth;
		if (mLayoutMode == LayoutMode.FitToParent) {
			// Select smaller factor, because the surface cannot be set to the
			// size larger than display metrics.
			if (factH < factW) {
				factor = factH;
			} else {
				factor = factW;
			}
		} else {
			if (factH < factW) {
				factor = factW;
			} else {
				factor = factH;
			}
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this
				.getLayoutParams();
		int newHeight = (int) (tmpLayoutHeight * factor);
		int newWidth = (int) (tmpLayoutWidth * factor);

		// Stored for the overlay view that doSurfaceChanged creates right after this call.
		mPreviewScaleFactor = factor;

		if (DEBUG) {
			Log.v(TAG, "Preview Layout Size - w: " + newWidth + ", h: "
					+ newHeight);
			Log.v(TAG, "Scale factor: " + factor);
		}

		boolean layoutChanged;
		// Comparing against the current size makes the next pass return false once the resize has
		// taken effect, which ends the resize cycle.
		if ((newWidth != this.getWidth()) || (newHeight != this.getHeight())) {
			layoutParams.height = newHeight;
			layoutParams.width = newWidth;
			// This will check if the x and y are set or not
			if (mCenterPosX >= 0) {
				layoutParams.topMargin = mCenterPosY - (newHeight / 2);
				layoutParams.leftMargin = mCenterPosX - (newWidth / 2);
			}
			this.setLayoutParams(layoutParams); // this will trigger another
												// surfaceChanged invocation.
			layoutChanged = true;
		} else {
			layoutChanged = false;
		}
		return layoutChanged;
	}

	/**
	 * Configure Camera Parameter
	 * 
	 * @param parms
	 *            New camera parameters
	 * @param portrait
	 *            The flag if this layout is holding camera view as portrait or
	 *            not.
	 */
	protected void configureCameraParameters(Camera.Parameters parms,
			boolean portrait) {
		Log.wtf(TAG, "configureCameraParameters was called");
		// Maps display rotation to preview rotation as (90 - rotation degrees) mod 360: 0 gives
		// 90, 90 gives 0, 180 gives 270, 270 gives 180.
		int rotation = mActivity.getWindowManager().getDefaultDisplay()
				.getRotation();
		int angle = 90;
		switch (rotation) {
		case Surface.ROTATION_0:
			angle = 90;
			break;
		case Surface.ROTATION_90:
			angle = 0;
			break;
		case Surface.ROTATION_180:
			angle = 270;
			break;
		case Surface.ROTATION_270:
			angle = 180;
			break;
		}
		Log.v(TAG, "angle: " + angle);

		mCamera.setDisplayOrientation(angle);

		// Both sizes must be non-null here; doSurfaceChanged sets them before calling this.
		parms.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
		parms.setPictureSize(mPictureSize.width, mPictureSize.height);

		if (DEBUG) {
			Log.v(TAG, "Preview Actual Size - w: " + mPreviewSize.width
					+ ", h: " + mPreviewSize.height);
			Log.v(TAG, "Picture Actual Size - w: " + mPictureSize.width
					+ ", h: " + mPictureSize.height);
		}

		// Use auto focus
		parms.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

		mCamera.setParameters(parms);
	}

	/**
	 * Select similar size to given preview size from supported picture size
	 * list.
	 * 
	 * @param previewSize
	 *            Preview size (width / height)
	 * @return The same size if supported, otherwise the supported picture size
	 *         with the closest aspect ratio.
	 */
	protected Size determinePictureSize(Size previewSize) {
		// An exact match is used if there is one. Otherwise the size with the smallest
		// width/height ratio gap wins, the first one on ties. For example, 1280x720 (1.778)
		// prefers 1920x1080 over 1600x1200 (1.333).
		Size pictureSize = null;
		// Same ratio?
		for (Size size : mSupportedPictureSizes) {
			if (size.equals(previewSize)) {
				pictureSize = size;
				break;
			}
		}
		if (pictureSize != null) {
			return pictureSize;
		}

		if (DEBUG) {
			Log.v(TAG, "Same picture size not found.");
		}

		// Find most "Similar" size
		float previewRatio = (float) previewSize.width
				/ (float) previewSize.height;
		float currentRatioGap = Float.MAX_VALUE;
		for (Size size : mSupportedPictureSizes) {
			float ratio = (float) size.width / (float) size.height;
			float gap = Math.abs(previewRatio - ratio);
			if (gap < currentRatioGap) {
				currentRatioGap = gap;
				pictureSize = size;
			}
		}

		return pictureSize;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void disableShutterSound() {
		CameraInfo info = new CameraInfo();
		Camera.getCameraInfo(mCameraId, info);

		// The shutter is muted only where the camera reports that it can be.
		if (info.canDisableShutterSound) {
			mCamera.enableShutterSound(false);
		}
	}

	/**
	 * Set preview object center position by App *
	 */
	public void setCenterPosition(int x, int y) {
		// Takes effect on the next resize in adjustSurfaceLayoutSize, as margins in the parent
		// layout.
		mCenterPosX = x;
		mCenterPosY = y;
	}

	/**
	 * Set image format for preview picture, if given format is not available at
	 * the device, this method does nothing.
	 * 
	 * @param imageFormat
	 *            ImageFormat constants from {@link android.graphics.ImageFormat}
	 * @return If the image format is available, this method returns true, if
	 *         not, false.
	 */
	protected boolean setImageFormatForPreviewFrames(int imageFormat) {
		List<Integer> supportedPreviewFormats = mCamera.getParameters()
				.getSupportedPreviewFormats();
		// Returns true on the first supported format equal to the request. NV21 is left out of the
		// log.
		for (Integer sformat : supportedPreviewFormats) {
			if (sformat == imageFormat) {
				Log.d(TAG, "Switching to YV12");
				Parameters parameters = mCamera.getParameters();
				parameters.setPreviewFormat(sformat);
				mCamera.setParameters(parameters);
				return true;
			} else {
				if (sformat != ImageFormat.NV21) {
					Log.d(TAG, "Preview format available:" + sformat);
				}
			}
		}
		return false;
	}

	/**
	 * Set one-shot preview callback
	 * 
	 * @param callback
	 *            Preview callback implementation
	 */
	public void setOneShotPreviewCallback(PreviewCallback callback) {
		// Ignored after stop(), which sets mCamera to null.
		if (mCamera == null) {
			return;
		}
		mCamera.setOneShotPreviewCallback(callback);
	}

	/**
	 * Set preview callback (not one-shot)
	 * 
	 * @param callback
	 *            Preview callback implementation
	 */
	public void setPreviewCallback(PreviewCallback callback) {
		if (mCamera == null) {
			return;
		}
		mCamera.setPreviewCallback(callback);
	}

	/**
	 * This will fire an onFinancialDocumentResult callback with the pix.
	 * 
	 */
	public void stop() {
		Log.wtf(TAG, "stopping");
		// A second stop() returns here, so the listener fires at most once per opened camera.
		if (mCamera == null) {
			return;
		}
		
		// get the pix here
		Pix pix = FinancialDocumentInfo.getInstance().getCroppedPix();
		
		//pass it back
		mFinancialDocumentListener.onFinancialDocumentResult(pix);
		
		// Focusing and frame processing stop and the callback is detached before release(); the
		// camera must not be used after release().
		if (mAutoFocuser != null) {
			mAutoFocuser.stop();
			mAutoFocuser = null;
		}
		mFinancialDocumentPreviewCallback.stopPreview();
		mCamera.setPreviewCallback(null);
		mCamera.release();
		mCamera = null;
		

	}

	/**
	 * Surface created
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	/**
	 * Surface changed
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Counts nesting: the retry after a failed start calls surfaceChanged from inside
		// doSurfaceChanged, raising the depth to 2.
		mSurfaceChangedCallDepth++;
		doSurfaceChanged(w, h);
		mSurfaceChangedCallDepth--;
	}

	/**
	 * Surface destroyed (release camera and associated objects here)
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		Log.d(TAG, "surface destroyed");
		// Destroying the surface also delivers the result to the listener through stop().
		this.stop();
	}

	/**
	 * Returns preview size currently set to the camera.
	 */
	public Size getPreviewSize() {
		return mPreviewSize;
	}

	/**
	 * Returns true if current activity is on portrait mode
	 * 
	 * @return True if portrait mode, false otherwise.
	 */
	public boolean isPortrait() {
		// Determine orientation of current activity
		Configuration config = mActivity.getResources().getConfiguration();
		// Anything other than ORIENTATION_PORTRAIT, including undefined, counts as not portrait.
		boolean portrait = (config.orientation == Configuration.ORIENTATION_PORTRAIT);
		return portrait;
	}

	/**
	 * Layout mode enum. Fit to parent will shrink layout used when the preview
	 * size is bigger than parent area. No blank keeps preview layout size, then
	 * layout will have blank space usually.
	 */
	public enum LayoutMode {
		FitToParent, // Resize preview layout size to fit within it's parent
		NoBlank
		// Resize preview layout size to fit outside of it's parent (no blank
		// space)
	}

	/**
	 * Preview ready callback interface
	 */
	public interface PreviewReadyCallback {
		/**
		 * Called when preview is ready (preview resolution is determined and
		 * layout size is determined)
		 */
		public void onPreviewReady();
	}

	/**
	 * Called at the end of every doSurfaceChanged pass that does not return early.
	 */
	PreviewReadyCallback mPreviewReadyCallback = null;

	/**
	 * Set callback which will be called at once when preview size is determined
	 */
	public void setOnPreviewReady(PreviewReadyCallback cb) {
		mPreviewReadyCallback = cb;
	}

}
