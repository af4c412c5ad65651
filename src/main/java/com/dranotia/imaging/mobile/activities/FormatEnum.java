/*
 * Maps lowercase format names such as "pdf" or "tiff" to constants; toString gives the name and
 * parse does the reverse lookup.
 */
package com.dranotia.imaging.mobile.activities;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum FormatEnum 
{
	ePDF("pdf"),
	eTIFF("tiff"),
	eJPEG("jpeg"),
	ePNG("png"),
	ePS("ps"), 
	ePWG("pwg"), 
	ePCLM("pclm"),
	ePREVIEW("preview");
	
    private String name;
    private static final Map<String, FormatEnum> formatMap = new HashMap<String, FormatEnum>();
    
    static {
        for (FormatEnum s : EnumSet.allOf(FormatEnum.class))
            formatMap.put(s.toString(), s);
    	// Aliases, so parse("TIF") and parse("jpg") resolve to eTIFF and eJPEG.
    	formatMap.put("tif", FormatEnum.eTIFF);
    	formatMap.put("jpg", FormatEnum.eJPEG);
    }

    private FormatEnum(String name)
    {
        this.name = name;
    }
    
    public String toString()
    {
        return this.name;
    }
    
    public static FormatEnum parse(String name)
    {
    	// Lowercasing with an English locale keeps results independent of device locale. The name
    	// must not be null, and unknown names return null.
    	return formatMap.get(name.toLowerCase(Locale.ENGLISH));
    }
}
