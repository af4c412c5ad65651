package com.dranotia.imaging.mobile.FinancialDocument;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

/**
 * View for drawing the bounds of a found project square.
 * 
 */
public class FoundSquareView extends View {
    private static final String TAG = FoundSquareView.class.getSimpleName();
    // /////////////////////////////////
    // GRAPHICAL
    // /////////////////////////////////

    /** Paints for the border, indexed by corner quality */
    Paint[] paint = new Paint[3];

    /**
     * RectF r is never read by the drawing code in this class.
     */
    RectF r = new RectF();

    /** corners of detected quadrilateral in image space */
    Point corners[] = new Point[4];

    /** corners of detected quadrilateral in display space (scaled) */
    Point scaledCorners[] = new Point[4];

    /**
     * onDraw draws the border only while this is true; otherwise the view stays empty.
     */
    boolean cornersValid = false;

    // The factor to scale the corners by
    private float mPreviewScale;
    /**
     * Index into paint: 0 is red, 1 yellow, 2 green. setCornerQuality keeps it within 0..2.
     */
    private int cornerQuality = 0;

    /**
     * Constructor which passes the Context to the super class
     * 
     * @param context
     *            The context
     * @param mPreviewScale_
     *            scale of the preview image displayed to the user; 1 means no
     *            scaling
     */
    public FoundSquareView(Context context, float mPreviewScale_) {
        super(context);
        mPreviewScale = mPreviewScale_;
        commonConstructor();
    }

    /**
     * Constructor which passes the Context to the super class
     * 
     * @param context
     *            The context
     */
    public FoundSquareView(Context context) {
        super(context);
        mPreviewScale = 1.0f;
        commonConstructor();
    }

    private void commonConstructor() {
        // Set up a paint brush:
        paint[0] = new Paint();
        paint[0].setColor(Color.RED);
        paint[0].setStrokeWidth(3);

        paint[1] = new Paint();
        paint[1].setColor(Color.YELLOW);
        paint[1].setStrokeWidth(3);

        // must be the last one
        paint[2] = new Paint();
        paint[2].setColor(Color.GREEN);
        paint[2].setStrokeWidth(3);

        // Allocate locations for the border corners:
        for (int i = 0; i < corners.length; i++) {
            corners[i] = new Point();
            scaledCorners[i] = new Point();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cornersValid) {
            final long now = System.nanoTime();

            // Scale the corners and draw the resulting border:
            for (int i = 0; i < 4; i++) {
                // Image-space corners are scaled to display space, and the cast truncates. For
                // example, x = 641 at scale 0.5 gives 320.
                scaledCorners[i].x = (int) (corners[i].x * mPreviewScale);
                scaledCorners[i].y = (int) (corners[i].y * mPreviewScale);
            }

            canvas.drawLine(scaledCorners[0].x, scaledCorners[0].y,
                    scaledCorners[1].x, scaledCorners[1].y, paint[cornerQuality]);

            canvas.drawLine(scaledCorners[1].x, scaledCorners[1].y,
                    scaledCorners[2].x, scaledCorners[2].y, paint[cornerQuality]);

            canvas.drawLine(scaledCorners[2].x, scaledCorners[2].y,
                    scaledCorners[3].x, scaledCorners[3].y, paint[cornerQuality]);

            // The fourth edge, from corner 0 to corner 3, closes the outline. Corners must be
            // ordered around the quadrilateral.
            canvas.drawLine(scaledCorners[0].x, scaledCorners[0].y,
                    scaledCorners[3].x, scaledCorners[3].y, paint[cornerQuality]);
            // nanoTime differences are in nanoseconds, so 2,500,000 ns becomes 2.5 ms.
            final double interval = (System.nanoTime() - now) / 1000000.0;
            Log.d(TAG, "drawDetectedQuad: time to draw is " + String.valueOf(interval)
                    + " milliseconds");
        }
    }

    /**
     * Out-of-range values, such as negatives or 3 and above, are ignored and the previous quality
     * stays.
     */
    void setCornerQuality(int quality) {
        if (quality >= 0 && paint.length > quality) {
            cornerQuality = quality;
        }
    }

}
