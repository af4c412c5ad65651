package com.dranotia.imaging.mobile.whitebalance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.googlecode.leptonica.android.WriteFile;
import com.dranotia.imaging.mobile.activities.DeprecationUtilities;
import com.dranotia.imaging.mobile.activities.ImageEditActivity;
import com.dranotia.imaging.mobile.activities.LabColor;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.ui.R;

/**
 * An Activity to display the original and a white-balanced edited image.<br>
 * The user can touch the color wheel to do this.
 *
 */
public class WhiteBalanceActivity extends ImageEditActivity implements
		OnTouchListener {
	LabWheel wheel;
	Bitmap bmpSrc = null;
	/**
	 * Output bitmap array. Note that the same two areas always exist, that are swapped below.
	 */
	Bitmap[] bmpDst = null;
	/**
	 * Current index of the bitmap that's unused & can be written to without harming anything.
	 */
	public static int bmpDstUnused = 1;
	/**
	 * View used to display the images
	 */
	ImageView myImageViewImage;
	/**
	 * Keep track of outstanding process
	 */
	public static ProcessImage process;
	protected boolean verbose = false;
	Object syncObj = new Object();
	/**
	 * Log tag
	 */
	private final String tag = "WhiteBalance";
	/**
	 * Ongoing last touch coordinates
	 */
	protected int lastXtouch;
	protected int lastYtouch;
	/**
	 * Restored color
	 */
	private LabColor _savedColor = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(tag, "onCreate");
		setContentView(R.layout.activity_white_balance);
		myImageViewImage = (ImageView) findViewById(R.id.imageViewImage);
		RelativeLayout labLayout = (RelativeLayout) findViewById(R.id.RelativeLayoutlabWheel);
		wheel = new LabWheel(this);
		
		Point p = new Point();
		DeprecationUtilities.getDisplaySize(getWindowManager().getDefaultDisplay(),p);
		
		LayoutParams params = labLayout.getLayoutParams();
		// Panel width is half the display height, capped at 304. For example, a display 1280
		// pixels high gives 304.
		params.width = Math.min(p.y/2, 304);
		labLayout.setLayoutParams(params);
		
		// The wheel is square, half the display height per side.
		RelativeLayout.LayoutParams labWheelParams = new RelativeLayout.LayoutParams (p.y/2, p.y/2);
		labWheelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		labWheelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		
		wheel.setImageResource(R.drawable.lab_wheel);
		wheel.setBackgroundColor(0x00000000);
		wheel.setOnTouchListener(this);
		wheel.setAdjustViewBounds(true);
		labLayout.addView(wheel, labWheelParams);

		Button btnOk = (Button) findViewById(R.id.ok_button);
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAndExit();
			}
		});

		ImageView view = myImageViewImage;
		initiator = getIntent();
		parms = (MobileImagingParms) initiator.getParcelableExtra("parms");

		// observe that activity might be stopped & restarted right away.
		if (savedInstanceState != null) {
			Log.d(tag, "Accessing savedInstanceState bundle");
			String savedColorString = savedInstanceState
					.getString("currentColor");
			_savedColor = new LabColor(savedColorString);
		}
		ipixScaled = getImgPix(initiator, ImageEditActivity.PreviewType.UNCORRECTED_THUMBNAIL);
		if (ipixScaled == null || ipixScaled.isRecycled()) {
			Log.e(tag, "Cannot access image");
			setResult(Activity.RESULT_CANCELED);
			finish();
			return;
		}

		try {
			bmpSrc = WriteFile.writeBitmap(ipixScaled);
			ipixScaled.recycle();
			ipixScaled = null;
		} catch (OutOfMemoryError e) {
			Log.e(tag, "Unable to display captured image pix: Out of memory");
			e.printStackTrace();
			if (ipixScaled != null) {
				ipixScaled.recycle();
				ipixScaled = null;
			}
		}
		if (bmpSrc == null) {
			Log.e(tag, "Cannot convert to Bitmap");
			setResult(Activity.RESULT_CANCELED);
			finish();
		} else {
			// create mutable copies
			bmpDst = new Bitmap [2];
			// Two mutable outputs are kept. One is shown while the task writes the other, and they
			// swap after each run.
			bmpDst[0] = bmpSrc.copy(Bitmap.Config.ARGB_8888, true);
			bmpDst[1] = bmpSrc.copy(Bitmap.Config.ARGB_8888, true);
			// also have config ARGB8888
			Bitmap.Config config = bmpSrc.getConfig();
			// The source is converted only after the copies are made. The copies are ARGB_8888
			// either way.
			if (config != Bitmap.Config.ARGB_8888) {
				// create an ARGB_8888 version
				Bitmap argbBitmap = bmpSrc.copy(Bitmap.Config.ARGB_8888, false);
				// get rid of the old one
				bmpSrc.recycle();
				// and continue with ARGB_8888
				bmpSrc = argbBitmap;
			}
			LabColor colorPt = null;
			if (_savedColor != null) {
				Log.d(tag, "saved color is " + _savedColor.toString());
				colorPt = _savedColor;
			} else {
				colorPt = new LabColor(parms.getTuningOpt("whitepoint"));
			}
			// ensure the first operation actually does something
			bmpDstUnused = 1;
			// A non-default color starts processing at once and has the dot placed from a/b at the
			// next draw.
			if (!colorPt.isDefault()) {
				// need to set this before calling onDraw at the next redraw...
				updateColor(colorPt.a, colorPt.b);
				wheel.recalculateXYPos(true);
			} else {
				Log.d(tag, "Setting bitmap 0 as initial");
				view.setImageBitmap(bmpDst[0]);
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_white_balance, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_reset_color:
			wheel.setCurrentColor(0, 0);
			wheel.setPosition(0, 0);
			if (wheel != null) {
				wheel.invalidate();
			}
			if (null != bmpSrc && null != bmpDst && null == process) {
				if (bmpDst != null) {
					// destroy the old one
					for (int i = 0; i < bmpDst.length; i++) {
						bmpDst[i].recycle();
					}
				}
				// replace with a new one
				for (int i = 0; i < bmpDst.length; i++) {
					bmpDst[i] = bmpSrc.copy(Bitmap.Config.ARGB_8888, true);
				}
				// rewrite image view
				this.myImageViewImage.setImageBitmap(bmpDst[1 - bmpDstUnused]);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onResume() {
		Log.d(tag + ".onResume()", "onResume()");
		super.onResume();
	}

	/**
	 * A run still going writes into this activity's bitmaps and view; it is cancelled and let go,
	 * so the next activity, as after a rotation, can start its own.
	 */
	@Override
	protected void onDestroy() {
		if (process != null) {
			process.cancel(false);
			process = null;
		}
		super.onDestroy();
	}

	/**
	 * Save the current color setting.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.d(tag, "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
		// Read back in onCreate through LabColor(String).
		outState.putString("currentColor", wheel.getCurrentColor().toString());
	}

	/**
	 * Handler for touch events.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// While a run is active, every event, including ACTION_UP, is consumed and dropped, not
		// queued.
		if (null != process) {
			if (verbose)
				Log.d(tag, "Still processing; ignored " + action);
			return true;
		}
		// reset the last touch position when a new gesture starts
		if (action == MotionEvent.ACTION_DOWN) {
			// -1 never matches a touch inside the view, so the first point of a gesture is never
			// taken as a repeat.
			lastXtouch = -1;
			lastYtouch = -1;
		}

		int x0 = (int) event.getX(pointerIndex), y0 = (int) event.getY(pointerIndex);

		// The repeat check uses view coordinates, before the inverse mapping.
		if (x0 == lastXtouch && y0 == lastYtouch) {
			if( verbose) Log.d(tag, "do not balance again; no coordinate change");
			return true;
		}
			
		if (verbose) {
			Log.d(tag, "touch event=" + action + " x=" + x0 + " y=" + y0);
		}
		lastXtouch = x0;
		lastYtouch = y0;
		if (verbose) {
			Log.d(tag, "touch at " + x0 + "," + y0);
		}
		// map the touch point back into the wheel image's coordinates
		float[] points = new float[2];
		Matrix inverseMatrix = new Matrix();
		LabWheel view = (LabWheel) v;
		// The inverse of the image matrix gives drawable coordinates, matching the forward mapping
		// LabWheel uses to draw the dot.
		Matrix xmatric = view.getImageMatrix();
		xmatric.invert(inverseMatrix);
		points[0] = event.getX(pointerIndex);
		points[1] = event.getY(pointerIndex);
		inverseMatrix.mapPoints(points);
		if (verbose) {
			Log.d(tag, "inverted points x=" + points[0] + " y=" + points[1]);
		}

		x0 = (int) points[0];
		y0 = (int) points[1];

		int radius = (int) view.getRadius();
		
		// Offset from the wheel centre. With radius 152, a touch mapped to (200, 100) gives (48,
		// -52).
		int ooriginX = x0 - radius;
		int originY = y0 - radius;

		// touching outside of circle
		if (((ooriginX * ooriginX + originY * originY) > ((radius - 10) * (radius - 10)))) {
			// ignored
		} else {
			// a = x / 2 and b = -y / 2, the inverse of LabWheel's mapping. For example, (48, -52)
			// gives a = 24, b = 26.
			wheel.setPosition(ooriginX, originY);
			double xrel = wheel.getXPos();
			double yrel = -wheel.getYPos();

			/* (Change Colour) */
			updateColor(xrel / 2.0, yrel / 2.0);
		} /* end of outer if -- then part */

		// This is reached for ACTION_UP only when no run was active.
		if (action == MotionEvent.ACTION_UP)
			v.performClick();
		return true;
	}

	/**
	 * The whitepoint is stored as the wheel color's string form. The activity finishes only from
	 * thumbnailCreated.
	 */
	protected void saveAndExit() {
		Log.d(tag, "saveAndExit called");
		parms.setTuningOpt("whitepoint", wheel.getCurrentColor().toString());
		parms.saveParms();
		// save thumbnail; finish() will be called when thumbnailCreated(...) is
		// called.
		super.createThumbnail();

	}

	@Override
	protected void thumbnailCreated() {
		Log.d(tag, "thumbnailCreated");
		Intent result = new Intent();
		result.putExtra("done", true);
		result.putExtra("parms", parms);
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	/**
	 * The wheel always takes the new color, but the image is reprocessed only if no run is active.
	 * Otherwise this color is not applied to the image.
	 */
	protected void updateColor(double newa, double newb) {
		wheel.setCurrentColor(newa, newb);
		wheel.invalidate();
		if (bmpDst != null) {
			// cannot undo (at least not without a lot more work)
			// so cannot destroy old bitmap.
			// will have to have a 2nd place to write the answer.
			// then swap indices here. (use an index to keep code simple)
			if (null == process) {
				Log.d(tag, "handing off bitmap " + bmpDstUnused
						+ " for processing");
				// The task writes into the unused bitmap, leaving the displayed one untouched
				// until onPostExecute shows the result.
				process = new ProcessImage(myImageViewImage, bmpSrc,
						bmpDst[bmpDstUnused],
						wheel.getCurrentColor().a, wheel
								.getCurrentColor().b);
				/* Start the image processing. */
				process.execute();
			} // end of if statement for successful color fire up for thread
		} // end of if to ensure bitmap has been set
	} // end of updateColor(...)
}
