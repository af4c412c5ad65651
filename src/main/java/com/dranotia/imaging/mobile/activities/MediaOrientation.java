/*
 * Maps the names "landscape", "portrait" and "autorotate" to constants; parse never returns null.
 */
package com.dranotia.imaging.mobile.activities;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum MediaOrientation 
{
	
    LANDSCAPE("landscape"),
    PORTRAIT("portrait"),
    AUTO_ROTATE("autorotate");
    
    private static final Map<String, MediaOrientation> stringVals = new HashMap<String, MediaOrientation>();
    
    static {
        for (MediaOrientation s : EnumSet.allOf(MediaOrientation.class))
        {
        	// Keys are the strings toString returns, so parse(x.toString()) returns x.
        	stringVals.put(s._name, s);
        }
    }
    
    private String _name;
    
    private MediaOrientation(String name)
    {
        _name = name;
    }
    
    public String toString()
    {
        return _name;
    }
    
    public static MediaOrientation parse(String name)
    {
    	// A null or unknown name falls back to AUTO_ROTATE. The lookup is case-sensitive, so
    	// "Portrait" also gives AUTO_ROTATE.
    	MediaOrientation res = MediaOrientation.AUTO_ROTATE;
    	if (null != name)
    	{
    		MediaOrientation tmp = MediaOrientation.stringVals.get(name);
    		if (null != tmp) 
    		{
    			res = MediaOrientation.stringVals.get(name);
    		}
    	}
    	return(res);
    }
}
