/*
 * Names the two crop methods, each tied to a lowercase string that toString returns and parse maps
 * back, so parse(m.toString()) gives m.
 */
package com.dranotia.imaging.mobile.activities;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CropMethod {
	
	RECTANGULAR("rectangular"),

	PERSPECTIVE("perspective");

	private static final Map<String, CropMethod> stringVals;

	private String _name;
	static {

		// Lookup table built once when the enum loads, keyed by each constant's string.
		stringVals = new HashMap<String, CropMethod>();
		for (CropMethod v : EnumSet.allOf(CropMethod.class)) {
			stringVals.put(v._name, v);
		}
	}

	private CropMethod(String name) {
		_name = name;
	}

	/**
	 * The lookup is case-sensitive; null or unknown strings give PERSPECTIVE.
	 */
	public static CropMethod parse(String cropMethodString) {
		CropMethod retVal = PERSPECTIVE;
		if(null != cropMethodString){
			if (stringVals.get(cropMethodString) != null) {
				retVal = stringVals.get(cropMethodString);
			}
		}
		return retVal;
	}

	@Override
	public String toString() {
		return _name;
	}

}
