/*
 * Holds a 2D float point and converts between point arrays and flat interleaved coordinate arrays
 * (x0,y0,x1,y1,...), as floats, as ints or as a comma-separated string. It also rotates points
 * given as fractions of the image size. The array converters log the reason and return null on
 * null or too-short input instead of throwing. The text written by fpointArrayToString is the form
 * stringArrayToFPoint reads back.
 */
package com.dranotia.imaging.mobile.activities;

import android.graphics.Point;
import android.util.Log;

public class FPoint
{
	/**
	 * Prefix for log tags; each converter appends its own method name.
	 */
	private static String tag = "FPoint";

	public float x;
	public float y;

	public FPoint(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	public FPoint(Point point)
	{
		x = (float)point.x;
		y = (float)point.y;
	}

	/**
	 * Pairs consecutive values into points. With an odd length the last value is dropped, so
	 * {1,2,3} gives the single point (1,2). Null input, or fewer than two values, returns null.
	 */
	public static FPoint[] floatArrayToFPoint(float[] fploats)
	{
		String fileName = tag + ".floatArrayToFPoint()";
		
    	FPoint[] points = null;
    	
    	if (null != fploats)
    	{
        	if (2 <= fploats.length)
        	{
            	int len = fploats.length / 2;
            	points = new FPoint[len];
            	for (int i = 0; i < len; i += 1)
            	{
            		points[i] = new FPoint(fploats[(i*2)], fploats[(i*2)+1]);
            	}
        	}
        	else
        	{
        		Log.i(fileName,"Unable to convert to FPoint array: array is empty");
        	}
    	}
    	else
    	{
    		Log.e(fileName,"Unable to convert to FPoint array: array is null");
    	}
    	return(points);
	}

	/**
	 * Inverse of floatArrayToFPoint. An empty array returns null, not an empty float array.
	 */
	public static float[] fpointArrayToFloat(FPoint[] fpoints)
	{
		String fileName = tag + ".fpointArrayToFloat()";
		
    	float[] floats = null;
    	
    	if (null != fpoints)
    	{
        	if (0 < fpoints.length)
        	{
        		floats = new float[fpoints.length * 2];
            	for (int i = 0; i < fpoints.length; i += 1)
            	{
            		floats[(i * 2)] = fpoints[i].x;
            		floats[(i * 2) + 1] = fpoints[i].y;
            	}
        	}
        	else
        	{
        		Log.i(fileName,"Unable to convert to float array: point array is empty");
        	}
    	}
    	else
    	{
    		Log.e(fileName,"Unable to convert to float array: point array is null");
    	}
    	return(floats);
	}

	/**
	 * Produces "x0,y0,x1,y1" with no trailing comma; the comma is added only when another point
	 * follows. A null or empty array gives "".
	 */
	public static String fpointArrayToString(FPoint fpoints[])
	{
		StringBuilder result =  new StringBuilder();
		
		int i = 0;
    	while (null != fpoints && i < fpoints.length)
    	{
    		result.append(fpoints[i].x);
    		result.append(",");
    		result.append(fpoints[i].y);
    		i += 1;
    		if (i < fpoints.length)
    		{
    			result.append(",");
    		}
    	}
		
		return(result.toString());
	}

	/**
	 * Uses the same pairing as floatArrayToFPoint but builds android.graphics.Point; a trailing
	 * odd int is ignored.
	 */
	public static android.graphics.Point[] intArrayToPoint(int[] ints)
	{
		String fileName = tag + ".intArrayToPoint()";
		
    	android.graphics.Point[] points = null;
    	
    	if (null != ints)
    	{
        	if (2 <= ints.length)
        	{
            	int len = ints.length / 2;
            	points = new android.graphics.Point[len];
            	for (int i = 0; i < len; i += 1)
            	{
            		points[i] = new Point(ints[(i*2)], ints[(i*2)+1]);
            	}
        	}
        	else
        	{
        		Log.i(fileName,"Unable to convert to Point array: array is empty");
        	}
    	}
    	else
    	{
    		Log.e(fileName,"Unable to convert to Point array: array is null");
    	}
    	return(points);
	}

	public static int[] pointArrayToInt(Point[] points)
	{
		String fileName = tag + ".pointArrayToInt()";
		
    	int[] ints = null;
    	
    	if (null != points)
    	{
        	if (0 < points.length)
        	{
        		ints = new int[points.length * 2];
            	for (int i = 0; i < points.length; i += 1)
            	{
            		ints[(i * 2)] = points[i].x;
            		ints[(i * 2) + 1] = points[i].y;
            	}
        	}
        	else
        	{
        		Log.i(fileName,"Unable to convert to int array: point array is empty");
        	}
    	}
    	else
    	{
    		Log.e(fileName,"Unable to convert to int array: point array is null");
    	}
    	return(ints);
	}

	/**
	 * Works on coordinates that are fractions of the image size (0..1), so 1 - v mirrors a value
	 * inside the unit square. For 90, (0.2,0.3) becomes (0.3,0.8). Any degree other than 90, 180
	 * or 270 returns an unrotated copy.
	 */
	public static FPoint rotatePoint(FPoint point, int deg)
	{
		FPoint res = null;
		
		switch (deg)
		{
		case 90:
			res = new FPoint(point.y, (1 - point.x));
			break;
		case 180:
			res = new FPoint((1 - point.x), (1 - point.y));
			break;
		case 270:
			res = new FPoint((1 - point.y), point.x);
			break;
		case 0:
		default:
			res = new FPoint(point.x, point.y);
			break;
		}
		return(res);
	}

	public static FPoint[] stringArrayToFPoint(String tmp)
	{
		String fileName = tag + ".stringArrayToFPoint()";
		
		FPoint[] points = null;
    	if (null != tmp)
    	{
    		String[] vals = tmp.split(",");
        	// Requires a non-zero, even number of fields; the & 1 test checks the low bit.
        	// "0.1,0.2,0.3" has three fields and returns null, and "" splits to one field and
        	// fails too.
        	if ((0 < vals.length) && (0 == (vals.length &1)))
        	{
        		int len = vals.length / 2;
        		points = new FPoint[len];
            	for (int i = 0; i < len; i += 1)
            	{
            		// A field that is not a number makes Float.valueOf throw
            		// NumberFormatException, which is not caught here.
            		Float x = Float.valueOf(vals[(i * 2)]);
            		Float y = Float.valueOf(vals[(i * 2)+1]);
            		points[i] =  new FPoint(x,y);
            	}
        	}
        	else
        	{
        		Log.i(fileName,"Unable to convert to FPoint array: array is empty or does not contain even number of floats len="+vals.length+" array="+tmp);
        	}
    	}
    	else
    	{
    		Log.e(fileName,"Unable to convert to FPoint array: array is null");
    	}
    	return(points);
	}
	
	@Override
	public boolean equals(Object other) {
		// Requires the exact same runtime class, so an instance of a subclass never equals a plain
		// FPoint; coordinates are compared with ==.
		if ((null != other) && (other.getClass() == this.getClass()))
		{
			FPoint fp = (FPoint)other;
			if ((fp.x == this.x) && (fp.y == this.y))
			{
				return(true);
			}
		}
		return(false);
	}

}
