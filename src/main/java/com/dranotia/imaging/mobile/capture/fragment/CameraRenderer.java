package com.dranotia.imaging.mobile.capture.fragment;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer class that draws the output from the CameraHandler to the GLSurfaceView.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CameraRenderer implements GLSurfaceView.Renderer {
    
	private CameraHandler mCameraHandler;   

	// The object that encapsulates OpenGL ES drawing code.
	private GLPreviewFrame mPreviewFrame;

	// Matrix for the cameara preview image transform
	private final float[] mSTMatrix = new float[16];
	private int mTextureId = -1;

	// Surface Texture that will hold the continuously updated frame data delivered to the OGL renderer
	private SurfaceTexture mSurfaceTexture;

	public CameraRenderer(CameraHandler cameraHandler) {
		mCameraHandler = cameraHandler;
	}

	/**
	 * Notifies the renderer that we want to stop or suspend();
	 */
	public void notifyPausing() {
		// Nulling each field makes a second call do nothing and lets onDrawFrame skip drawing.
		if (mSurfaceTexture != null) {
			mSurfaceTexture.release();
			mSurfaceTexture = null;
		}

		// free opengl preview frame
		if (mPreviewFrame != null) {
			mPreviewFrame.release();
			mPreviewFrame = null;
		}
	}

	public void onDrawFrame(GL10 gl) {
	   GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

	   // After notifyPausing this skips drawing, so only the blue clear colour shows until
	   // onSurfaceCreated runs again.
	   if (mSurfaceTexture != null) {
	      // Update the texture image to the most recent TextureImage received by OGL renderer
	      mSurfaceTexture.updateTexImage();

	      // Populate the transformation matrix with the current location/rotation parameters o the image texture surface
	      mSurfaceTexture.getTransformMatrix(mSTMatrix);

	      // Tell mPreviewFrame to draw the scene
	      mPreviewFrame.draw(mSTMatrix, mTextureId);
	   }
	}

	/**
	 * Runs on the GL thread each time the surface is created. It builds a fresh frame and texture,
	 * and the handler receives message 0 carrying the new SurfaceTexture.
	 */
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// Set the background frame color
		GLES20.glClearColor(0.0f, 0.0f, 1.0f, 1.0f);

		// initialize a texture and adjust parameters for rendering
		mPreviewFrame = new GLPreviewFrame();
		// The texture must exist before the SurfaceTexture is bound to its id, and both belong to
		// this GL context.
		mTextureId = mPreviewFrame.createTextureObject();

		// Create a SurfaceTexture, with an external texture, in this OGL context.  
		// Client may render this texture onto a surface for viewing and asynchronously updating 
		// (SurfaceTexture, at minimum, must be "attached" to an OGL Texture instance for this to happen)
		mSurfaceTexture = new SurfaceTexture(mTextureId);
		// notify the handler that we have set up our surface
		mCameraHandler.sendMessage(mCameraHandler.obtainMessage(0, mSurfaceTexture));
	}

	SurfaceTexture getSurfaceTexture() {
		return mSurfaceTexture;
	}

	public void onSurfaceChanged(GL10 unused, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}
	
	/**
	 * Valid only while mPreviewFrame exists, between onSurfaceCreated and notifyPausing.
	 */
	public void updateWhiteBalanceMatrix(float[] colorMatrix) {
		mPreviewFrame.setWhiteBalanceMatrix(colorMatrix);
	}   
}
