package com.dranotia.imaging.mobile.capture.fragment;

import android.view.MotionEvent;

import com.dranotia.imaging.mobile.activities.api.CaptureState;

/**
 * Interface definition for callbacks into the UI
 */
public interface CaptureUIListener {

   /**
    * Notifies caller when the preview has started.
    */
   public void notifyPreviewStarted();
   
   /**
    * Notifies caller when touch-to-focus occurs
    */
   public boolean notifyPreviewTouched(MotionEvent touchEvent);

   /**
    * Notifies caller when the capture state changes.
    */
   public void notifyStateChanged(CaptureState newState);

   /**
    * Notifies caller when Capture has started taking a picture.
    */
   public void notifyTakingPicture();

   /**
    * Update the UI for the current countdown.
    */
   public void updateCountdownStatus(int millisecondsRemaining);

   /**
    * Notifies caller that the orientation of the device has changed to a raw discrete value
    */
   public void notifyNewRotation(int degrees, int rawVector);

   /**
    * Notifies caller that motion has been detected and the x, y, z accelerations in the device's coordinate system
    */
   public void updateMotionStatus(float x, float y, float z);
   
   /**
    * Notifies caller that state should reset to receive another capture request
    */
   public void resetForNextCapture();
}
