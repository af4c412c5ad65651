package com.dranotia.imaging.mobile.FinancialDocument;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.util.Log;
import android.view.View;

import com.dranotia.imaging.mobile.FinancialDocument.FinancialDocumentCaptureManager.PreviewReadyCallback;
import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mobile.activities.CropCorners.CoorSpace;
import com.dranotia.imaging.mobile.activities.FPoint;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mrc.Crop;
import com.dranotia.imaging.mrc.CropMethodParams;
import com.dranotia.imaging.mrc.CropMethodParams.CheckOrientation;
import com.dranotia.imaging.mrc.PreviewCheckInfo;

/**
 * Wrapper for Camera.PreviewCallback. Responsible for calling the pixels to
 * native code for image processing, returning the computing information from C
 * for drawing and/or crop the image.
 * 
 */
public class FinancialDocumentPreviewCallback implements PreviewCallback,
		PreviewReadyCallback {

	private static final String TAG = FinancialDocumentPreviewCallback.class
			.getSimpleName();

	/**
	 * crop Image::CHECK_ALGORITHM. This tells the crop algorithm to use
	 * "check" detection.
	 */
	@SuppressWarnings("unused")
	private static final int CROP_ALGORITHM_CHECK = 2;

	/**
	 * Scaling factor between the preview size and the display area
	 */
	protected float mPreviewScaleFactor;
	
	/** PictureSize **/
	protected Size mPictureSize;

	/** PreviewSize **/
	protected Size mPreviewSize;

	/**
	 * SurfaceView to draw square shape around check. we use onDraw function to
	 * draw shapes around check
	 */
	protected FoundSquareView mFoundSquareView = null;

	/** converts corner points as seen by the Image into points as seen by the App **/
	protected CropCorners mCropCorners = null;

	/** keeps track of the current UI motion state **/
	protected MotionDetector mMotionDetector;

	protected Context mContext;
	protected MobileImagingParms mMobileImagingParameters;
	protected PreviewCheckInfo mPreviewCheckInfo;

	/** reusable point that CropCorners fills with each corner position **/
	protected FPoint mCropPoint;
	protected CheckOrientation mCheckOrientation;

	protected String mCheckSurface;

	/** Quality threshold parameter for taking the picture **/
	protected float sharpnessThreshold = (float) 0.6;

	/**
	 * This parameter determines the quality of the detected quadrilateral.
	 * It Ranges from 0..1. 0 = jagged, 1 = perfect square
	 */
	protected float quadQualityThreshold = (float) 0.5;

	/**
	 * This parameter determines the quality of the MICR region. Ranges from
	 * 0..1 (0 bad, 1 good).
	 */
	protected float micrQualityThreshold = (float) 0.5;

	protected float aspectRatioMaxThreshold = (float) 3.0;
	protected float aspectRatioMinThreshold = (float) 1.8;
	
	private Activity mParentActivity;
	protected FinancialDocumentCaptureManager mFinancialDocumentCaptureManager;

	/** The corner color indicates the status of the current capture corners**/
	private enum CornerQuality {

		// handy bag of colors to assign display color to the corners
		RED,
		YELLOW,
		GREEN
	};

	/**
	 * Sizes, views and check info stay null until setupPreview runs, so frames must not be
	 * delivered before that.
	 */
	FinancialDocumentPreviewCallback(Context context) {
		mContext = context;
		mMotionDetector = new MotionDetector(mContext);
	}

	/**
	 * Calls C for both orientations to determine which one has the better MICR
	 * region
	 */
	public void detectOrientationOfCheck(byte[] yuv_image, int picture_width,
			int picture_height) {

		// First detect it's NOT upside down
		PreviewCheckInfo normalOrient = new PreviewCheckInfo();
		// Runs the native detector twice on the same frame, once per orientation, and keeps the
		// result with the higher MICR quality.
		CheckOrientation normalOrientId = CheckOrientation.NORMAL_ORIENT;
		Crop.getCorners(yuv_image, picture_width, picture_height, normalOrient,
				setupCropParametersWithCheckOrientation(normalOrientId));
		float normalOrientQual = normalOrient.micrQuality;

		// Second detect it's UPSIDE DOWN
		PreviewCheckInfo upSideDownOrient = new PreviewCheckInfo();
		CheckOrientation upSideDownOrientId = CheckOrientation.UPSIDE_DOWN_ORIENT;
		Crop.getCorners(yuv_image, picture_width, picture_height,
				upSideDownOrient,
				setupCropParametersWithCheckOrientation(upSideDownOrientId));
		float upSideDownOrientQual = upSideDownOrient.micrQuality;

		// set the crop info to the one with the best MICR region
		if (normalOrientQual > upSideDownOrientQual) {
			mCheckOrientation = normalOrientId;
			mPreviewCheckInfo = normalOrient;
		} else if (upSideDownOrientQual > normalOrientQual) {
			mCheckOrientation = upSideDownOrientId;
			mPreviewCheckInfo = upSideDownOrient;
		}
	}

	/**
	 * Publishes the detected quad corners and their quality color to the
	 * FoundSquareView.
	 * 
	 * @param cornerQuality
	 *            ordinal of the CornerQuality used to draw the corners
	 */
	public void drawDetectedQuad(int cornerQuality) {

		// cornerQuality is a CornerQuality ordinal: 0 red, 1 yellow, 2 green.
		mFoundSquareView.setCornerQuality(cornerQuality);
		mCropCorners.setQuadImageCorners(mPreviewCheckInfo.xArray,
				mPreviewCheckInfo.yArray, CoorSpace.IMAGE);
		mCropCorners.orientCorners();

		// Compute image corners in app coordinates
		mCropCorners.imageTopLeft(mCropPoint);
		// Corners are stored in corners[0..3] as top-left, bottom-left, bottom-right, top-right.
		// The single mCropPoint is reused for each, so every value is copied out before the next
		// call.
		android.graphics.Point corner1 = new android.graphics.Point(
				(int) mCropPoint.x, (int) mCropPoint.y);

		mCropCorners.imageBottomLeft(mCropPoint);
		android.graphics.Point corner2 = new android.graphics.Point(
				(int) mCropPoint.x, (int) mCropPoint.y);

		mCropCorners.imageBottomRight(mCropPoint);
		android.graphics.Point corner3 = new android.graphics.Point(
				(int) mCropPoint.x, (int) mCropPoint.y);

		mCropCorners.imageTopRight(mCropPoint);
		android.graphics.Point corner4 = new android.graphics.Point(
				(int) mCropPoint.x, (int) mCropPoint.y);

		// publish computed corners for corners for FoundSquareView to draw
		mFoundSquareView.corners[0] = corner1;
		mFoundSquareView.corners[1] = corner2;
		mFoundSquareView.corners[2] = corner3;
		mFoundSquareView.corners[3] = corner4;

	}

	/**
	 * Preview callback. When the camera is stable, the corners of the check
	 * are computed on the frame and the picture is taken once the quality
	 * thresholds are met.
	 */
	@Override
	public void onPreviewFrame(final byte[] data, final Camera camera) {

		mFoundSquareView.bringToFront();

		// Frames are analysed at preview resolution, not picture resolution.
		int preview_width = mPreviewSize.width;
		int preview_height = mPreviewSize.height;

		// set the dimensions of the coordinate converter
		mCropCorners.setImageDimensions(preview_width, preview_height);

		// assume something's wrong!
		mFoundSquareView.cornersValid = false;

		// everything kicks off if motion detection confirms the UI is stable
		// before data starts flowing.
		if (true == mMotionDetector.checkCameraStability()) {

			// setup cropParams to use "check mode" using the
			// NORMAL_ORIENT.
			// orientation: here it is just an decoy orientation. real orientation detection is done in detectOrientationOfCheck
			CropMethodParams cropParams = setupCropParametersWithCheckOrientation(CheckOrientation.NORMAL_ORIENT);

			// kick off the computation via JNI/C
			boolean validCheck = Crop.getCorners(data, preview_width,
					preview_height, mPreviewCheckInfo, cropParams);

			if (validCheck) {

				// if the image is a front, apply additional parameters
				if (mCheckSurface.equals("front")) {

					// determine the orientation
					detectOrientationOfCheck(data, preview_width,
							preview_height);

					// Evaluate the correctness of corners
					boolean detectedCornerRatioIsValid = mPreviewCheckInfo
							.transitRatioValid();

					// The front triggers only when all of these hold: sharpness above 0.6, MICR at
					// least 0.5, quad quality above 0.5, aspect ratio within 1.8..3.0, and a valid
					// transit ratio. For example, a ratio of 2.2 passes and 1.5 fails. The values
					// come from whichever orientation detectOrientationOfCheck kept.
					if ((mPreviewCheckInfo.sharpness > sharpnessThreshold)
							&& (mPreviewCheckInfo.micrQuality >= micrQualityThreshold)
							&& (mPreviewCheckInfo.quadQuality > quadQualityThreshold)
							&& (mPreviewCheckInfo.aspectRatio >= aspectRatioMinThreshold)
							&& (mPreviewCheckInfo.aspectRatio <= aspectRatioMaxThreshold)
							&& detectedCornerRatioIsValid) {

						Log.wtf(TAG, "FRONT: Auto triggering crop picture");
						new PictureTaker().takePicture(camera, mContext,
								mFinancialDocumentCaptureManager,
								mCropCorners,
								mCheckOrientation);

					}

				} else if (mCheckSurface.equals("back")) {
					// Evaluate the correctness of corners
					if ((mPreviewCheckInfo.aspectRatio >= aspectRatioMinThreshold)
							&& (mPreviewCheckInfo.aspectRatio <= aspectRatioMaxThreshold)) {
						// For the back only the 1.8..3.0 aspect ratio is checked, since sharpness,
						// MICR and routing are not computed for it.
						Log.wtf(TAG, "BACK: Auto triggering crop picture");
						new PictureTaker().takePicture(camera, mContext,
								mFinancialDocumentCaptureManager,
								mCropCorners,
								mCheckOrientation);

					}
				}

			} else {
				Log.wtf(TAG, "invalid corners");
			}

			// Determine corner color for display
			if ((mPreviewCheckInfo.sharpness > sharpnessThreshold)
					&& (mPreviewCheckInfo.micrQuality > micrQualityThreshold)) {
				// Green needs sharpness above 0.6 and MICR above 0.5. Yellow needs sharpness and
				// quad quality both above 0.4, and anything else is red. The color is set even
				// when validCheck is false, from whatever the check info last held.
				drawDetectedQuad(CornerQuality.GREEN.ordinal());
			} else if ((mPreviewCheckInfo.sharpness > 0.4f)
					&& (mPreviewCheckInfo.quadQuality > 0.4f)) {
				drawDetectedQuad(CornerQuality.YELLOW.ordinal());
			} else {
				drawDetectedQuad(CornerQuality.RED.ordinal());
			}

			// Set flag true so that onDraw will draw computed corners on
			// screen
			mFoundSquareView.cornersValid = validCheck;
			// Corners are drawn only when this frame's detection succeeded; otherwise the overlay
			// redraws without them.
			mFoundSquareView.invalidate();
		} else {
			Log.wtf(TAG,
					"camera is not stable. working on the " + mCheckSurface
							+ " of the check");
		}
	}

	/**
	 * setup CropMethodParameters for the current check surface
	 * 
	 * @param checkOrient
	 *            orientation used for the front of the check
	 * @return cropParams
	 */
	@SuppressWarnings("static-access")
	public CropMethodParams setupCropParametersWithCheckOrientation(
			CheckOrientation checkOrient) {
		CropMethodParams cropParams = new CropMethodParams();

		// make Crop.getCorners() process the image in check mode
		cropParams.setToCropUsingCheckmode();

		// Only the front uses the given orientation. A surface other than "front" or "back" keeps
		// the CropMethodParams defaults after check mode is set.
		if (mCheckSurface.equals("front")) {
			cropParams.checkAnalyzeRouting = true;
			cropParams.checkComputeMicr = true;
			cropParams.computeSharpness = true;
			cropParams.checkOrient = checkOrient;
		} else if (mCheckSurface.equals("back")) {
			cropParams.checkAnalyzeRouting = false;
			cropParams.checkComputeMicr = false;
			cropParams.computeSharpness = false;
		}

		return cropParams;
	}

	public FoundSquareView setupPreview(Activity parentActivity,
			float previewScaleFactor, Size picture, Size preview, FinancialDocumentCaptureManager mFinancialDocumentCaptureManager) {

		mPreviewScaleFactor = previewScaleFactor;
		mPictureSize = picture;
		mPreviewSize = preview;

		// A new overlay, check info and corner converter are created on every call. The caller
		// adds the returned view to its layout.
		mFoundSquareView = new FoundSquareView(mContext,
				this.mPreviewScaleFactor);

		// This is the info from Crop
		mPreviewCheckInfo = new PreviewCheckInfo();

		this.mFinancialDocumentCaptureManager = mFinancialDocumentCaptureManager;
		// mCheckSurface is null until this runs, so setupCropParametersWithCheckOrientation must
		// not be called earlier.
		mCheckSurface = this.mFinancialDocumentCaptureManager.mCheckSurface;

		mCropCorners = new CropCorners();

		Intent intent = parentActivity.getIntent();
		mCropPoint = new FPoint((float) 0.0, (float) 0.0);
		// Null when the launching intent has no "parms" extra.
		mMobileImagingParameters = intent
				.getParcelableExtra("parms");
		// Motion detection runs from here until stopPreview.
		mMotionDetector.start();
		mCheckOrientation = CheckOrientation.NORMAL_ORIENT;

		return mFoundSquareView;
	}

	public void stopPreview() {
		Log.wtf(TAG, "i got it");
		mMotionDetector.stop();
		// The overlay is hidden, not removed from its parent.
		mFoundSquareView.setVisibility(View.GONE);
		onPreviewReady();
	}

	@Override
	public void onPreviewReady() {
		Log.d(TAG, "onPreviewReady");
	}

}
