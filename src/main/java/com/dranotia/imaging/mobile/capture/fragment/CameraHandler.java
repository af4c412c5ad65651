package com.dranotia.imaging.mobile.capture.fragment;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs on the main thread. CameraRenderer sends message 0 with its SurfaceTexture once the GL
 * surface exists; the fragment then starts the camera preview into it.
 */
class CameraHandler extends Handler {
    private WeakReference<CaptureFragment> mWeakFragment;

    CameraHandler(CaptureFragment fragment) {
        super(Looper.getMainLooper());
        mWeakFragment = new WeakReference<>(fragment);
    }

    /** Drops the fragment, so messages that arrive after it paused are ignored. */
    void invalidateHandler() {
        mWeakFragment.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        CaptureFragment fragment = mWeakFragment.get();
        if (fragment != null && msg.what == 0) {
            fragment.startGLPreview((SurfaceTexture) msg.obj);
        }
    }
}
