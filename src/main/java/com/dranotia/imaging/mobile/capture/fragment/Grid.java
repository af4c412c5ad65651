package com.dranotia.imaging.mobile.capture.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The grid overlay of the capture screen: two lines each way, splitting the frame in thirds.
 */
class Grid extends View {
    private final Paint mPaint = new Paint();

    Grid(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2f);
    }

    /** Sizes the grid to the frame and redraws it. */
    void updateGrid(FrameLayout frameLayout) {
        setLayoutParams(new FrameLayout.LayoutParams(frameLayout.getWidth(), frameLayout.getHeight()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(w * i / 3, 0, w * i / 3, h, mPaint);
            canvas.drawLine(0, h * i / 3, w, h * i / 3, mPaint);
        }
    }
}
