package com.dranotia.imaging.mobile.capture.fragment;

import com.dranotia.imaging.mobile.activities.MobileImagingParms;

import java.util.ArrayList;

/**
 * Interface definition for callbacks
 * 
 */
public interface CaptureImageListener {

	   /**
	    * Notifies caller when the Scanner is finished capturing a job.
	    */
	   public void captureFinished(int status, ArrayList<MobileImagingParms> job);
}
