package com.dranotia.imaging.mobile.activities;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Each mode carries two names: mikey is the mobile imaging name and androidkey the camera flash
 * mode string. Both lookup maps are filled once from all four constants.
 */
public enum FlashModeEnum
{
	eFLASH_OFF("flashOff", "off"),
	eFLASH_ON("forceFlash","on"),
	eFLASH_AUTO("autoFlash", "auto"),
	eTORCH_ON("forceTorch", "torch");
	
    public String mikey;
    public String androidkey;
	private static final Map<String, FlashModeEnum> modeMap = new HashMap<String, FlashModeEnum>();
	private static final Map<String, FlashModeEnum> androidMap = new HashMap<String, FlashModeEnum>();
    
    static {
        for (FlashModeEnum s : EnumSet.allOf(FlashModeEnum.class))
        {
            modeMap.put(s.mikey, s);
            androidMap.put(s.androidkey, s);
        }
    }

    private FlashModeEnum(String mikey, String androidkey)
    {
        this.mikey = mikey;
        this.androidkey = androidkey;
    }
    
    /**
     * Returns the enum corresponding to the provided mobile imaging flash mode name string.
     * For example:
     * - If the name is "flashOff", then the return value is eFLASH_OFF
     * - If the name is "forceFlash", then the return value is eFLASH_ON
     * @param name
     * @return the enum corresponding to the given flash mode, or null
     */
    public static FlashModeEnum parseMI(String name)
    {
        // Check for absence of a flash mode name
    	if(name == null) {
    		return null;
    	}
        return modeMap.get(name);
    }
    
    /**
     * Returns null for null or for any string other than the four androidkey values.
     */
    public static FlashModeEnum parseAndroidMode(String mode) {
    	if (mode == null) {
    		return(null);
    	}
        return (androidMap.get(mode));	
    }
}
