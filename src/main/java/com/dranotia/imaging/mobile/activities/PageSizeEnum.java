/*
 * Named page sizes with dimensions in inches (letter is 8.5 by 11). parse turns a case-insensitive
 * name into a constant, or into a CustomPageSize when the name is unknown. parseToFloatArray
 * returns a two-element width and height array, built either from a literal "w,h" string or from a
 * named size placed in the requested orientation.
 */
package com.dranotia.imaging.mobile.activities;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum PageSizeEnum implements PageSize{
	eLETTER("letter", 8.5f, 11),
	eLEGAL("legal",8.5f, 14),
	eTABLOID("tabloid",11,17),
	eA3("a3",11.69f,16.54f),
	eA4("a4",8.27f,11.69f),
	eA5("a5",5.83f,8.27f),
	eA6("a6",4.13f,5.83f),
	eJISB4("jisb4",10.12f,14.33f),
	eJISB5("jisb5",7.2f,10.1f),
	eSTATEMENT("statement", 5.5f,8.5f),
	eEXECUTIVE("executive",7.25f,10.5f),
	eFOLIO("folio",8.5f,13),
	eOFICIO("oficio",8.5f,13.4f),
	eDL_Envelope("dl_envelope",4.33f,8.66f),
	eMONARCH_Envelope("monarch_envelope",3.875f,7.5f),
	eCOM9_Envelope("com9_envelope",3.875f,8.875f),
	eCOM10_Envelope("com10_envelope",4.125f,9.5f),
	eB5_Envelope("b5_envelope",6.93f,9.84f),
	eC5_Envelope("c5_envelope",6.38f,9.01f),
	/**
	 * The autosize and default entries carry the sentinel dimensions -2 (AUTO_DIM) and -1 instead
	 * of real sizes.
	 */
	eAUTOSIZE("fromtile",-2.0f,-2.0f),
	eDEFAULT("default", -1f,-1f),
	;

	public static final float AUTO_DIM = -2.0f;
	private float width;
	private float height;
	private String name;

	private static final Map<String, PageSizeEnum> sizeMap;

	static {
		sizeMap = new HashMap<String, PageSizeEnum>();

		// Keys are the lower-case names from toString, which is what parse's lower-cased lookup
		// needs; for example, "Letter" finds eLETTER.
		for (PageSizeEnum ps : EnumSet.allOf(PageSizeEnum.class)) {
			sizeMap.put(ps.toString(), ps);
		}
	}

	PageSizeEnum(String name, float w, float h) {
		this.name = name;
		this.width = w;
		this.height = h;
	}

	@Override
	public String toString() {
		return this.name;
	}

	@Override
	public float width() {
		return this.width;
	}

	@Override
	public float height() {
		return this.height;
	}

	@Override
	public boolean isDefault() {
		// The test compares dimensions with eDEFAULT's -1 pair. No other constant has those
		// values, so only eDEFAULT is true here.
		if ((this.width() == PageSizeEnum.eDEFAULT.width())
				&& (this.height() == PageSizeEnum.eDEFAULT.height())) {
			return true;
		}
		return false;
	}

	public static PageSize parse(String size) {
		if (size == null) {
			return PageSizeEnum.eDEFAULT;
		}

		PageSizeEnum foundSize = sizeMap.get(size.toLowerCase(Locale.ENGLISH));

		if (null != foundSize) {
			return foundSize;
		}
		else{
			return new CustomPageSize(size);
		}
		
	}

	/**
	 * Both entries start at -1, and that value is kept when a number fails to parse. For example,
	 * "8.5,11" gives [8.5, 11], extra fields are ignored, and "5," stays at [-1, -1] because split
	 * drops trailing empty fields. A named size keeps width first for portrait, or for auto-rotate
	 * (null counts) together with convertToLandscape; otherwise the two are swapped, so "letter"
	 * with LANDSCAPE gives [11, 8.5].
	 */
	public static float[] parseToFloatArray(String size, boolean convertToLandscape, MediaOrientation media_orientation) {
		float s[] = new float[2];

        s[0] = -1.0f;
        s[1] = -1.0f;
		// Check if string is explicitly of the form "012.4,034.5"
		if (size.contains(",")) {
			String ds[] = size.split(",");
			if (ds.length > 1) {
				try {
					s[0] = Float.parseFloat(ds[0]);
					s[1] = Float.parseFloat(ds[1]);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}
		} else {
			PageSize defaulPageSize = PageSizeEnum.parse(size);
			if (defaulPageSize != null) {
				boolean isAutoRotate = (media_orientation == null) || (media_orientation == MediaOrientation.AUTO_ROTATE);
				boolean isPortrait = (media_orientation == MediaOrientation.PORTRAIT);
				if ((isAutoRotate && convertToLandscape) || (isPortrait))
				{
					s[0] = defaulPageSize.width();
					s[1] = defaulPageSize.height();
				} 
				else {
					s[0] = defaulPageSize.height();
					s[1] = defaulPageSize.width();
				}
			}
		}

		return s;
	}
}
