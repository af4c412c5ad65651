/*
 * Draws a filled red dot over the wheel image, offset from the image centre. The offset comes from
 * setPosition, or from the stored a/b colour at the next onDraw after recalculateXYPos(true), as x
 * = 2a and y = -2b. The dot's box is built in drawable pixels and then mapped into view
 * coordinates.
 */
package com.dranotia.imaging.mobile.whitebalance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.dranotia.imaging.mobile.activities.LabColor;

public class LabWheel extends ImageView {
	private static final String tag = "LabWheel";
	private boolean verbose = false;
	private Paint mPaint;
	private LabColor mCurrentColor;
	/**
	 * Replaced by half the drawable's intrinsic height on every draw, so 152 is only returned by
	 * getRadius before the first draw.
	 */
	private float radius = 152;
	private boolean mNeedToCalculateXYPos;
	private int mXpos;
	private int mYpos;

	private RectF mRect;
	private RectF mDstRect;

	private final float mScale;
	private static final float SELECTION_DOT_DP = 6.0f;

	public LabWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		mScale = getResources().getDisplayMetrics().density;
	}

	public LabWheel(Context context) {
		super(context);
		init(context);
		mScale = getResources().getDisplayMetrics().density;
	}

	private void init(Context context) {
		mPaint = new Paint();
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.FILL);
		mCurrentColor = new LabColor();
		mRect = new RectF();
		mDstRect = new RectF();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		radius = getDrawable().getIntrinsicHeight() / 2.0f;
		// Half the dot size in pixels, rounded; at density 2, 6 * 2 + 0.5 gives 12.
		int colorCircleSize = (int) (SELECTION_DOT_DP * mScale + 0.5f);
		if(mNeedToCalculateXYPos){
			mNeedToCalculateXYPos = false;
			// The flag is used once; a = 10 and b = 5 give x = 20 and y = -10, so a positive b
			// places the dot above the centre.
			mXpos = (int) (mCurrentColor.a * 2.0);
			mYpos = (int) (-2.0 * mCurrentColor.b);
		}
		// Adding radius turns centre-relative offsets into drawable coordinates; with radius 152,
		// x = 20 and size 12 this gives left 160 and right 184.
		mRect.left = mXpos - colorCircleSize + radius;
		mRect.top = mYpos - colorCircleSize + radius;
		mRect.right = mXpos + colorCircleSize + radius;
		mRect.bottom = mYpos + colorCircleSize + radius;
		if (verbose) {
			Log.d(tag, "oval at x=" + mXpos + " y=" + mYpos + " radius="
					+ radius);
			Log.d(tag, "map from left=" + mRect.left + " right=" + mRect.right
					+ " top=" + mRect.top + " bottom=" + mRect.bottom);
		}
		// The image matrix carries drawable coordinates into the view's scaled coordinates.
		getImageMatrix().mapRect(mDstRect, mRect);
		if (verbose) {
			Log.d(tag, "mapped to left=" + mDstRect.left + " right="
					+ mDstRect.right + " top=" + mDstRect.top + " bottom="
					+ mDstRect.bottom);
			Log.d(tag, "diffs are: left=" + (mDstRect.left - mRect.left)
					+ " right=" + (mDstRect.right - mRect.right) + " top="
					+ (mDstRect.top - mRect.top) + " bottom="
					+ (mDstRect.bottom - mRect.bottom));
		}
		canvas.drawOval(mDstRect, mPaint);

	}

	public void setCurrentColor(double a, double b) {
		mCurrentColor.a = a;
		mCurrentColor.b = b;
	}
	
	/**
	 * Offsets are centre-relative drawable pixels and are not clamped here.
	 */
	public void setPosition(int x, int y) {
		mXpos = x;
		mYpos = y;
	}
	
	public LabColor getCurrentColor() {
		return mCurrentColor;
	}
	
	public float getRadius() {
		return radius;
	}
	
	public double getXPos() {
		return mXpos;
	}

	public double getYPos() {
		return mYpos;
	}
	
	public void recalculateXYPos(boolean value) {
		mNeedToCalculateXYPos = value;
	}
}
