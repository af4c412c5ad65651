/*
 * Holds one shared cropped Pix in a lazily created singleton; the capture manager's stop() reads
 * it to pass on to the listener.
 */
package com.dranotia.imaging.mobile.FinancialDocument;

import com.googlecode.leptonica.android.Pix;

public class FinancialDocumentInfo {
	private static FinancialDocumentInfo _instance;
	
	private Pix mCroppedPix;
	
	public static FinancialDocumentInfo getInstance()
	{
		if(_instance == null)
			_instance = new FinancialDocumentInfo();
		
		return _instance;
	}
	
	private FinancialDocumentInfo() { }
	
	public Pix getCroppedPix()
	{
		// Returns null until setCroppedPix has been called.
		return mCroppedPix;
	}
	
	public void setCroppedPix(Pix croppedPix)
	{
		mCroppedPix = croppedPix;
	}
}
