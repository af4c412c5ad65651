/*
 * Maps a color depth option string to a color depth value, matching the known option names without
 * regard to case; null or an unrecognized string gives DEPTH_DEFAULT.
 */
package com.dranotia.imaging.mobile.activities;

public enum ColorDepthEnum
{
	DEPTH_DEFAULT,
	DEPTH_BW, 
	DEPTH_MONO, 
	DEPTH_COLOR, 
	DEPTH_AUTO, 
	DEPTH_GRAY_2BPP, 
	DEPTH_GRAY_4BPP, 
	DEPTH_GRAY_6BPP,
	DEPTH_COLOR_MAX16, 
	DEPTH_COLOR_MAX64, 
	DEPTH_COLOR_MAX256
	;

	/**
	 * Example: "ForceCMap64" gives DEPTH_COLOR_MAX64 and "gray" gives DEPTH_DEFAULT. No keyword
	 * maps to DEPTH_DEFAULT itself, so it always means no known option was given.
	 */
	public static ColorDepthEnum parse(String value)
	{

		if(value == null)
		{
			return DEPTH_DEFAULT;
		}

		if(value.equalsIgnoreCase("forcebw"))
		{
			return DEPTH_BW;
		}
		else if(value.equalsIgnoreCase("forcemono"))
		{
			return DEPTH_MONO;
		}
		else if(value.equalsIgnoreCase("forcecolor"))
		{
			return DEPTH_COLOR;
		}
		else if(value.equalsIgnoreCase("auto"))
		{
			return DEPTH_AUTO;
		}
		else if(value.equalsIgnoreCase("forcecmap16"))
		{
			return DEPTH_COLOR_MAX16;
		}
		else if(value.equalsIgnoreCase("forcecmap64"))
		{
			return DEPTH_COLOR_MAX64;
		}
		else if(value.equalsIgnoreCase("forcecmap256"))
		{
			return DEPTH_COLOR_MAX256;
		}
		else if(value.equalsIgnoreCase("forcegray2bpp"))
		{
			return DEPTH_GRAY_2BPP;
		}
		else if(value.equalsIgnoreCase("forcegray4bpp"))
		{
			return DEPTH_GRAY_4BPP;
		}
		else if(value.equalsIgnoreCase("forcegray6bpp"))
		{
			return DEPTH_GRAY_6BPP;
		}
		else
		{
			return DEPTH_DEFAULT;
		}

	}
}
