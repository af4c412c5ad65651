/*
 * Page dimensions as width and height, plus a test for the default size.
 */
package com.dranotia.imaging.mobile.activities;

public interface PageSize {
	float width();
	float height();
	boolean isDefault();
	
}
