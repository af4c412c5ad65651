package com.dranotia.imaging.mobile.capture.fragment;

/**
 * Interface definition for (diskless)
 * capture feature access from the app.
 */
public interface DisklessCaptureListener 
{
	/**
	 * Called with the captured picture data.
	 * 
	 * @param data A byte array containing the data after a picture
	 * has been taken.
	 */
	public void saveCapturedData(byte[] data);
}
