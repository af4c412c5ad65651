/*
 * Puts a SurfaceView at index 0 of the capture frame. Once its surface exists, the camera preview
 * is pointed at it, one frame buffer is sized from the preview size and format, and that buffer is
 * registered with the callback before the preview starts. With setPreviewCallbackWithBuffer,
 * frames arrive only while a buffer is queued, so a handler must requeue it with
 * addCallbackBuffer. Destroying the surface stops the preview, and DeleteView removes the view
 * from the frame.
 */
package com.dranotia.imaging.mobile.capture.fragment;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * The camera preview when OpenGL is not used: a SurfaceView in the capture frame that shows the
 * preview and hands each frame to the callback through one reused buffer.
 */
class PreviewImage implements SurfaceHolder.Callback {
    Camera.Size cameraSize;
    private byte[] mPreviewBuffer;
    private final FrameLayout mFrameLayout;
    private final Camera.PreviewCallback mCallback;
    private final CameraUtil mCameraUtil;
    private SurfaceView mSurfaceView;

    PreviewImage(CaptureFragment fragment, FrameLayout frameLayout, Camera.PreviewCallback callback, CameraUtil cameraUtil) {
        mFrameLayout = frameLayout;
        mCallback = callback;
        mCameraUtil = cameraUtil;
        mSurfaceView = new SurfaceView(frameLayout.getContext());
        mSurfaceView.getHolder().addCallback(this);
        frameLayout.addView(mSurfaceView, 0);
    }

    byte[] getPreviewBuffer() {
        return mPreviewBuffer;
    }

    void setPreviewBuffer(byte[] buffer) {
        mPreviewBuffer = buffer;
    }

    void DeleteView() {
        if (mSurfaceView != null) {
            mFrameLayout.removeView(mSurfaceView);
            mSurfaceView = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Camera camera = mCameraUtil.getCamera();
        if (camera == null) {
            // No open camera: no buffer is made and the preview is not started.
            return;
        }
        mCameraUtil.setCameraPreviewDisplay(holder);
        Camera.Parameters params = camera.getParameters();
        cameraSize = params.getPreviewSize();
        // Bytes for one frame are width times height times bits per pixel over eight. For example,
        // 640x480 at 12 bits gives 460800.
        mPreviewBuffer = new byte[cameraSize.width * cameraSize.height * ImageFormat.getBitsPerPixel(params.getPreviewFormat()) / 8];
        camera.addCallbackBuffer(mPreviewBuffer);
        camera.setPreviewCallbackWithBuffer(mCallback);
        mCameraUtil.startCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCameraUtil.stopCameraPreview();
    }
}
