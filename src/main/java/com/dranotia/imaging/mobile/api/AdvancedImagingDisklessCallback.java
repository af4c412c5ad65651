/*
 * Listener that receives the AdvancedImageStream when a diskless capture ends.
 */
package com.dranotia.imaging.mobile.api;

public interface AdvancedImagingDisklessCallback
{	
	public void finishedStream(AdvancedImageStream imageStream);
}
