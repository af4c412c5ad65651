/*
 * Runs a repeating focus loop on the main thread. The constructor starts the first autoFocus, and
 * each completion callback schedules the next attempt two seconds later. An autoFocus call that
 * throws is retried after the same delay. stop ends the loop for good, and the stopped flag guards
 * both paths, so a callback that lands after stop schedules nothing.
 */
package com.dranotia.imaging.mobile.FinancialDocument;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the camera focusing: asks for an auto focus, and again two seconds after each one ends,
 * until stop is called.
 */
public class AutoFocuser implements Camera.AutoFocusCallback, Runnable {
    private static final long INTERVAL_MS = 2000;
    private final Camera mCamera;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStopped;

    public AutoFocuser(Context context, Camera camera) {
        mCamera = camera;
        run();
    }

    @Override
    public void run() {
        if (!mStopped) {
            try {
                mCamera.autoFocus(this);
            } catch (RuntimeException e) {
                mHandler.postDelayed(this, INTERVAL_MS);
            }
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (!mStopped) {
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    }

    public void stop() {
        mStopped = true;
        mHandler.removeCallbacks(this);
        try {
            mCamera.cancelAutoFocus();
        } catch (RuntimeException ignored) {
        }
    }
}
