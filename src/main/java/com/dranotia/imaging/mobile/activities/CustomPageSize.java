/*
 * Holds a page width and height built either from two floats or from a size string, and keeps a
 * name that toString returns. The keywords fitinsidemedia and stretchtomedia, and any string that
 * yields no points, fall back to the default page size. In those cases the name still keeps the
 * given string.
 */
package com.dranotia.imaging.mobile.activities;

import android.util.Log;

public class CustomPageSize implements PageSize {
    private float width;
    private float height;
    private String name;
    
    
    public CustomPageSize(float w, float h ){
	width = w;
	height = h;
	
	// E.g. 8.5 and 11 give the name 8.5,11.0.
	name = Float.toString(w) +"," + Float.toString(h);
    }
    public CustomPageSize(String sizeString){
	name = sizeString;
	
	
	if( sizeString.equalsIgnoreCase("fitinsidemedia") ||
		sizeString.equalsIgnoreCase("stretchtomedia")){
	    
	    width = PageSizeEnum.eDEFAULT.width();
	    height = PageSizeEnum.eDEFAULT.height();
	}
	else{
	
	
		FPoint[] values = FPoint.stringArrayToFPoint(sizeString);
	
		// Only the first parsed point is used, with its x as the width and its y as the height.
		if( values != null && values.length >= 1 ){
		    width = values[0].x;
		    height = values[0].y;
		}
		else{
		    Log.d("CustomPageSize", "Could not parse page size " + sizeString );
		    width = PageSizeEnum.eDEFAULT.width();
		    height = PageSizeEnum.eDEFAULT.height(); 
		}
	
	}
    }
    @Override
    public float height() {
	return height;
    }

    @Override
    public boolean isDefault() {
	// Uses an exact float comparison with the default size, so fallback sizes and any explicit
	// size equal to the default both count as default.
	return (width() == PageSizeEnum.eDEFAULT.width()  &&
		height() == PageSizeEnum.eDEFAULT.height());
    }

    @Override
    public String toString() {
	return name;
    }

   
    @Override
    public float width() {
	return width;
    }

}
