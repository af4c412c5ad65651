/*
 * Single-method listener that receives the AdvancedImageHandle when an imaging operation finishes.
 */
package com.dranotia.imaging.mobile.api;

public interface AdvancedImagingCallback
{	
	public void finished(AdvancedImageHandle handle);
}
