package com.dranotia.imaging.mobile.whitebalance;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.dranotia.imaging.mrc.WhiteBalance;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask to process an image for white-point application<br>
 * Intended to run safely when a user touches the wheel rapidly.
 * 
 */

public class ProcessImage extends AsyncTask<Object, Integer, Object> {
	
	/**
	 * The target image view. Can be referenced safely from within any method
	 * here.
	 */
	private WeakReference<ImageView> imageViewReference = null;
	/**
	 * Bitmap to process
	 */
	private WeakReference<Bitmap> bmpSrcReference = null;
	/**
	 * Output bitmap
	 */
	private WeakReference<Bitmap> bmpDstReference = null;

	/**
	 * The color is copied here, so later wheel changes do not alter a run already started.
	 */
	private double colorA = 0.0;
	private double colorB = 0.0;

	public ProcessImage(ImageView target, Bitmap bitmapSrc, Bitmap bitmapDst,
			double pendingA, double pendingB) {
		imageViewReference = new WeakReference<ImageView>(target);
		bmpSrcReference = new WeakReference<Bitmap>(bitmapSrc);
		bmpDstReference = new WeakReference<Bitmap>(bitmapDst);
		colorA = pendingA;
		colorB = pendingB;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Bitmap bmpSrc = null;
		Bitmap bmpDst = null;
		// Either reference may have been cleared, and then null is passed on to adaptWhite.
		if (bmpSrcReference != null) {
			bmpSrc = bmpSrcReference.get();
		}
		if (bmpDstReference != null) {
			bmpDst = bmpDstReference.get();
		}
		long curTime = System.currentTimeMillis();
		WhiteBalance.adaptWhite(bmpSrc, bmpDst, colorA, colorB);
		Log.d("WhiteBalance",
				"done processing image. Time was "
						+ (System.currentTimeMillis() - curTime));
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// only if we had a way to give the user something to observe...
	}

	/**
	 * Runs on the UI thread after doInBackground. Clearing process lets touches and updateColor
	 * start a new run. Toggling the index makes the next run write to the bitmap not now shown.
	 */
	@Override
	protected void onPostExecute(Object result) {
		// happens after doInBackground
		if (imageViewReference != null) {
			ImageView imageView = imageViewReference.get();
			Bitmap bmpDst = bmpDstReference.get();
			if (imageView != null) {
				// now write this bitmap to the one that was in use...
				Log.d("WhiteBalance", "process done; activate bitmap "
						+ WhiteBalanceActivity.bmpDstUnused);
				imageView.setImageBitmap(bmpDst);
				imageView.invalidate();
			}
		}
		// release the hold we had onto it
		WhiteBalanceActivity.process = null;
		// toggle index so we don't misuse the other bitmap
		WhiteBalanceActivity.bmpDstUnused ^= 1;
	}
}
