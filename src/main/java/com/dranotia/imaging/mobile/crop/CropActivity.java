package com.dranotia.imaging.mobile.crop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.googlecode.leptonica.android.Box;
import com.googlecode.leptonica.android.Clip;
import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.Scale;
import com.googlecode.leptonica.android.WriteFile;
import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mobile.activities.CropMethod;
import com.dranotia.imaging.mobile.activities.DeprecationUtilities;
import com.dranotia.imaging.mobile.activities.FPoint;
import com.dranotia.imaging.mobile.activities.ImageEditActivity;
import com.dranotia.imaging.mobile.activities.MIUtilities;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.activities.PixFileUtilities;
import com.dranotia.imaging.mobile.activities.background.CropLoader;
import com.dranotia.imaging.mobile.ui.R;
import com.dranotia.imaging.mrc.BackgroundRemoval;
import com.dranotia.imaging.mrc.Crop;
import com.dranotia.imaging.mrc.CropMethodParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This Activity allows the user to crop a picture to a specified region of interest, has the following possible modes: <br/>
 *
 * QUAD:  <br/>
 * This mode will crop any quadrilateral. <br/>
 * <br/>
 * RECT: <br/>
 * This mode will crop any axis-aligned rectangle  - corresponding to an regular crop with no rotation. <br/>
 *
 */
public class CropActivity extends ImageEditActivity implements View.OnTouchListener
{
	public static final String DONE_WITH_CROP = "done";

	private static final String tag									= "CropActivity";
	/**
	 * Both proximities are multiples of the touch-point radius. onResume picks the small one when
	 * the shorter display side is at most 720 px.
	 */
	private static final int TOUCH_PROXIMITY_LARGE					= 10;			// how much room, in terms of radii, you give the user's finger in detecting touches on (or near) a point
	private static final int TOUCH_PROXIMITY_SMALL					= 8;			// how much room, in terms of radii, you give the user's finger in detecting touches on (or near) a point
	private static final String ACTIVE_CROP_METHOD					= "active_crop_method";			// key in saved instance state bundle: active crop method (string representation)
	private static final String ACTIVE_CROP_STRING					= "active_crop";				// key in saved instance state bundle: active crop corner string
	private static final String SAVED_QUAD_CROP						= "saved_quad_crop";			// key in the saved instance state bundle for quad corner string
	private static final String SAVED_RECT_CROP						= "saved_rect_crop";			// key in the saved instance state bundle for rect corner string
	private static final String APPLIED_ROTATION					= "applied_rotation";			// key in the saved instance state bundle for applied rotation
	private static final String ACTIVE_CROP_ALGORITHM			 	= "active_crop_algorithm";		// key in the saved instance state bundle for algorithm type (int)

	/**
	 * Autocrop loader id. onLoadFinished sends only loader id 22 to the superclass.
	 */
	static final int LOADER_ID = 13;

	protected int mTouchProximity = TOUCH_PROXIMITY_LARGE;
	protected int touchPointRadius = ImageSelector.DEFAULT_RADIUS;
	protected int Xtouch;
	protected int Ytouch;
	private int selectionAreaColor                  = Color.YELLOW;
	private STYLE touchPointStyle                   = STYLE.TRANSPARENT;
	private float lineThickness                     = ImageSelector.LINE_AVERAGE;
	protected int lastXtouch;
	protected int lastYtouch;
	Bitmap bmp                                      = null;
	CropCorners mCorners                            = null;
	CropMethod cropMethod							= CropMethod.PERSPECTIVE;
	// the current default crop parameters
	CropMethodParams cropParams						= new CropMethodParams();
	// in a new instance, this is the initial crop parameter values; however,
	//   once loaded, it holds these parameter values for future "resets"
	CropMethodParams defaultCropParams				= new CropMethodParams();
	CropCorners mPreviewCorners                     = null;
	CropCorners mTransitCorners                     = null;
	ImageSelector imgSelect 						= null;
	FrameLayout frameLayout;
	TextView textView;
	LoaderManager mLoaderManager 					= null;
	String autoCropQuadStr							= null;
	String autoCropRectStr							= null;
	String handle;
	ImageView imgView;
	View proceed;
	View back;
	Toast mToast 							        = null;

	private int minDisplayDim;
	private boolean cleanEnabled;
	private boolean variableCleanEnabled;

	ProgressDialog progressDialog					= null;

	enum STYLE { SOLID, TRANSPARENT, HOLLOW };

	// possible ways to touch the touchscreen
	enum POINT { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, NONE };


	protected boolean zooming;

	/**
	 * Indexed by finger slot. Only the first touchPoints slots can hold a corner.
	 */
	float x[] = new float[10];
	float y[] = new float[10];
	boolean touched[] = new boolean[10];
	float xDisplacement[] = new float[10];	// stores the distances that each finger has moved since the last call to onTouch so far
	float yDisplacement[] = new float[10];	// stores the distances that each finger has moved since the last call to onTouch so far
	final int touchPoints = 4;

	// Whether the original image has been cropped or not
	protected boolean cropAvailable = false;
	/**
	 * Cleared in onCreate when corners came from saved state or parms, and in onDraw once
	 * cropAvailable is set.
	 */
	protected boolean waitingForCrop = true;
	private boolean cornersSet = false;
	private boolean toggleCropAlgorithms = false;

	// Dimensions of the screen image
	protected int scaledWidth = 1;
	protected int scaledHeight = 1;

	// An array of points that are selected for moving
	// One array for each corner point
	protected POINT point[] = { POINT.NONE, POINT.NONE, POINT.NONE, POINT.NONE };		// assume that none of the corners are selected

	/**
	 * Crop of the inactive mode, kept for switching modes and for proceed; rotate() turns it with
	 * the image.
	 */
	protected String savedRectCrop = null;
	protected String savedQuadCrop = null;
	private boolean toggleBtnVisible = false;
	private boolean enableToggleBtn = true;
	private boolean expandBtnVisible = false;
	private boolean redoCropBtnVisible = false;
	private boolean rotateBtnVisible = false;
	private boolean showMotionUI = false;
	protected boolean displayShading = true;


    /**
     * Applies each touched finger slot's displacement to the corner that slot holds, then clamps
     * every corner to the image and redraws. A slot without a corner gets one from whichPoint on
     * its first move. A slot whose finger is up drops its corner.
     */
    private void assignCorners()
    {
		for (int touchNum = 0; touchNum < touchPoints; touchNum++)
		{
			// only allow one point represented by a given finger
			if (touched[touchNum])
			{
				// if this hasn't been set
				if (point[touchNum] == POINT.NONE)
				{
					// check to see which of the four points are touched
					point[touchNum] = whichPoint(x[touchNum], y[touchNum]);
				}
				// get the current corner points from the CropCorners module
				FPoint oldTopLeft = mCorners.viewTopLeft();
				FPoint oldTopRight = mCorners.viewTopRight();
				FPoint oldBottomRight = mCorners.viewBottomRight();
				FPoint oldBottomLeft = mCorners.viewBottomLeft();

				// If the corners already overlap, the overlap checks below are skipped so the user
				// can drag them apart again. Without this, every move from an overlapping state
				// would be rejected.
				boolean doSkipRectSizeCheck = pointsOverlap(oldTopLeft, oldTopRight, oldBottomLeft,
						oldBottomRight, touchPointRadius);

				// check to see which orientation the corners are touched
				if (cropMethod == CropMethod.RECTANGULAR)
				{
					switch(point[touchNum])
					{
						// only modify the corners if good region selection is made
						// good selection - corners not intersecting each other
						case TOP_LEFT:
							FPoint tlResult = new FPoint(oldTopLeft.x+xDisplacement[touchNum], oldTopLeft.y+yDisplacement[touchNum]);
							FPoint trResult = new FPoint(oldTopRight.x, oldTopRight.y+yDisplacement[touchNum]);
							FPoint blResult = new FPoint(oldBottomLeft.x+xDisplacement[touchNum], oldBottomLeft.y);
							// True when the move goes up and/or left, away from the opposite
							// corner, which grows the rectangle. verifyRectangle always accepts a
							// growing move. It rejects a shrinking move once the top-left is no
							// longer a radius above and left of the bottom-right.
							boolean trNegXY = (((xDisplacement[touchNum] < 0) && yDisplacement[touchNum] <= 0)
									|| ( (xDisplacement[touchNum] <= 0) && (yDisplacement[touchNum] < 0)) );
							if (doSkipRectSizeCheck || !pointsOverlap(tlResult, trResult, touchPointRadius) &&
									!pointsOverlap(tlResult, blResult, touchPointRadius))
								if (verifyRectangle(tlResult,oldBottomRight,touchPointRadius, trNegXY)) {
									mCorners.setTopLeft(CropCorners.CoorSpace.VIEW, tlResult);
									mCorners.setTopRight(CropCorners.CoorSpace.VIEW, trResult);
									mCorners.setBottomLeft(CropCorners.CoorSpace.VIEW, blResult);
								}
							break;
						case TOP_RIGHT:
							FPoint tlResult2 = new FPoint(oldTopLeft.x, oldTopLeft.y+yDisplacement[touchNum]);
							FPoint trResult2 = new FPoint(oldTopRight.x+xDisplacement[touchNum], oldTopRight.y+yDisplacement[touchNum]);
							FPoint brResult2 = new FPoint(oldBottomRight.x+xDisplacement[touchNum], oldBottomRight.y);
							// The growth rule for the top-right corner: a move right and/or up
							// grows the rectangle and is always accepted.
							boolean blNegXY = (((xDisplacement[touchNum] > 0) && yDisplacement[touchNum] <= 0)
									|| ( (xDisplacement[touchNum] >= 0) && (yDisplacement[touchNum] < 0)) );

							if (doSkipRectSizeCheck || !pointsOverlap(trResult2, tlResult2, touchPointRadius) &&
									!pointsOverlap(trResult2, brResult2, touchPointRadius))
								if (verifyRectangle(tlResult2,brResult2,touchPointRadius, blNegXY)) {
									mCorners.setTopLeft(CropCorners.CoorSpace.VIEW, tlResult2);
									mCorners.setTopRight(CropCorners.CoorSpace.VIEW, trResult2);
									mCorners.setBottomRight(CropCorners.CoorSpace.VIEW, brResult2);
								}
							break;
						case BOTTOM_LEFT:
							FPoint tlResult4 = new FPoint(oldTopLeft.x+xDisplacement[touchNum], oldTopLeft.y);
							FPoint blResult4 = new FPoint(oldBottomLeft.x+xDisplacement[touchNum], oldBottomLeft.y+yDisplacement[touchNum]);
							FPoint brResult4 = new FPoint(oldBottomRight.x, oldBottomRight.y+yDisplacement[touchNum]);
							// The growth rule for the bottom-left corner: a move left and/or down
							// grows the rectangle and is always accepted.
							boolean trNegXYAlt = (((xDisplacement[touchNum] < 0 &&  yDisplacement[touchNum] >= 0))
									|| (xDisplacement[touchNum] <= 0 &&  yDisplacement[touchNum] > 0));

							if (doSkipRectSizeCheck || !pointsOverlap(blResult4, brResult4, touchPointRadius)
									&& !pointsOverlap(blResult4, tlResult4, touchPointRadius))
								if (verifyRectangle(tlResult4,brResult4,touchPointRadius, trNegXYAlt)) {
									mCorners.setTopLeft(CropCorners.CoorSpace.VIEW, tlResult4);
									mCorners.setBottomLeft(CropCorners.CoorSpace.VIEW, blResult4);
									mCorners.setBottomRight(CropCorners.CoorSpace.VIEW, brResult4);
								}
							break;
						case BOTTOM_RIGHT:
							FPoint trResult3 = new FPoint(oldTopRight.x+xDisplacement[touchNum], oldTopRight.y);
							FPoint blResult3 = new FPoint(oldBottomLeft.x, oldBottomLeft.y+yDisplacement[touchNum]);
							FPoint brResult3 = new FPoint(oldBottomRight.x+xDisplacement[touchNum], oldBottomRight.y+yDisplacement[touchNum]);
							// The growth rule for the bottom-right corner: a move right and/or
							// down grows the rectangle and is always accepted.
							boolean tlNegXY = (((xDisplacement[touchNum] > 0 &&  yDisplacement[touchNum] >= 0))
									|| (xDisplacement[touchNum] >= 0 &&  yDisplacement[touchNum] > 0));
							if (doSkipRectSizeCheck || !pointsOverlap(brResult3, blResult3, touchPointRadius)
									&& !pointsOverlap(brResult3, trResult3, touchPointRadius))
								if (verifyRectangle(oldTopLeft,brResult3,touchPointRadius, tlNegXY)) {
									mCorners.setTopRight(CropCorners.CoorSpace.VIEW, trResult3);
									mCorners.setBottomLeft(CropCorners.CoorSpace.VIEW, blResult3);
									mCorners.setBottomRight(CropCorners.CoorSpace.VIEW, brResult3);
								}
							break;
						default:
							break;
					}
				}
				else if (cropMethod == CropMethod.PERSPECTIVE)
				{
					// In PERSPECTIVE mode a move is kept only if the quad stays convex and no two
					// corners overlap. After a kept move the corners are relabeled, and the
					// returned map carries each finger slot's label over.
					Map<POINT,POINT> reorientMap = null;
					switch(point[touchNum])
					{
						// only modify the corners if a convex region is selected
						case TOP_LEFT:
							FPoint newTL = new FPoint(oldTopLeft.x+xDisplacement[touchNum], oldTopLeft.y+yDisplacement[touchNum]);
							if (CropCorners.isQuadConvex(newTL, oldBottomRight, oldBottomLeft, oldTopRight
							)) {
								if (doSkipRectSizeCheck
										|| !pointsOverlap(newTL, oldTopRight, oldBottomLeft, oldBottomRight, touchPointRadius)) {
									mCorners.setTopLeft(CropCorners.CoorSpace.VIEW, newTL);
									reorientMap = orientCorners();
								}
							}
							break;
						case TOP_RIGHT:
							FPoint newTR = new FPoint(oldTopRight.x+xDisplacement[touchNum], oldTopRight.y+yDisplacement[touchNum]);
							if (CropCorners.isQuadConvex(oldTopLeft, oldBottomRight, oldBottomLeft, newTR)) {
								if (doSkipRectSizeCheck
										|| !pointsOverlap(oldTopLeft, newTR, oldBottomLeft, oldBottomRight, touchPointRadius)) {
									mCorners.setTopRight(CropCorners.CoorSpace.VIEW, newTR);
									reorientMap = orientCorners();
								}
							}
							break;
						case BOTTOM_LEFT:
							FPoint newBL = new FPoint(oldBottomLeft.x+xDisplacement[touchNum], oldBottomLeft.y+yDisplacement[touchNum]);
							if (CropCorners.isQuadConvex(oldTopLeft, oldBottomRight, newBL, oldTopRight)) {
								if (doSkipRectSizeCheck
										|| !pointsOverlap(oldTopLeft, oldTopRight, newBL, oldBottomRight, touchPointRadius)) {
									mCorners.setBottomLeft(CropCorners.CoorSpace.VIEW, newBL);
									reorientMap = orientCorners();
								}
							}
							break;
						case BOTTOM_RIGHT:
							FPoint newBR = new FPoint(oldBottomRight.x+xDisplacement[touchNum], oldBottomRight.y+yDisplacement[touchNum]);
							if (CropCorners.isQuadConvex(oldTopLeft, newBR, oldBottomLeft, oldTopRight)) {
								if (doSkipRectSizeCheck
										|| !pointsOverlap(oldTopLeft, oldTopRight, oldBottomLeft, newBR, touchPointRadius)) {
									mCorners.setBottomRight(CropCorners.CoorSpace.VIEW, newBR);
									reorientMap = orientCorners();
								}
							}
							break;
						default:
							break;
					}

					if (reorientMap != null) {
						for (int k = 0; k < touchPoints; k++) {
							point[k] = reorientMap.get(point[k]);
							// A label missing from the map becomes NONE, so that finger picks a
							// corner again on its next move.
							if(point[k] == null)
								point[k] = POINT.NONE;
						}
					}
				}
			}
			else
				point[touchNum] = POINT.NONE;	// treat the crop cornner gone
		}	// for every touch that occurred

		// Clamping runs once, after all fingers are applied, so no corner ends an event outside
		// the image.
		mCorners.setCoorInBounds();
    	// redraw
        imgSelect.invalidate();
    }


	/**
	 * Runs background removal on the cropped pix and writes the files the variable-clean path
	 * reads. Ownership: with cleanEnabled, pixClean is recycled here and null is returned.
	 * Otherwise the same pix is returned and the caller must recycle it.
	 */
	private Pix cleanFromUri(Pix pixClean)
	{
        // A non-null rawThumb option turns on writing the raw crop and the clean sample images.
        String savedRawThumbUri = parms.getTuningOpt("rawThumb");
        if ( savedRawThumbUri != null)
        {
        	// save cropped pix for cleaning sampling
        	PixFileUtilities pxFileUtil = new PixFileUtilities();
        	String savedrawpixpath = parms.createUri("rawThumb.jpg").getPath();
        	pxFileUtil.saveImageToJpeg(savedrawpixpath, pixClean);
        }

		// Get cleanFactor setting from tuning opts
		int cleanFactor = 100;
		// Defaults to 100; a missing or non-numeric cleanFactor option keeps that value.
		String cleanFactorStr = parms.getTuningOpt("cleanFactor");
		if(cleanFactorStr != null)
		{
			try {
				cleanFactor = Integer.parseInt(cleanFactorStr);
			} catch(NumberFormatException e) {}
		}

		// create BackgroundRemoval instance with cropped pix
		BackgroundRemoval br = new BackgroundRemoval(pixClean, cleanFactor);

		// save clean samples
		if ( savedRawThumbUri != null)
		{
			Uri uniformUri = parms.createUri("uniform.jpg");
        	File uniformFile = new File(uniformUri.getPath());
            parms.setTuningOpt("rawThumbUri", uniformUri.getPath());
			Uri contrastUri = parms.createUri("contrast.jpg");
            File contrastFile = new File(contrastUri.getPath());
			Uri cleanUri = parms.createUri("clean.jpg");
            File cleanFile = new File(cleanUri.getPath());
            br.createCleanSamples(uniformFile, contrastFile, cleanFile);
		}

		// Save uncleaned image for use by VariableClean
        if(variableCleanEnabled && !cleanEnabled)
        {
        	// save the clean image and record its location
        	Pix cleanPix = br.corrected();
        	Uri cleanUri = parms.createUri("clean.jpg");
        	Uri undoCleanUri = new PixFileUtilities().saveImageToJpeg(cleanUri.getPath(), cleanPix);
        	cleanPix.recycle();

            if(undoCleanUri != null)
                parms.setTuningOpt("variableClean_cleanUri", undoCleanUri.toString());
        }

        // With clean on, the cleaned result replaces the crop downstream, so the uncleaned crop is
        // saved and its location recorded.
        if(variableCleanEnabled && cleanEnabled)
        {
        	Uri uncleanUri = parms.createUri("cropped.jpg");
        	Uri undoCleanUri = new PixFileUtilities().saveImageToJpeg(uncleanUri.getPath(), pixClean);
            if(undoCleanUri != null)
                parms.setTuningOpt("variableClean_croppedUri", undoCleanUri.toString());
        }

        if(cleanEnabled)
        {
            // clear the pix
        	pixClean.recycle();
        	pixClean = null;
        }
        return pixClean;
	}

	/**
	 * Wires the on-screen buttons. The *BtnVisible flags record which buttons the layout shows, so
	 * onCreateOptionsMenu can drop the duplicate menu items. This must run after setContentView
	 * and after proceed is found.
	 */
	private void configureButtonsAndMenus()
	{
		proceed.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			    // Clicks on disabled buttons are ignored; disableButtons runs while autocrop or
			    // processing is pending.
			    if ( v.isEnabled() ) {
			        proceedButtonHandler(v);
			    }
			}
		});

		// enable the Back button if supported as this will take the user back to the camera
		View doNotUseBackCancel = null;
		// Camera capture uses back_to_cam as Back and hides the cancel button. Otherwise cancel is
		// preferred, with back_to_cam as a fallback for layouts without it. At most one of the two
		// stays visible.
		if ( parms.isCameraCapture() ) {
			back = findViewById(R.id.back_to_cam);
			doNotUseBackCancel = findViewById(R.id.cancel_crop_btn);
		} else {
			back = findViewById(R.id.cancel_crop_btn);
			if ( null == back ) {
				back = findViewById(R.id.back_to_cam);
			} else {
				doNotUseBackCancel = findViewById(R.id.back_to_cam);
			}
		}
		if ( null != back ) {
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if ( v.isEnabled() ) {
						backButtonHandler();

					}
				}
			});
		}
		if ( null != doNotUseBackCancel ) {
			doNotUseBackCancel.setVisibility(View.GONE);
		}

		View toggleButton = findViewById(R.id.toggle_crop_mode);
		if(toggleButton != null)
		{
			toggleButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switchCropMethod();
				}
			});
			toggleBtnVisible = toggleButton.getVisibility() == View.VISIBLE;
			// hide the toggle if it has been disabled
			if (toggleBtnVisible && !enableToggleBtn)
				toggleButton.setVisibility(View.INVISIBLE);
		}

		View collapseButton = findViewById(R.id.set_crop_to_corners);
		if(collapseButton != null)
		{
			collapseButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCorners.snapToImageCorners();
					imgSelect.invalidate();
				}
			});
			expandBtnVisible = collapseButton.getVisibility() == View.VISIBLE;
		}

		View redoAutocrop = findViewById(R.id.redo_autocrop);
		if(redoAutocrop != null)
		{
			redoAutocrop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadAutocrop();
				}
			});
			redoCropBtnVisible = redoAutocrop.getVisibility() == View.VISIBLE;
		}

		View rotate90CW = findViewById(R.id.crop_rotate_90cw);
		if(rotate90CW != null)
		{
			rotate90CW.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rotate(270);	// rotate 270 deg will result in a CW rotation
				}
			});
			rotateBtnVisible = rotate90CW.getVisibility() == View.VISIBLE;
		}


	}

	/**
	 * Crops pixOrig with corners in image coordinates. Returns null when pixOrig is null, when
	 * pixOrig.isRecycled() is true, or when cropMethod is neither mode.
	 */
	private Pix getCroppedPix(Pix pixOrig, FPoint topLeft, FPoint bottomLeft, FPoint bottomRight, FPoint topRight, CropMethod cropMethod)
	{
		Log.d(tag,"getCroppedPix()  THREAD=" + Thread.currentThread().getId() );

		Pix pixCropped = null;
		if ( (pixOrig != null) && ! pixOrig.isRecycled() ) {
			if(cropMethod == CropMethod.RECTANGULAR)
			{
				// get outer x and y
				double maxX = Math.max(Math.max(topLeft.x,topRight.x),Math.max(bottomLeft.x,bottomRight.x));
				double maxY = Math.max(Math.max(topLeft.y,topRight.y),Math.max(bottomLeft.y,bottomRight.y));
				double minX = Math.min(Math.min(topLeft.x,topRight.x),Math.min(bottomLeft.x,bottomRight.x));
				double minY = Math.min(Math.min(topLeft.y,topRight.y),Math.min(bottomLeft.y,bottomRight.y));

				// Casts truncate. Example: corners spanning x 10.7..110.9 and y 20.2..220.8 give
				// left 10, top 20, width 100, height 200.
				int left = (int)minX;
				int top = (int)minY;
				int width = (int)(maxX-minX);
				int height = (int)(maxY-minY);

				Log.i(tag, "Cropping to "+width+"x"+height+"@"+left+","+top);
				pixCropped = Clip.clipRectangle(pixOrig, left, top, width, height);

			}
			else if(cropMethod == CropMethod.PERSPECTIVE)
			{
				// set incoming point params
				float tlX = topLeft.x;
				float tlY = topLeft.y;
				float trX = topRight.x;
				float trY = topRight.y;
				float blX = bottomLeft.x;
				float blY = bottomLeft.y;
				float brX = bottomRight.x;
				float brY = bottomRight.y;

				// keep the points inside the image by a safe margin
				final int safeMargin = 10;
				// Each coordinate is clamped to [10, size - 10]. On an 800 px wide pix, x = 805
				// becomes 790 and x = -3 becomes 10.
				tlX = setXInBounds(pixOrig, tlX, safeMargin);
				trX = setXInBounds(pixOrig, trX, safeMargin);
				blX = setXInBounds(pixOrig, blX, safeMargin);
				brX = setXInBounds(pixOrig, brX, safeMargin);

				tlY = setYInBounds(pixOrig, tlY, safeMargin);
				trY = setYInBounds(pixOrig, trY, safeMargin);
				blY = setYInBounds(pixOrig, blY, safeMargin);
				brY = setYInBounds(pixOrig, brY, safeMargin);

    	        Log.d(tag, "Cropping corners: \n\t" +
    	    			"topLeft = (" + tlX + ", " + tlY + ")\n" +
    	    			"\ttopRight = (" + trX + ", " + trY + ")\n" +
    	    			"\tbottomLeft = (" + blX + ", " + blY + ")\n" +
    	    			"\tbottomRight = (" + brX + ", " + brY + ")");

				pixCropped = Crop.cropCorners(pixOrig, tlX, tlY, trX, trY, blX, blY, brX, brY);
			}
		}

		return pixCropped;

	}

	/**
	 * This is the String For the Select a region prompt
	 */
	private String getPromptText() {
		// Default prompt from tuning options. With the motion UI on, velocity details replace it,
		// and captureVelocity takes precedence over timeoutVelocity.
		String promptText = parms.getTuningOpt("cropPromptText");

		if (showMotionUI) {
			String timeoutVelocity = parms.getTuningOpt("timeoutVelocity");
			String captureVelocity = parms.getTuningOpt("captureVelocity");
			String shutterVelocity = parms.getTuningOpt("shutterVelocity");
			
			if (captureVelocity != null) {
				promptText = "Stable at: " + captureVelocity + "; taken at " + shutterVelocity;
			} else if ((timeoutVelocity != null) && (shutterVelocity != null)) {
				promptText = "Timed out at: " + timeoutVelocity + "; taken at " + shutterVelocity;
			}
		}	
		return promptText;
	}


    /**
     * This is the orientCorners method.
     * @return a mapping of original POINT types to reoriented POINT types
     */
    private Map<POINT, POINT> orientCorners()
    {
       	FPoint tl = mCorners.viewTopLeft();
		FPoint tr = mCorners.viewTopRight();
    	FPoint br = mCorners.viewBottomRight();
    	FPoint bl = mCorners.viewBottomLeft();

    	Map<FPoint, POINT> oldPointMap = new HashMap<FPoint, POINT>();
    	Map<POINT, POINT> newPointMap = new HashMap<POINT, POINT>();

    	oldPointMap.put(tl, POINT.TOP_LEFT);
    	oldPointMap.put(tr, POINT.TOP_RIGHT);
    	oldPointMap.put(bl, POINT.BOTTOM_LEFT);
    	oldPointMap.put(br, POINT.BOTTOM_RIGHT);

    	// Sorting on y alone can pair the corners so the outline crosses itself; the crossed check
    	// below handles that case.
    	orientCornersOnY();

		if(mCorners.linesAreCrossed())
			mCorners.flipPoints();

		newPointMap.put(removeNearest(oldPointMap, mCorners.viewTopLeft()), POINT.TOP_LEFT);
		newPointMap.put(removeNearest(oldPointMap, mCorners.viewTopRight()), POINT.TOP_RIGHT);
		newPointMap.put(removeNearest(oldPointMap, mCorners.viewBottomLeft()), POINT.BOTTOM_LEFT);
		newPointMap.put(removeNearest(oldPointMap, mCorners.viewBottomRight()), POINT.BOTTOM_RIGHT);

		return newPointMap;
    }

    /**
     * Removes and returns the label of the point nearest to p: a corner set in view coordinates
     * comes back through unit coordinates, so it need not equal its old view point exactly.
     */
    private static POINT removeNearest(Map<FPoint, POINT> points, FPoint p)
    {
    	FPoint nearest = null;
    	for (FPoint q : points.keySet())
    	{
    		if (nearest == null || Math.hypot(q.x - p.x, q.y - p.y) < Math.hypot(nearest.x - p.x, nearest.y - p.y))
    			nearest = q;
    	}
    	return points.remove(nearest);
    }


    /**
     * This is the orientCornersOnX method.
     */
	protected void orientCornersOnX() {


		// get the current corner points from the CropCorners module
       	FPoint tl = mCorners.viewTopLeft();
		FPoint tr = mCorners.viewTopRight();
    	FPoint br = mCorners.viewBottomRight();
    	FPoint bl = mCorners.viewBottomLeft();

		// add x values of corners to a sorted list of x values
		List<Float> vals = new ArrayList<Float>();
		vals.add(tl.x);
		vals.add(tr.x);
		vals.add(bl.x);
		vals.add(br.x);
		Float[] valArray = new Float[4];
		valArray = vals.toArray(valArray);
		// Float[] is sorted; the equality test below unboxes to a numeric compare.
		Arrays.sort(valArray);

		// add corners to array in x order
		FPoint[] cornersInOrder = new FPoint[4];
		List<FPoint> corners = new ArrayList<FPoint>();
		corners.add(tl);
		corners.add(tr);
		corners.add(bl);
		corners.add(br);
		int index = 0;
		for(int i=0; i<4; i++)
		{
			for(int j=0; j<corners.size(); j++)
			{
				// The matched corner is removed from the list, so two corners with the same x each
				// land in their own slot.
				if(valArray[i] == corners.get(j).x)
				{
					cornersInOrder[index] = corners.remove(j);
					index++;
					break;
				}
			}
		}

		// if leftmost corner has larger y value, assign it as 'bottom_left'
		if(cornersInOrder[0].y >= cornersInOrder[1].y)
		{
			mCorners.setTopLeft(CropCorners.CoorSpace.VIEW, cornersInOrder[1]);
			mCorners.setBottomLeft(CropCorners.CoorSpace.VIEW, cornersInOrder[0]);
		}
		else
		{
			mCorners.setTopLeft(CropCorners.CoorSpace.VIEW, cornersInOrder[0]);
			mCorners.setBottomLeft(CropCorners.CoorSpace.VIEW, cornersInOrder[1]);
		}

		// if rightmost corner has larger y value, assign it as 'bottom_right'
		if(cornersInOrder[2].y >= cornersInOrder[3].y)
		{
			mCorners.setTopRight(CropCorners.CoorSpace.VIEW, cornersInOrder[3]);
			mCorners.setBottomRight(CropCorners.CoorSpace.VIEW, cornersInOrder[2]);
		}
		else
		{
			mCorners.setTopRight(CropCorners.CoorSpace.VIEW, cornersInOrder[2]);
			mCorners.setBottomRight(CropCorners.CoorSpace.VIEW, cornersInOrder[3]);
		}

    }


    /**
     * This is the orientCornersOnY method.
     */
	protected void orientCornersOnY() {


		// get the current corner points from the CropCorners module
       	FPoint tl = mCorners.viewTopLeft();
		FPoint tr = mCorners.viewTopRight();
    	FPoint br = mCorners.viewBottomRight();
    	FPoint bl = mCorners.viewBottomLeft();

		// add y values of corners to a sorted list of y values
		List<Float> vals = new ArrayList<Float>();
		vals.add(tl.y);
		vals.add(tr.y);
		vals.add(bl.y);
		vals.add(br.y);
		Float[] valArray = new Float[4];
		valArray = vals.toArray(valArray);
		// Float[] is sorted; the equality test below unboxes to a numeric compare.
		Arrays.sort(valArray);

		// add corners to array in y order
		FPoint[] cornersInOrder = new FPoint[4];
		List<FPoint> corners = new ArrayList<FPoint>();
		corners.add(tl);
		corners.add(tr);
		corners.add(bl);
		corners.add(br);
		int index = 0;
		for(int i=0; i<4; i++)
		{
			for(int j=0; j<corners.size(); j++)
			{
				// The matched corner is removed, so corners sharing a y value each land in their
				// own slot.
				if(valArray[i] == corners.get(j).y)
				{
					cornersInOrder[index] = corners.remove(j);
					index++;
					break;
				}
			}
		}

		// if the first topmost corner has larger x value, assign it as 'top_right'
		if(cornersInOrder[0].x >= cornersInOrder[1].x)
		{
			mCorners.setTopLeft(CropCorners.CoorSpace.VIEW, cornersInOrder[1]);
			mCorners.setTopRight(CropCorners.CoorSpace.VIEW, cornersInOrder[0]);
		}
		else
		{
			mCorners.setTopLeft(CropCorners.CoorSpace.VIEW, cornersInOrder[0]);
			mCorners.setTopRight(CropCorners.CoorSpace.VIEW, cornersInOrder[1]);
		}

		// if the first bottommost corner has larger x value, assign it as 'bottom_right'
		if(cornersInOrder[2].x >= cornersInOrder[3].x)
		{
			mCorners.setBottomLeft(CropCorners.CoorSpace.VIEW, cornersInOrder[3]);
			mCorners.setBottomRight(CropCorners.CoorSpace.VIEW, cornersInOrder[2]);
		}
		else
		{
			mCorners.setBottomLeft(CropCorners.CoorSpace.VIEW, cornersInOrder[2]);
			mCorners.setBottomRight(CropCorners.CoorSpace.VIEW, cornersInOrder[3]);
		}

    }

	/**
	 * Corner precedence: saved instance state, then the parms quad or rect for the active method,
	 * then a fresh autocrop.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(tag, "onCreate()");

		initiator = getIntent();
		parms = (MobileImagingParms)initiator.getParcelableExtra("parms");
		int cropActivityLayoutId = R.layout.crop_activity;
		// An optional tuning option replaces the layout; a non-numeric value is logged and the
		// default is kept.
		String cropLayoutIdStr = parms.getTuningOpt("cropActivityLayoutId");
		if(null != cropLayoutIdStr) {
			try {
				cropActivityLayoutId = Integer.parseInt(cropLayoutIdStr);
			} catch (NumberFormatException e) {
				Log.e(tag,"badly formatted crop layout id " + cropLayoutIdStr);
			}
		}
		setContentView(cropActivityLayoutId);
		frameLayout = (FrameLayout) this
				.findViewById(R.id.crop_frame_id);
		textView = (TextView) this.findViewById(R.id.crop_text_id);
		proceed = this.findViewById(R.id.crop_finish);

		imgView = (ImageView) this.findViewById(R.id.cropImageView);
		imgView.setImageDrawable(new ColorDrawable(Color.BLACK));

		enableToggleBtn = true;
		String showControlCropModeStr = parms.getTuningOpt("showControlCropMode");
		if(showControlCropModeStr != null)
		{
			enableToggleBtn = Boolean.parseBoolean(showControlCropModeStr);
		}

		configureButtonsAndMenus();

		toggleCropAlgorithms = false;
		String toggleAlgStr = parms.getTuningOpt("enableCropmodeAlgorithmToggle");
		if(toggleAlgStr != null)
			toggleCropAlgorithms = Boolean.parseBoolean(toggleAlgStr);

		showMotionUI = false;
		String enableMotionUIStr = parms.getTuningOpt("enableMotionUI");
		if(enableMotionUIStr != null)
			showMotionUI = Boolean.parseBoolean(enableMotionUIStr);

		TextView promptTextView = (TextView) findViewById(R.id.promptText);
		String promptText = getPromptText();
		if (promptTextView != null && promptText != null){
			promptTextView.setText(promptText);
		}

    	Log.d(tag, "Called by: "+this.getCallingPackage());


		//Set Up an Active Corners to overwrite saved info
		mCorners = new CropCorners();
		String activeCropStr = null;
		String activeCropQuadLocStr = null;
		String activeCropRectLocStr = null;
		// Restores only when the crop string was saved. onSaveInstanceState writes nothing until a
		// crop is available, so a recreation before that starts autocrop again.
		if (savedInstanceState != null && savedInstanceState.containsKey(ACTIVE_CROP_STRING)) {
			Log.d(tag+".onCreate", "Accessing savedInstanceState bundle");
			activeCropStr = savedInstanceState.getString(ACTIVE_CROP_STRING);
			autoCropQuadStr = savedInstanceState.getString("autoCropQuad");
			autoCropRectStr = savedInstanceState.getString("autoCropRect");
			appliedRotation = savedInstanceState.getInt(APPLIED_ROTATION);
			savedQuadCrop = savedInstanceState.getString(SAVED_QUAD_CROP);
			savedRectCrop = savedInstanceState.getString(SAVED_RECT_CROP);
			cropMethod = CropMethod.parse(savedInstanceState.getString(ACTIVE_CROP_METHOD));
			final int savedCropAlgorithm = savedInstanceState.getInt(ACTIVE_CROP_ALGORITHM);
			cropParams.setToCropUsingMode(savedCropAlgorithm);
		}
		/* need to set the default crop parameters for any later use */
		defaultCropParams.setToCropUsingLines();

		if (parms != null) {
			// Only a fresh start takes the method and corners from parms. The crop of the other
			// method is kept for switching modes.
			if(savedInstanceState == null)
			{
				cropMethod = parms.getCropMethod();
				if(cropMethod == CropMethod.PERSPECTIVE)
				{
					activeCropQuadLocStr = parms.getCropQuad();
					savedRectCrop = parms.getCropRect();
				}
				if(cropMethod == CropMethod.RECTANGULAR)
				{
					activeCropRectLocStr = parms.getCropRect();
					savedQuadCrop = parms.getCropQuad();
				}
				autoCropQuadStr = parms.getTuningOpt("autoCropQuad");
				autoCropRectStr = parms.getTuningOpt("autoCropRect");
			}
			// The cropAlgorithm option overrides the line-based defaults. cropParams copies them
			// only in PERSPECTIVE mode.
			String cropAlgorithmStr = parms.getTuningOpt("cropAlgorithm");
			if (null != cropAlgorithmStr) {
				/* set default parameters according to saved information, but don't actually start anything */
					MIUtilities.setCropAlgorithmFromString(defaultCropParams, cropAlgorithmStr, false);
				if ( CropMethod.PERSPECTIVE == cropMethod ) {
					cropParams.setFromParams(defaultCropParams);
				}
			}
			// Preview and transit quads are drawn as extra cyan and magenta outlines in onDraw.
			// They get image dimensions in onResume.
			String savedPreviewCrops = parms.getTuningOpt("previewCaptureQuad");
			if (savedPreviewCrops != null)
			{
				mPreviewCorners = new CropCorners();
				mPreviewCorners.setQuadCornersFromString(savedPreviewCrops);
			}

			String savedTransitCrops = parms.getTuningOpt("previewTransitQuad");
			if (savedTransitCrops != null)
			{
				mTransitCorners = new CropCorners();
				mTransitCorners.setQuadCornersFromString(savedTransitCrops);
			}
		}

		// set the title for the crop mode (PERSPECTIVE or RECTANGULAR)
		if (CropMethod.PERSPECTIVE == cropMethod) {
			setTitle(R.string.quad_crop_mode);
		}
		else {
			setTitle(R.string.rect_crop_mode);
		}


		handle = parms.getHandle();


		if(activeCropStr != null)	// restoring from the saved instance state
		{
			Log.d(tag+".onCreate", "Assigning corners from saved state");
			if (CropMethod.PERSPECTIVE == cropMethod) {
				mCorners.setQuadCornersFromString(activeCropStr);
			} else {
				mCorners.setRectCornersFromString(activeCropStr);
			}
			cropAvailable = true;
			cornersSet = true;

		}
		else if (activeCropQuadLocStr != null && activeCropQuadLocStr.length() > 0) {
			Log.d(tag+".onCreate", "Assigning quad corners from saved string");
			mCorners.setQuadCornersFromString(activeCropQuadLocStr);
			cornersSet = true;		// no need to autocrop as crop will be available (we will display crop corners)
			cropAvailable = true;
		}
		else if (activeCropRectLocStr != null && activeCropRectLocStr.length() > 0) {
			Log.d(tag+".onCreate", "Assigning rect corners from saved string");
			mCorners.setRectCornersFromString(activeCropRectLocStr);
			cornersSet = true;		// no need to autocrop as crop will be available (we will display crop corners)
			cropAvailable = true;
		}
		else {
			// otherwise, just start up autocrop
			Log.d(tag+".onCreate", "Need to start autocrop");
			cornersSet = false;
			cropAvailable = false;

			// start up the CropLoader
			Bundle bdl = new Bundle();
			bdl.putString("handle", parms.getHandle());
			startAutocrop();
		}


		// set up the activity to display the waiting dialog
        if ( cornersSet ) {
            // no need to make this boolean true as we won't be showing the waiting dialog
            waitingForCrop = false;
        } else {
            // show the waiting cropping dialog
            waitingForCrop = true;
        }
	}	// onCreate()


	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args) {
		// Autocrop always runs on the SCALED image. Crop parameters are refreshed from parms each
		// time a loader is created.
		if (LOADER_ID == id) {
			// make sure that we are cropping the SCALED image
			Pix srcPix = getImgPix(initiator,PreviewType.SCALED);
			Log.d(tag, "Starting crop loader for method " + cropMethod + " using alg " + cropParams + "");
			// provide crop parameters from Parms object
			MIUtilities.configureCropParamsFromParms(cropParams, parms);
			return (new CropLoader(
					this, srcPix, cropMethod, handle, cropParams));
		} else {
			return super.onCreateLoader(id, args);
    	}
	}


	@Override
	public void onLoaderReset(Loader<Boolean> loader) {
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// When every control has a visible button and the mode toggle is allowed, no menu is
		// shown. Otherwise, items duplicating a visible button are removed.
		boolean hideAllItems = toggleBtnVisible && enableToggleBtn && expandBtnVisible && redoCropBtnVisible && rotateBtnVisible;
		boolean inflateMenu = !(hideAllItems);
		if (inflateMenu) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.lxk_crop_activity, menu);
			// The toggle item is also removed when showControlCropMode disables toggling.
			if (toggleBtnVisible || !enableToggleBtn) {
				menu.removeItem(R.id.menu_switch_crop_method);
			}
			if (expandBtnVisible) {
				menu.removeItem(R.id.menu_set_to_corners);
			}
			if (redoCropBtnVisible) {
				menu.removeItem(R.id.menu_redo_autocrop);
			}
			if (rotateBtnVisible) {
				menu.removeItem(R.id.menu_crop_rotate_90cw);
			}
			return true;
		}

		return false;
	}


	@Override
    public void onDestroy()
    {
		Log.d(tag, "onDestroy()");
    	super.onDestroy();

        recycle();

    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // backButtonHandler already finishes with RESULT_CANCELED and the parms; the event still
        // goes to super.
        if (KeyEvent.KEYCODE_BACK == keyCode)
        {

            Log.d(tag, "Back pressed; cancelling");

            backButtonHandler();

        }

        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = false;
		int itemId = item.getItemId();

		if(itemId == R.id.menu_set_to_corners)
		{
			mCorners.snapToImageCorners();

			imgSelect.invalidate();

			result = true;
		}
		else if(itemId == R.id.menu_redo_autocrop)
		{
			loadAutocrop();
			result = true;
		}
		else if(itemId == R.id.menu_crop_rotate_90cw)
		{
			rotate(270);	// rotate 270 deg will result in a CW rotation
			result = true;
		}
		else if(itemId == R.id.menu_switch_crop_method)
		{
			switchCropMethod();
			result = true;
		}

		if(!result)
			result = super.onOptionsItemSelected(item);

		return result;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		Log.d(tag, "onPause()");
		super.onPause();

		if (progressDialog != null && progressDialog.isShowing()) {
			Log.d(tag, "Dismissing progress dialog");
			progressDialog.cancel();
		}
	}


    /**
     * This is the onResume method.
     */
    @Override
    public void onResume()
    {
    	Log.d(tag, "onResume()");

        super.onResume();

		// Buttons stay disabled until onDraw finds the corners set.
		disableButtons();

		ipixScaled = getImgPix(initiator, PreviewType.SCALED);

		Point displaySize = new Point();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		// scale the touch point radius by the display density
		touchPointRadius = Math.round(ImageSelector.DEFAULT_RADIUS*displayMetrics.density);

		DeprecationUtilities.getDisplaySize(display, displaySize);

		Log.d(tag, "Display size "+ displaySize.x +"x"+ displaySize.y +
				" density="+ displayMetrics.density + " dDpi=" + displayMetrics.densityDpi +
				" pixels="+ displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);

		// Example: density 2.0 gives a 30 px radius. With a shorter display side of 720 px the
		// proximity is 8 radii, so a corner grabs touches within 240 px.
		minDisplayDim = Math.min(displaySize.x, displaySize.y);
		mTouchProximity = (minDisplayDim <= 720) ?
				TOUCH_PROXIMITY_SMALL : TOUCH_PROXIMITY_LARGE;

		// if ipixScaled has already been created, assign scaled width and scaled height
		if(ipixScaled != null && ! ipixScaled.isRecycled()) {

	        scaledWidth = ipixScaled.getWidth();
	        scaledHeight = ipixScaled.getHeight();

        	// Every corner set needs the scaled pix size before displayCropInterface turns the pix
        	// into the bitmap and releases it.
        	mCorners.setImageDimensions(scaledWidth,scaledHeight);
			if (mPreviewCorners != null){
		 		mPreviewCorners.setImageDimensions(scaledWidth, scaledHeight);
			}
			if (mTransitCorners != null){
		 		mTransitCorners.setImageDimensions(scaledWidth, scaledHeight);
			}

			Log.d(tag+".onResume()", "ipixScaled.getWidth() = "+ipixScaled.getWidth()+", ipixScaled.getHeight() = "+ipixScaled.getHeight());

	        Log.d(tag+".onResume()", "Displaying crop interface");

	        displayCropInterface();

			String promptText = getPromptText();
			if(promptText != null)
			{
				doToast(promptText, Toast.LENGTH_LONG);
			}

        } else {

			// Without the scaled image there is nothing to crop, so the activity cancels and
			// finishes.
			Log.e(tag+".onResume()", "Cannot access image");
        	setResult(RESULT_CANCELED);
        	recycle();
        	finish();

        }	// else cannot build the image pixes

    }	// onResume()


   /**
	* This is the onSaveInstanceState method.
	* We are saving the state for the Corners string and the Crop Method
	*/
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		Log.d(tag, "onSaveInstanceState()");
		super.onSaveInstanceState(outState);

		if(cropAvailable) {
			String cropCorners;
			if (CropMethod.PERSPECTIVE == cropMethod) {
				cropCorners = mCorners.getQuadCornerString();
			} else {
				cropCorners = mCorners.getRectCornerString();
			}
			outState.putString(ACTIVE_CROP_STRING, cropCorners);
			outState.putString(SAVED_RECT_CROP, savedRectCrop);
			outState.putString(SAVED_QUAD_CROP, savedQuadCrop);
			outState.putString(ACTIVE_CROP_METHOD, cropMethod.toString());
			outState.putString("autoCropQuad", autoCropQuadStr);
			outState.putString("autoCropRect", autoCropRectStr);
			outState.putInt(APPLIED_ROTATION, appliedRotation);
			outState.putInt(ACTIVE_CROP_ALGORITHM, cropParams.cropAlgorithm.getValue());
		}
	}	// onSaveInstanceState()


    /**
     * This is the onStop method.
     */
    @Override
    public void onStop()
    {
		Log.d(tag, "onStop()");
        super.onStop();
    }	// onStop()


   /**
    * This is the onTouch method.
    */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// call invalidate after completed
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		int xi;	// X coordinate of "event"
		int yi;	// Y coordinate of "event"
		// index of the pointer that caused this event
		int pointerNum = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// id of that pointer
		int pointerId = event.getPointerId(pointerNum);
		// default x and y values for a finger
		Xtouch = 0;
		Ytouch = 0;
		Xtouch = (int) (event.getX(pointerNum));
		Ytouch = (int) (event.getY(pointerNum));
		if (Xtouch != lastXtouch || Ytouch != lastYtouch) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The magnifier in onDraw shows only while exactly one finger is down.
				if(event.getPointerCount() == 1) {
					zooming = true;
				} else {
					zooming = false;
				}
				

				// move the pointer to the lowest free slot
				if (pointerId < touchPoints && pointerId >= 0) {
					// A new finger takes the lowest slot whose corner is NONE, moving its own
					// slot's assignment there, so fingers holding corners keep low slots. Ids of
					// touchPoints or more keep their own slot.
					for (int touchNum = 0; touchNum < pointerId; touchNum++) {
						if (point[touchNum] == POINT.NONE) {
							point[touchNum] = point[pointerId];
			    			point[pointerId] = POINT.NONE;
			    			pointerId = touchNum;
			    			break;
						}
					}
				}
				touched[pointerId] = true;

				xi = (int) (event.getX(pointerNum));
				yi = (int) (event.getY(pointerNum));


				x[pointerId] = xi;
				y[pointerId] = yi;

				// Exterior shading is hidden while a finger is down and restored on release, so
				// the image under the crop edge stays visible while dragging.
				displayShading = false;
				imgSelect.invalidate();
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				// another finger goes down
            	if(event.getPointerCount() == 1) {
            		zooming = true;
            	} else {
            		zooming = false;
            	}
				// move the pointer to the lowest free slot
				if (pointerId < touchPoints && pointerId >= 0) {
					for (int touchNum = 0; touchNum < pointerId; touchNum++) {
						if (point[touchNum] == POINT.NONE)	{
							// set the new location of 'touchNum' to be that of finger 'pointerId'
							point[touchNum] = point[pointerId];
							// 'reset' the corner location for finger 'pointerID'
							point[pointerId] = POINT.NONE;
							// the numbering point value of 'pointerId' now refers to 'touchNum'
							pointerId = touchNum;
							break;
						}
					}
				}

				xi = (int) (event.getX(pointerNum));
				yi = (int) (event.getY(pointerNum));

				touched[pointerId] = true;
				x[pointerId] = xi;
				y[pointerId] = yi;

				displayShading = false;
				imgSelect.invalidate();
				break;

			case MotionEvent.ACTION_MOVE:
				// moved...draw again
               	zooming = event.getPointerCount()==1;
				int pointerCount = event.getPointerCount();
				// Positions are recorded per pointer id. The displacement is the change since the
				// previous event, not since touch-down, and assignCorners adds it to the corner on
				// every event.
				for (int touchNum = 0; touchNum < pointerCount; touchNum++) {
				    pointerNum = event.getPointerId(touchNum);
					// track movements of all touched corner points
					float oldX = x[pointerNum];
					float oldY = y[pointerNum];

					x[pointerNum] = event.getX(touchNum);
					y[pointerNum] = event.getY(touchNum);

					xDisplacement[pointerNum] = x[pointerNum] - oldX;
					yDisplacement[pointerNum] = y[pointerNum] - oldY;
				}


				assignCorners();

				imgSelect.invalidate();
				break;

			case MotionEvent.ACTION_UP:
				// ACTION_UP falls through so the last finger is released like any other.
				v.performClick();
				// fall through

			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				zooming = false;
				touched[pointerId] = false;
				// record the new values

				x[pointerId] = (int) (event.getX(pointerNum));
				y[pointerId] = (int) (event.getY(pointerNum));
				if (pointerId < touchPoints && pointerId >= 0) {
					// Release drops the slot's corner; the next touch picks a corner again with
					// whichPoint.
					point[pointerId] = POINT.NONE;
				}

				displayShading = true;
				imgSelect.invalidate();
				break;

			default:
				imgSelect.invalidate();
				break;
			}
		}
		return true;
	}


   /**
    * This is the rotate method.
    */
    protected void rotate(int angle)
    {
        // The old bitmap is released first; a new one is made below from the reloaded scaled pix.
        bmp.recycle();

        // Accumulated modulo 360, with 270 per clockwise turn. Two turns give 540, which is kept
        // as 180.
        appliedRotation = appliedRotation + angle;
        while (appliedRotation >= 360)
            appliedRotation = appliedRotation - 360;

        // update saved values of coordinate strings
        String croppedCornerLocations = null;

		ipixScaled = getImgPix(initiator, PreviewType.SCALED);
		if ( (ipixScaled == null) || ipixScaled.isRecycled() ) {
			Log.e(tag, "Cannot access image");
			setResult(RESULT_CANCELED);
			recycle();
			finish();
			return;
		}

		scaledWidth = ipixScaled.getWidth();
		scaledHeight = ipixScaled.getHeight();
    	mCorners.setImageDimensions(scaledWidth,scaledHeight);

     		bmp = WriteFile.writeBitmap(ipixScaled);

	   // The current corners are turned while still in the old frame and set back once the new
	   // image is shown.
	   switch(cropMethod)
	   {
	   	case RECTANGULAR:
				croppedCornerLocations = MIUtilities.rotateRectString(mCorners.getRectCornerString(), angle);
	   		break;
	   	case PERSPECTIVE:
	   	default:
				croppedCornerLocations = MIUtilities.rotateQuadString(mCorners.getQuadCornerString(), angle);
	   		break;
	   }

		if(imgSelect != null)
			imgSelect.invalidate();


		// Every stored crop string is turned by the same angle, so autocrop restore, mode
		// switching and proceed stay aligned with the rotated image.
		if ( autoCropQuadStr != null ) {
			this.autoCropQuadStr = MIUtilities.rotateQuadString(this.autoCropQuadStr, angle);
		}
		if ( autoCropRectStr != null ) {
			this.autoCropRectStr = MIUtilities.rotateRectString(this.autoCropRectStr, angle);
		}
		if (savedQuadCrop != null) {
			savedQuadCrop = MIUtilities.rotateQuadString(savedQuadCrop, angle);
		}
		if (savedRectCrop != null) {
			savedRectCrop = MIUtilities.rotateRectString(savedRectCrop, angle);
		}

		imgView.setImageBitmap(bmp);
		imgView.invalidate();

		// rotate crop corners
        switch(cropMethod)
        {
        	case RECTANGULAR:
                mCorners.setRectCornersFromString(croppedCornerLocations);
        		break;
        	case PERSPECTIVE:
        	default:
                mCorners.setQuadCornersFromString(croppedCornerLocations);
        		break;
        }

        // re-setup the display
		displayCropInterface();

    }	// rotate()

   /**
    * This is the setScaleFactorsAndScaleCorners method.
    * The method establishes the scaling factors and uses imgView to get the Image Matrix.
    */
    void setScaleFactorsAndScaleCorners()
    {
    	// Needs imgView laid out, since its image matrix maps image coordinates to view
    	// coordinates.
    	mCorners.setImageMatrix(imgView.getImageMatrix());
    	if (mPreviewCorners != null){
    		mPreviewCorners.setImageMatrix(imgView.getImageMatrix());
    	}
	   	if (mTransitCorners != null){
    		mTransitCorners.setImageMatrix(imgView.getImageMatrix());
    	}
    }

	/**
	 * Clamps an x coordinate to the width of the pix, keeping a safe margin from each edge.
	 * @param orig       the pix giving the bounds
	 * @param var        the x coordinate
	 * @param safeMargin the margin to keep from each edge
	 * @return the clamped x coordinate
	 */
	public static float setXInBounds(final Pix orig, final float var, final int safeMargin) {
		// Example: with margin 10 on a 600 px wide pix, 3 maps to 10, 595 maps to 590, and 300
		// stays.
		float newVar = var;
		if(var < safeMargin)
			newVar = safeMargin;
		else if(var > (orig.getWidth()-safeMargin))
			newVar = orig.getWidth()-safeMargin;
		return newVar;
	}

	/**
	 * Clamps a y coordinate to the height of the pix, keeping a safe margin from each edge.
	 * @param orig       the pix giving the bounds
	 * @param var        the y coordinate
	 * @param safeMargin the margin to keep from each edge
	 * @return the clamped y coordinate
	 */
	public static float setYInBounds(final Pix orig, final float var, final int safeMargin) {
		float newVar = var;
		if(var < safeMargin)
			newVar = safeMargin;
		else if(var > (orig.getHeight()-safeMargin))
			newVar = orig.getHeight()-safeMargin;
		return newVar;
	}


	/**
	 * determine if the two points are within overlapping circles
	 * @return true if the radii of the two points overlap, false if not
	 */
	private boolean pointsOverlap(FPoint point1, FPoint point2, int radius) {
		double distX = Math.abs(point1.x - point2.x);
		double distY = Math.abs(point1.y - point2.y);
		// Two circles of this radius overlap when their centres are at most 2·radius apart. With a
		// 30 px radius, corners closer than 60 px count as overlapping.
		return Math.sqrt(Math.pow(distX, 2) + Math.pow(distY, 2)) <= 2 * radius;
	}

	/**
	 * determine if the two points are within overlapping circles
	 * @return true if the radii of the two points overlap, false if not
	 */
	protected boolean pointsOverlap(FPoint p1, FPoint p2, FPoint p3, FPoint p4, int radius) {
		// True if any of the six pairs among the four points overlaps.
		return pointsOverlap(p1, p2, radius) ||
				pointsOverlap(p1, p3, radius) ||
				pointsOverlap(p1, p4, radius) ||
				pointsOverlap(p2, p3, radius) ||
				pointsOverlap(p2, p4, radius) ||
				pointsOverlap(p3, p4, radius);
	}

	/**
	 * Accepts when tl lies more than radius left of and above br. Otherwise the move is accepted
	 * only when the growth flag is true. Example: radius 15, tl (100,100), br (110,200): 115 < 110
	 * fails, so a shrinking move is rejected.
	 */
	private boolean verifyRectangle(FPoint tl, FPoint br, int radius, boolean trNegXY) {
		boolean tlInBounds = true;
		if (tl.x + radius < br.x && tl.y + radius < br.y) {
			tlInBounds = true;
		} else {
			tlInBounds = false;
		}
		if (tlInBounds) {
			return true;
		} else if (!trNegXY) {
			if (tlInBounds) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Releases the bitmap and scaled pix held by this activity.
	 */
	private void recycle()
	{
		Log.d(tag, "recycle() data members");
		if ( imgView != null ) {
			// The view is switched to a plain drawable before the bitmap is recycled, so it never
			// draws a recycled bitmap.
			imgView.setImageDrawable(new ColorDrawable(Color.BLACK));
		}
		if ( bmp != null && ! bmp.isRecycled() ) {
			bmp.recycle();
			bmp = null;
		}
		if ( ipixScaled != null && ! ipixScaled.isRecycled() ) {
			ipixScaled.recycle();
			ipixScaled = null;
		}
	}

	/**
	 * Overlay view added over imgView inside frameLayout. It draws the shaded exterior, crop
	 * outline, corner handles, preview and transit quads and the magnifier. Touches reach the
	 * activity through textView, not through this view.
	 */
	private class ImageSelector extends View
	{
        private static final String tag = "Crop.ImageSelector";

		/**
		 * Used only to find the image bounds in view coordinates for the exterior path.
		 */
		private CropCorners image;
		private STYLE style;
		private float thickness;
		public static final float LINE_AVERAGE = 2.75f;
		public static final int DEFAULT_RADIUS = 15;
		private int color;
		private int radius;
		private Path exteriorPath;
		private RectF clipRect;
		private Rect magSrcRect;
		private Rect magImgSrcRect;
		private RectF magDstRectF;
		private RectF magImgDstRectF;
		private Rect viewClipRect;
		private Paint linePaint;
		private Paint circlePaint;
		private Paint exteriorPaint;
		private Paint zoomPaint;
		private Paint zoomBackgroundPaint;
		private Paint zoomCenterLines;
		private Paint previewPaint;
		private Paint transitPaint;
		private FPoint corner;
		private FPoint unitMaxPoint;
		private FPoint viewMaxPoint;
		private boolean hasBeenDrawn = false;

		/**
		 * @param context   we just gave this view the info it needs to do it's business
		 */
		public ImageSelector(Context context)
		{
			// Only the configuring constructor creates the paints, paths and rects that update and
			// onDraw use.
			super(context);
			image = new CropCorners();
			hasBeenDrawn = false;
		}

		/**
		 * Construct ImageSelector with configuration settings
		 *
		 * @param context   the context of things
		 * @param color     the color to use for line art
		 * @param style     the style to apply to the circle art
		 * @param radius    the radius the circles should be
		 * @param thickness the thickness of all the paint drawing (lines)
		 */
		public ImageSelector(Context context, int color, STYLE style, int radius, float thickness)
		{
			super(context);

			if (style == null)
			{
                Log.w(tag, "ImageSelector constructed with null style");
				style = STYLE.TRANSPARENT;
			}
			this.style = style;

			this.color = color;
			this.radius = radius;
			this.thickness = thickness;
			image = new CropCorners();
			exteriorPath = new Path();
			clipRect = new RectF();
			magSrcRect = new Rect();
			magImgSrcRect = new Rect();
			magDstRectF = new RectF();
			magImgDstRectF = new RectF();
			viewClipRect = new Rect();

			linePaint = new Paint();
			linePaint.setStyle(Style.STROKE);

			circlePaint = new Paint();
			circlePaint.setStyle(Style.FILL);

			exteriorPaint = new Paint();
			exteriorPaint.setStyle(Style.FILL);

			//zoomring
			zoomPaint = new Paint();
			zoomPaint.setColor(Color.YELLOW);
			zoomPaint.setStyle(Style.STROKE);
			zoomPaint.setStrokeWidth(5);
			zoomPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

			//zoomgackground
			zoomBackgroundPaint = new Paint();
			zoomBackgroundPaint.setColor(Color.BLACK);
			zoomBackgroundPaint.setStyle(Style.FILL);

			//zoomcenterlines
			zoomCenterLines = new Paint();
			zoomCenterLines.setColor(Color.YELLOW);
			zoomCenterLines.setStyle(Style.FILL);

			//preview corners
			previewPaint = new Paint();
			previewPaint.setColor(Color.CYAN);
			previewPaint.setStyle(Style.STROKE);

			//transit corners
			transitPaint = new Paint();
			transitPaint.setColor(Color.MAGENTA);
			transitPaint.setStyle(Style.STROKE);

			corner = new FPoint(0.0f, 0.0f);
			unitMaxPoint = new FPoint(1.0f, 1.0f);
			viewMaxPoint = new FPoint(1.0f, 1.0f);
			update();

		}   // constructor


		/**
		 * This is the clearCanvas method.
		 */
		private void clearCanvas(Canvas paintCanvas) {
		   //deal with trash colors
		   Paint paint = new Paint();
		   // CLEAR wipes the canvas before the bitmap is drawn stretched over the whole view.
		   paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		   paintCanvas.drawPaint(paint);
		   paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			// draw the image again
			if(bmp != null && ! bmp.isRecycled() && imgView != null){
				Rect dstRect = new Rect(0,0,imgView.getWidth(),imgView.getHeight());
				paintCanvas.drawBitmap(bmp, null, dstRect, null);
			}
		}


        /**
        * This is the onDraw method.
        * @param paintCanvas  the surface we will paint our image in
        */
        @Override
        protected void onDraw(Canvas paintCanvas)
        {
            // set up the crop corners digital picture - first time through
            if(!hasBeenDrawn)
            {
                // Deferred to the first draw because imgView's image matrix maps image to view
                // coordinates only after layout.
                hasBeenDrawn = true;
                // need to set the scaling factor and scale the corners (one time setup)
                setScaleFactorsAndScaleCorners();

                Log.d(tag, "image size is "+ scaledWidth +"x"+ scaledHeight +
               		" drawn in "+ imgView.getWidth() +"x"+ imgView.getHeight());

            }	// one time stuff

            // do not allow display of any crop interface if original image is not
            //   yet cropped (ie. waiting for crop)
            if ( waitingForCrop ) {
            	// Until autocrop has produced corners, the overlay shows only the plain image and
            	// the buttons stay disabled.
            	clearCanvas( paintCanvas );
        		disableButtons();
                if ( ! cropAvailable ) {
                    return;		// waiting for cropping iff autocrop thread hasn't finished yet
                }
                Log.d(tag, "Done waiting for crop");
                waitingForCrop = false;
            } // end if waiting for the crop

            if(!mCorners.cornersAreSet())
            {
            	Log.d(tag, "imgScreen: blackScreen == true");
				// clear the canvas
            	clearCanvas(paintCanvas);
                // need to disable the buttons here
        		disableButtons();
            }
            else if ( hasBeenDrawn )
            {
                // need to enable the buttons here
                enableButtons();

                	// get the current corner points from the CropCorners module
            		circlePaint.setShader(null);
                	FPoint tl = mCorners.viewTopLeft();
    				FPoint tr = mCorners.viewTopRight();
                	FPoint br = mCorners.viewBottomRight();
                	FPoint bl = mCorners.viewBottomLeft();

                	// outer bounds of the image within the view
            		image.setImageMatrix(imgView.getImageMatrix());
            		image.setImageDimensions(scaledWidth,scaledHeight);
            		image.snapToImageCorners();
            		FPoint topLeft = image.viewTopLeft();
            		FPoint bottomRight = image.viewBottomRight();
                    exteriorPath.reset();
                    exteriorPath.addRect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y, Direction.CW);
                    // With even-odd fill, the image rectangle plus the crop outline added below
                    // shade only the part of the image outside the crop.
                    exteriorPath.setFillType(Path.FillType.EVEN_ODD);
                    if(cropMethod == CropMethod.RECTANGULAR) {
                    		// get outer x and y
		                    int maxX = (int) Math.max(Math.max(tl.x,tr.x),Math.max(bl.x,br.x));
		                    int maxY = (int) Math.max(Math.max(tl.y,tr.y),Math.max(bl.y,br.y));
		                    int minX = (int) Math.min(Math.min(tl.x,tr.x),Math.min(bl.x,br.x));
		                    int minY = (int) Math.min(Math.min(tl.y,tr.y),Math.min(bl.y,br.y));

		                    Log.d(tag, "drawing in "+minX+","+minY+" "+maxX+","+maxY);

		                    clipRect.set(minX,minY,maxX, maxY);

		                    // cut the crop region out of the shaded exterior
		                    exteriorPath.moveTo(minX, minY);
		                    exteriorPath.lineTo(maxX, minY);
		                    exteriorPath.lineTo(maxX, maxY);
		                    exteriorPath.lineTo(minX, maxY);
		                    exteriorPath.close();
							if(displayShading) {
								paintCanvas.drawPath(exteriorPath, exteriorPaint);
							}

							paintCanvas.drawRect(clipRect, linePaint);		// draws the crop rectangle outline


							// draw corner marks to indicate touch points
							float adjustment = radius * ((float)3)/(float)8;

							// Each corner mark is an L of two bars that are 2·adjustment thick and
							// reach radius from the corner along each edge. A radius of 30 gives
							// an adjustment of 11.25.
							paintCanvas.drawRect(tl.x - adjustment, tl.y - adjustment, tl.x + radius, tl.y + adjustment, circlePaint);
							paintCanvas.drawRect(tl.x - adjustment, tl.y + adjustment, tl.x + adjustment, tl.y + radius, circlePaint);

							paintCanvas.drawRect(bl.x - adjustment, bl.y - radius, bl.x + adjustment, bl.y - adjustment, circlePaint);
							paintCanvas.drawRect(bl.x - adjustment, bl.y - adjustment, bl.x + radius, bl.y + adjustment, circlePaint);

							paintCanvas.drawRect(br.x - adjustment, br.y - radius, br.x + adjustment, br.y - adjustment, circlePaint);
							paintCanvas.drawRect(br.x - radius, br.y - adjustment, br.x + adjustment, br.y + adjustment, circlePaint);

							paintCanvas.drawRect(tr.x - adjustment, tr.y + adjustment, tr.x + adjustment, tr.y + radius, circlePaint);
							paintCanvas.drawRect(tr.x - radius, tr.y - adjustment, tr.x + adjustment, tr.y + adjustment, circlePaint);

                    } else if(cropMethod == CropMethod.PERSPECTIVE){
							exteriorPath.moveTo(tl.x,tl.y);
							exteriorPath.lineTo(tr.x,tr.y);
							exteriorPath.lineTo(br.x,br.y);
							exteriorPath.lineTo(bl.x,bl.y);
							exteriorPath.close();
							
							if(displayShading) {
								paintCanvas.drawPath(exteriorPath, exteriorPaint);
							}
							
							paintCanvas.drawLine(tl.x,tl.y,tr.x,tr.y,linePaint);
							paintCanvas.drawLine(tl.x,tl.y,bl.x,bl.y,linePaint);
							paintCanvas.drawLine(bl.x,bl.y,br.x,br.y,linePaint);
							paintCanvas.drawLine(br.x,br.y,tr.x,tr.y,linePaint);
							// draws the four corner circles
							paintCanvas.drawCircle(tl.x,tl.y,radius,circlePaint);
							paintCanvas.drawCircle(tr.x,tr.y,radius,circlePaint);
							paintCanvas.drawCircle(bl.x,bl.y,radius,circlePaint);
							paintCanvas.drawCircle(br.x,br.y,radius,circlePaint);
                    }
            }	// if the corners are set so we can draw them

            if ( mPreviewCorners != null ) {
            	// get the current preview corner points from the CropCorners module
		    	FPoint tl = mPreviewCorners.viewTopLeft();
				FPoint tr = mPreviewCorners.viewTopRight();
		    	FPoint br = mPreviewCorners.viewBottomRight();
		    	FPoint bl = mPreviewCorners.viewBottomLeft();
				paintCanvas.drawLine(tl.x,tl.y,tr.x,tr.y,previewPaint);
				paintCanvas.drawLine(tl.x,tl.y,bl.x,bl.y,previewPaint);
				paintCanvas.drawLine(bl.x,bl.y,br.x,br.y,previewPaint);
				paintCanvas.drawLine(br.x,br.y,tr.x,tr.y,previewPaint);
            }

			if ( mTransitCorners != null ) {
            	// get the current transit corner points from the CropCorners module
		    	FPoint tl = mTransitCorners.viewTopLeft();
				FPoint tr = mTransitCorners.viewTopRight();
		    	FPoint br = mTransitCorners.viewBottomRight();
		    	FPoint bl = mTransitCorners.viewBottomLeft();
				paintCanvas.drawLine(tl.x,tl.y,tr.x,tr.y,transitPaint);
				paintCanvas.drawLine(tl.x,tl.y,bl.x,bl.y,transitPaint);
				paintCanvas.drawLine(bl.x,bl.y,br.x,br.y,transitPaint);
				paintCanvas.drawLine(br.x,br.y,tr.x,tr.y,transitPaint);
            }

            // show a magnifier for each touched corner while zooming
            if (zooming) {
            	// All sizes are in dp. A 60 dp source square around the corner is drawn into a 120
            	// dp ring, a 2x zoom.
            	float scale = getResources().getDisplayMetrics().density;
            	float half_width = scale*30;
            	float width = scale*60;
            	float ring_width = scale*120f;
            	float lineL = scale*50f;
            	float lineH = scale*70f;
            	float lineM = scale*59f;
            	float lineHH = scale*61f;
            	paintCanvas.getClipBounds(viewClipRect);
            	
            	float minVisibleX = Math.max(viewClipRect.left, 0);
            	float maxVisibleX = Math.min(viewClipRect.right, paintCanvas.getWidth());
            	float minVisibleY = Math.max(viewClipRect.top, 0);

            	boolean touched = true;
            	for (int i=0; i<4; i++) {		// for every corner of the image
            		if(CropActivity.this.touched[i]) {
            			
            			if(CropActivity.this.point[i] == POINT.NONE) {
            				CropActivity.this.point[i] = whichPoint(CropActivity.this.x[i], CropActivity.this.y[i]);
            			}
            			
            			switch(CropActivity.this.point[i]) {
            			case TOP_LEFT:
            				mCorners.imageTopLeft(corner);
            				// The top-left corner's magnifier goes to the top-right of the visible
            				// area, away from the finger. The magnifiers for the other corners go
            				// to the top-left.
            				magDstRectF.set(maxVisibleX - ring_width - thickness, 0.0f + thickness, maxVisibleX
            						- thickness, thickness + ring_width);
            				break;
            			case TOP_RIGHT:
            				mCorners.imageTopRight(corner);
            				magDstRectF.set(minVisibleX + thickness, minVisibleY + thickness, ring_width
            						+ thickness, ring_width + thickness);
            				break;
            			case BOTTOM_LEFT:
            				mCorners.imageBottomLeft(corner);
            				magDstRectF.set(minVisibleX + thickness, minVisibleY + thickness, ring_width
            						+ thickness, ring_width + thickness);
            				break;
            			case BOTTOM_RIGHT:
            				mCorners.imageBottomRight(corner);
            				magDstRectF.set(minVisibleX + thickness, minVisibleY + thickness, ring_width
            						+ thickness, ring_width + thickness);
            				break;
            			default:
            				touched = false;
            				break;
            			}
            			
            			if (touched) {
            				// Source square in image pixels centred on the corner. Its copy is
            				// intersected with the bitmap bounds so drawBitmap never reads outside
            				// the image.
            				magSrcRect.set((int) (corner.x - half_width), (int) (corner.y - half_width),
            						(int) (corner.x + half_width), (int) (corner.y + half_width));
            				mCorners.unitPointToViewPoint(unitMaxPoint, viewMaxPoint);
            				magImgSrcRect.set(magSrcRect);
            				magImgSrcRect.intersect(0, 0,
                                bmp.getWidth(),
                                bmp.getHeight());
            				magImgDstRectF.set(magDstRectF);
            				// Where the source square was clipped at a bitmap edge, the matching
            				// destination edge moves by the clipped amount times width/half_width
            				// (2), keeping the 2x zoom. Example: a source left of -10 is clipped
            				// to 0, so the destination left moves right by 20.
            				magImgDstRectF.bottom = clipRectDim(magImgDstRectF.bottom,
                                    magImgSrcRect.bottom - magSrcRect.bottom,
                                    half_width, width);
            				magImgDstRectF.left = clipRectDim(magImgDstRectF.left,
                                    magImgSrcRect.left - magSrcRect.left,
                                    half_width, width);
            				magImgDstRectF.right = clipRectDim(magImgDstRectF.right,
                                    magImgSrcRect.right - magSrcRect.right,
                                    half_width, width);
            				magImgDstRectF.top = clipRectDim(magImgDstRectF.top,
                                    magImgSrcRect.top - magSrcRect.top,
                                    half_width, width);
            				paintCanvas.drawRect(magDstRectF, zoomBackgroundPaint);
            				paintCanvas.drawBitmap(bmp, magImgSrcRect, magImgDstRectF, null);
            				// The frame is drawn over the zoomed image. Then comes a crosshair of
            				// two 2 dp bars running from 50 to 70 dp, marking the 60 dp centre of
            				// the ring.
            				paintCanvas.drawRect(magDstRectF, zoomPaint);
                
            				//draw crosshair
            				paintCanvas.drawRect(magDstRectF.left + lineM, lineL,
                        	magDstRectF.left + lineHH, lineH, zoomCenterLines);
            				paintCanvas.drawRect(magDstRectF.left + lineL, lineM,
                        	magDstRectF.left + lineH, lineHH, zoomCenterLines);
            			}
            		}
            	}
            }
        }   // onDraw()

		/**
		 * Returns val shifted by magDelta·limit/start when that source edge was clipped; an
		 * unclipped edge (magDelta 0) is returned unchanged.
		 */
		private float clipRectDim(float val, int magDelta, float start, float limit) {
			return (magDelta != 0 ? (val + (magDelta * limit) / start) : val);
		}
        
        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        	// The first size change, from 0x0, is skipped; onDraw's first pass sets up the scale
        	// then.
        	if (oldWidth != 0 && oldHeight != 0) {
        		Log.d("ImageSelector","resize to "+width+"x"+height+" from "+oldWidth+"x"+oldHeight);
        		setScaleFactorsAndScaleCorners();
        		this.invalidate();
        	}
        }
        
        /**
         * update()  - applies the color, thickness and style settings to the paints
         */
        public void update()
        {
            if (circlePaint != null) {
    		    circlePaint.setShader(null);
    	    }

    		linePaint.setColor(color);
    		linePaint.setStrokeWidth(thickness);

    		circlePaint.setStrokeWidth(thickness);

    		// set paint style
    		switch(style)
    		{
    			case SOLID:
    				circlePaint.setColor(color);
    				circlePaint.setStyle(Style.FILL);
    				break;
    			case TRANSPARENT:
    				circlePaint.setColor(Color.argb(
    						95,	// about 63% transparent
    								Color.red(color), Color.green(color), Color.blue(color)));
    				circlePaint.setStyle(Style.FILL);
    				break;
    			case HOLLOW:
    				circlePaint.setColor(color);
    				circlePaint.setStyle(Style.STROKE);
    				break;
    			default:
    				Log.e(tag, "Invalid style being used");
    				break;
    		}
    		
    		exteriorPaint.setAlpha(150);	// 0 (invisible) to 255 (very nontransparent)
    		exteriorPaint.setStyle(Style.FILL);

        }   // update()


    	/**
    	* Returns the radius of the corner touch points.
    	*/
    	public int getRadius()
    	{
    	    return radius;
    	}


	}	// class ImageSelector


	/**
	 * This is the disableButtons method.
	 */
	protected void disableButtons()
	{
		// disable the buttons and wait for anything to become enabled
		if ( proceed != null ) {
		    proceed.setEnabled(false);
		}
        if ( back != null ) {
		    back.setEnabled(false);
		}
	}	// disableButtons()


	/**
	 * This is the enableButtons method.
	 */
	protected void enableButtons()
	{
        // we should be safe in enabling the display now
        if ( proceed != null ) {
		    proceed.setEnabled(true);
		}
		if ( back != null ) {
		    back.setEnabled(true);
		}

		// Enabling the buttons means the corners are ready, so any pending progress dialog is
		// dismissed here too.
		if(progressDialog != null && progressDialog.isShowing())
		{
			Log.d(tag, "Dismissing progress dialog");
			progressDialog.cancel();

        }
	}	// enableButtons()


   /**
    * This is the displayCropInterface method.
    * Display the interface that interacts with the touch screen
    */
    protected void displayCropInterface() {
    	Log.d(tag, "displayCropInterface()");

    	// disable the buttons and wait for anything to become enabled
    	disableButtons();


		// The bitmap is built once from the scaled pix, which is then released; later calls reuse
		// the bitmap. Out of memory or a null bitmap cancels the activity.
		if (bmp == null || bmp.isRecycled()) {
			try {
				bmp = WriteFile.writeBitmap(ipixScaled);
				if( ipixScaled != null && ! ipixScaled.isRecycled() ) {
				ipixScaled.recycle();
				ipixScaled = null;
			}
			}
			catch (OutOfMemoryError e) {
				Log.e(tag, "displayCropInterface(): Unable to display captured image pix: Out of memory");
				e.printStackTrace();
			}
			if (bmp == null) {
				Log.e(tag, "displayCropInterface(): Cannot convert to Bitmap");
				setResult(RESULT_CANCELED);
				recycle();
				finish();
				return;
			}
			imgView.setImageBitmap(bmp);
			// account for view height so that display is visible on screen (just in case)
			imgView.setMaxHeight(bmp.getHeight());
		} else if ( ipixScaled != null && ! ipixScaled.isRecycled() ) {
			ipixScaled.recycle();
			ipixScaled = null;
		}

		// Touches are taken from textView, not from the overlay.
		textView.setOnTouchListener(this);

		if(frameLayout == null) {
			frameLayout = (FrameLayout) findViewById(R.id.crop_frame_id);
		}
		else {
			// Old overlays are removed so repeated calls do not stack them.
			frameLayout.removeAllViews();
		}

		imgSelect = new ImageSelector(this, selectionAreaColor, touchPointStyle,
				touchPointRadius, lineThickness);
		frameLayout.addView(imgSelect);
		displayShading = true;
		imgSelect.invalidate();

    }	// displayCropInterface()

	
	/**
	 * Display a toast notification.
	 * @param text  the text pointer that may resolve to a valid string that will be display in the notification.
	 * @param duration  the amount of time to display -- can be {@link android.widget.Toast#LENGTH_LONG } or
	 * {@link android.widget.Toast#LENGTH_SHORT }
	 */
	protected void doToast(String text, int duration) {
		// A single toast is reused, so a new message replaces the current one instead of queuing
		// behind it.
		if (mToast == null) {
		    mToast = Toast.makeText(getApplicationContext(), text, duration);
		} else {
		    mToast.setText(text);
		    mToast.setDuration(duration);
		}
		mToast.show();
	}


	/**
	 * Restore the corners found by the last autocrop.
	 */
	protected void loadAutocrop() {
		// Restores the last autocrop result for the active mode; rotate() keeps these strings
		// aligned with the image.
		if (CropMethod.PERSPECTIVE == cropMethod) {
			mCorners.setQuadCornersFromString(autoCropQuadStr);
		} else {
			mCorners.setRectCornersFromString(autoCropRectStr);
		}
		imgSelect.invalidate();
	}


	/** Button handler:
   * This is proceedButtonHandler method.
   * Proceed with the current crop details and create the thumbnail.
   */
   protected void proceedButtonHandler(View v)
   {
		// disable the buttons; we will display a waiting dialog and will leave to another screen soon
		disableButtons();

	   if(!parms.getBackgroundProgressDialogDisabled()){
		Log.d(tag, "Displaying progress dialog");
		progressDialog = ProgressDialog.show (v.getContext(), "",
				getString(R.string.processing_wait), true);
	   }

		String croppedCornerLocations = null;
		// The active mode's corners go to parms together with the other mode's saved crop, so both
		// survive the return.
		if ( CropMethod.PERSPECTIVE == cropMethod) {
			croppedCornerLocations = mCorners.getQuadCornerString();
			parms.setCropQuad(croppedCornerLocations);
			if(savedRectCrop != null)
				parms.setCropRect(savedRectCrop);
		} else {
			croppedCornerLocations = mCorners.getRectCornerString();
			parms.setCropRect(croppedCornerLocations);
			if(savedQuadCrop != null)
				parms.setCropQuad(savedQuadCrop);
		}
		
		if ( this.autoCropRectStr != null ) {
			parms.setTuningOpt("autoCropRect", this.autoCropRectStr);
		}
		if ( this.autoCropQuadStr != null ) {
			parms.setTuningOpt("autoCropQuad", this.autoCropQuadStr);
		}
		
		// The size is estimated from the displayed bitmap, which is the scaled image.
		Box outputDims = MIUtilities.getCropOutputSize(parms, bmp.getWidth(), bmp.getHeight());
		if ( null != outputDims ) {
			Log.d(tag,"Est crop size: " + outputDims.getWidth() + "x" + outputDims.getHeight());
			parms.setThumbWidth(outputDims.getWidth());
			parms.setThumbHeight(outputDims.getHeight());
			parms.setCropHeight(outputDims.getHeight());
			parms.setCropWidth(outputDims.getWidth());
		}
		
		parms.setCropMethod(cropMethod);
		cleanEnabled = Boolean.parseBoolean(parms.getTuningOpt("enableClean"));
        variableCleanEnabled = Boolean.parseBoolean(parms.getTuningOpt("variableClean"));
		// The rotation is written into the scaled file and added to the picture rotation modulo
		// 360. Example: 90 plus 270 gives 0. This runs before the scaled pix is reloaded below.
		if ( appliedRotation > 0 ) {
			// need to rotate the scaled (and not original) image
       		PixFileUtilities.rotateFile(
       				parms.getScaledUri().getPath(), appliedRotation);
        	int newRotation = parms.getPicRotation() + appliedRotation;
    		while ( newRotation >= 360 ) { newRotation -= 360; }
    		parms.setPicRotation(newRotation);
		}

		MIUtilities mi = new MIUtilities();
		MIUtilities.SizeFittingParms sizeParms = mi.fitToSize(parms);

	    Pix pixCropped = null;
	    // displayCropInterface released the scaled pix, so it is loaded again here.
	    if ( variableCleanEnabled ) {
    		//Re-use this view member since we no longer need it
        	ipixScaled = getImgPix(initiator, PreviewType.SCALED);
		    // if the corners overlap, use the whole image instead of cropping
		    if (pointsOverlap(mCorners.viewTopLeft(), mCorners.viewTopRight(), mCorners.viewBottomLeft(), mCorners.viewBottomRight(), touchPointRadius)) {
			    pixCropped = ipixScaled.clone();
		    } else {
			    pixCropped = getCroppedPix(ipixScaled, mCorners.imageTopLeft(),mCorners.imageBottomLeft(),
					    mCorners.imageBottomRight(),mCorners.imageTopRight(),cropMethod);
		    }
        	// Released right after cropping, since only pixCropped is needed from here on.
        	ipixScaled.recycle();
		    ipixScaled = null;
	    }

		// pixCropped is non-null only with variable clean, so scaling runs only then. The
		// thumbnail size is set either way.
		if (sizeParms.specifyDimensions) {
			if (variableCleanEnabled) {
				int desiredWidth = Math.round(sizeParms.tw);
				int desiredHeight = Math.round(sizeParms.th);
				Pix tpix = Scale.scaleToSize(pixCropped, desiredWidth, desiredHeight, Scale.ScaleType.FILL, Scale.ScaleMethod.PixScaleSmooth);
				pixCropped.recycle();
				pixCropped = tpix;
			}
			parms.setThumbHeight(Math.round(sizeParms.th));
			parms.setThumbWidth(Math.round(sizeParms.tw));
        }
        
		if ( variableCleanEnabled ) {
            // cleanFromUri may recycle the pix and return null, hence the null check below.
            pixCropped = cleanFromUri(pixCropped);
		}

		// clear the cropped pix
		if( pixCropped != null ) {
            pixCropped.recycle();
        }
	
		// Parms are saved before the thumbnail is made; thumbnailCreated later returns them to the
		// caller.
		parms.saveParms();

		// have the generic create the thumbnail
		super.createThumbnail();


	}	// proceedButtonHandler()


   /**
    * This is the backButtonHandler method.
    * Cancel the current crop details and move on
    */
    protected void backButtonHandler()
    {
            Log.d(tag, "Cancel triggered");

            // The parms go back with DONE_WITH_CROP false, so the caller keeps them on cancel.
            Intent data = new Intent();
            data.putExtra(DONE_WITH_CROP,false);
            // make sure to pass along the parms
            data.putExtra("parms",parms);
            setResult(RESULT_CANCELED, data);
            finish();
    }   // backButtonHandler()


    /**
	 * Switch crop methods (RECT or QUAD)
	 */
	protected void switchCropMethod()
	{
        Log.d(tag, "switch crop method: from " + cropMethod.toString() );

		// Rectangle to quad: the rect is saved first. Without algorithm toggling, the saved quad
		// or else the parms quad is restored and the algorithm reset to defaults. With toggling
		// on, the empty string forces a new autocrop.
		switch(cropMethod) {
		case RECTANGULAR:
			savedRectCrop = mCorners.getRectCornerString();
        	Log.d(tag, "saved cropRect "+savedRectCrop);

			cropMethod = CropMethod.PERSPECTIVE;
			String quadCornerLocations = "";
			if ( ! this.toggleCropAlgorithms ) {
				quadCornerLocations = savedQuadCrop;
				if(quadCornerLocations != null) {
					cropParams.setFromParams(defaultCropParams);
				} else {
					quadCornerLocations = parms.getCropQuad();
					cropParams.setFromParams(defaultCropParams);
				}
			}

			if (quadCornerLocations != null && quadCornerLocations.length() > 0) {
            	Log.d(tag, "restore cropQuad "+quadCornerLocations);
				// set crop corners
            	mCorners.setQuadCornersFromString(quadCornerLocations);
            	imgSelect.invalidate();
			}
			else {
				// find new corners asynchronously
				startAutocrop();
			}

			int quadMode = R.string.quad_crop_mode;
    	    doToast(getString(quadMode), Toast.LENGTH_SHORT);
    	    setTitle(quadMode);
			break;
		case PERSPECTIVE:
		default:
			// With toggling on, quad mode steps through the crop algorithms and reruns autocrop
			// each time. Once nextCropAlgorithm returns false it falls through to rectangle mode.
			if ( this.toggleCropAlgorithms && cropParams.nextCropAlgorithm() ) {
				doToast(getString(R.string.quad_crop_mode) + " using " + cropParams.cropAlgorithm,
						Toast.LENGTH_SHORT);
				startAutocrop();
				break;
			}
			// no break here

		 	Log.d(tag, "saved cropQuad "+savedQuadCrop);
			savedQuadCrop = mCorners.getQuadCornerString();

			cropMethod = CropMethod.RECTANGULAR;

			// The saved rect wins over the parms rect; an empty value triggers autocrop.
			String rectCornerLocations = savedRectCrop;
			if(rectCornerLocations == null)
				rectCornerLocations = parms.getCropRect();

			if (rectCornerLocations != null && rectCornerLocations.length() > 0) {
            	Log.d(tag, "restore cropRect "+rectCornerLocations);
				// set crop corners
            	mCorners.setRectCornersFromString(rectCornerLocations);
            	imgSelect.invalidate();
			}
			else {
				// find new corners asynchronously
				startAutocrop();
			}

			int rectMode = R.string.rect_crop_mode;
    	    doToast(getString(rectMode), Toast.LENGTH_SHORT);
    	    setTitle(rectMode);
        }
		Log.d(tag, "crop method now " + cropMethod.toString() + " algorithm is " + cropParams.cropAlgorithm );
	}// switchCropMethod()



	/**
	 * Activate the auto-crop function.
	 * Start the loader through the instantiation of the CropLoader
	 */
	protected void startAutocrop() {
		LoaderManager loaderManager = getSupportLoaderManager();
		Loader<?> abstractLoader = loaderManager.getLoader(LOADER_ID);

		// A matching loader is reused. A loader for another method, handle or algorithm is
		// restarted, so its result is not applied to the wrong mode.
		if (abstractLoader == null) {
			loaderManager.initLoader(LOADER_ID, null, this);
		} else{
			CropLoader loader = (CropLoader) abstractLoader;

			CropMethod loaderCropMethod = loader.getCropMethod();
			String loaderHandler = loader.getHandle();
			CropMethodParams.CropAlgorithm loaderCropAlgorithm = loader.getAlgorithm();
			if ( (loaderCropMethod == cropMethod) && (loaderHandler == handle) && (loaderCropAlgorithm == cropParams.cropAlgorithm)) {
				Log.d(tag,"already loading " + cropParams.cropAlgorithm);
				
				// already running with the same crop method
				loaderManager.initLoader(LOADER_ID, null, this);
			} else {
				Log.d(tag,"loader does not match; " + loaderCropAlgorithm + "!=" + cropParams.cropAlgorithm);
				loaderManager.restartLoader(LOADER_ID, null, this);
			}

		}

		// Only one progress dialog is shown; onLoadFinished or enableButtons dismisses it.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = ProgressDialog.show (this, "",
					getString(R.string.loading_wait), true);
		}
	}

	/**
	 * Called when a background loader has completed; handles the UI work from autocrop.
	 */
	@Override
	public void onLoadFinished(Loader<Boolean> loader, Boolean data){
		Log.d(tag, "onLoadFinished() = " + data);
		// Loader 22 belongs to the superclass; every other id is treated as the crop loader.
		if(CREATE_THUMB_ID == loader.getId()){
			super.onLoadFinished(loader, data);
		} else {
			waitingForCrop = false;
			cropAvailable = true;		// to begin the display of the cropping interface

			// set new cropping corners
			CropLoader cropLoader = (CropLoader) loader;
			FPoint unitCorners[] = cropLoader.getUnitCropCorners();
			if(unitCorners == null) {
				Log.e(tag, "onLoadFinished(): null unitCorners");
			} else {
				switch(cropMethod)
				{
					case RECTANGULAR:
						// unitCorners[0] = top left
						// unitCorners[2] = bottom right;
						FPoint[] rect = new FPoint[2];
						// The rect string holds origin and size. Example: corners (0.1,0.2) and
						// (0.9,0.8) give origin (0.1,0.2) and size (0.8,0.6).
						float width = unitCorners[2].x - unitCorners[0].x;
						float height = unitCorners[2].y - unitCorners[0].y;
						rect[0] = new FPoint(unitCorners[0].x,unitCorners[0].y);
						rect[1] = new FPoint(width,height);
						String rectStr = FPoint.fpointArrayToString(rect);
						parms.setTuningOpt("autoCropRect", rectStr);
						this.autoCropRectStr = rectStr;
						mCorners.setRectCornersFromString(rectStr);
						break;

					case PERSPECTIVE:
						String quadStr = FPoint.fpointArrayToString(unitCorners);
						parms.setTuningOpt("autoCropQuad", quadStr);
						mCorners.setQuadCornersFromString(quadStr);
						// A non-convex quad is replaced by its bounding box. parms keeps the raw
						// quad under autoCropQuad while autoCropQuadStr keeps the box; proceed
						// writes the box back.
						if ( ! mCorners.isQuadConvex() ) {
							mCorners.setToBoundingBox();
							autoCropQuadStr = mCorners.getQuadCornerString();
						} else {
							this.autoCropQuadStr = quadStr;
						}
						this.orientCorners();

						parms.updateFromCropInfo(cropLoader.getCropInfo());

						break;

					default:
						break;
				}
			}

			if(progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// On the first load the interface is built here; later loads only redraw.
			if(imgSelect == null) {
				displayCropInterface();
			} else {
				imgSelect.invalidate();
			}
		}
	}

	/**
	 * Called once the thumbnail has been created; returns the result to the caller.
	 */
	@Override
	public void thumbnailCreated() {
		Log.d(tag, "thumbnailCreated");

		Intent data = new Intent();
		data.putExtra(DONE_WITH_CROP,true);
		// make sure to pass along the parms
		data.putExtra("parms", parms);
		setResult(RESULT_OK, data);

		finish();
	}

	/**
	 * Returns the corner nearest the touch, or NONE if that corner is not closer than
	 * radius·mTouchProximity. Ties go to the first in the order TL, TR, BR, BL. Example: radius 30
	 * and proximity 10 accept touches within 300 px.
	 */
	protected POINT whichPoint(float x, float y) {
		float touchY = y;
		float touchX = x;
		POINT point = POINT.NONE;

		// get the current corner points from the CropCorners module
		FPoint tl = mCorners.viewTopLeft();
		FPoint tr = mCorners.viewTopRight();
		FPoint br = mCorners.viewBottomRight();
		FPoint bl = mCorners.viewBottomLeft();

		// the distance you give choices for which point touchscreen details correspond to as a multiple of the radius of the ImageSelector class
		double rrdCompare = imgSelect.getRadius()*mTouchProximity;

		// compute the distances from the touch location and between each of the corners
		double rrdTL = Math.sqrt(Math.pow(Math.abs(tl.x - touchX), 2.0)
						+ Math.pow(Math.abs(tl.y - touchY), 2.0));
		double rrdTR = Math.sqrt(Math.pow(Math.abs(tr.x - touchX), 2.0)
						+ Math.pow(Math.abs(tr.y - touchY), 2.0));
		double rrdBR = Math.sqrt(Math.pow(Math.abs(br.x - touchX), 2.0)
						+ Math.pow(Math.abs(br.y - touchY), 2.0));
		double rrdBL = Math.sqrt(Math.pow(Math.abs(bl.x - touchX), 2.0)
						+ Math.pow(Math.abs(bl.y - touchY), 2.0));

		// determines which corner is closest to the finger for the purpose of
		// moving its position
		if (rrdTL <= rrdTR && rrdTL <= rrdBL && rrdTL <= rrdBR) {
		    if (rrdTL < rrdCompare)
		        point = POINT.TOP_LEFT;
		} else if (rrdTR <= rrdTL && rrdTR <= rrdBL && rrdTR <= rrdBR) {
		    if (rrdTR < rrdCompare)
		        point = POINT.TOP_RIGHT;
		} else if (rrdBR <= rrdTL && rrdBR <= rrdBL && rrdBR <= rrdTR) {
		    if (rrdBR < rrdCompare)
		        point = POINT.BOTTOM_RIGHT;
		} else if (rrdBL <= rrdTL && rrdBL <= rrdBR && rrdBL <= rrdTR) {
		    if (rrdBL < rrdCompare)
		        point = POINT.BOTTOM_LEFT;
		}
		return point;
	}
}   // class CropActivity
