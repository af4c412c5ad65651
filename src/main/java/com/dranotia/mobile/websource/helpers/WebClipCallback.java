/*
 * Contract for receiving finished web clip pages, or the exception or error that ended the
 * capture.
 */
package com.dranotia.mobile.websource.helpers;

public interface WebClipCallback
{

	public void onPagesReady(WebClipPages pages);
	
	public void onFatalException(Exception e);
	
	public void onFatalError(Error e);
	
}
