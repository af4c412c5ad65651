/*
 * Looks up paper sizes by name in a fixed table of width and height values stored as strings, and
 * builds CUSTOM sizes from millimetre or inch measurements converted at 72 per inch. The getters
 * parse the stored strings into doubles on every call.
 */
package app.imaging;

import app.log.FileLogger;

public class MediaSize
{
	/**
	 * Each entry holds name, width and height; lookup returns the first entry whose name matches.
	 */
	private static MediaSize[] table =
	{
		new MediaSize("A3", "842", "1191"),
		new MediaSize("A4", "595", "842"),
		new MediaSize("A5", "420", "595"),
		new MediaSize("A6", "297", "420"),
		new MediaSize("JISB5", "516", "729"),
		new MediaSize("HAGAKI", "284", "420"),
		new MediaSize("LETTER", "612", "792"),
		new MediaSize("LEGAL", "612", "1008"),
		new MediaSize("LEDGER", "1224", "792"),
		new MediaSize("EXECUTIVE", "522", "756"),
		new MediaSize("FOLIO", "612", "936"),
		new MediaSize("STATEMENT", "396", "612"),
		new MediaSize("TABLOID", "792", "1224"),
		new MediaSize("OFICIO", "612", "965"),
		new MediaSize("MONARCH", "279", "540"),
		new MediaSize("COM9", "279", "639"),
		new MediaSize("COM10", "297", "684"),
		new MediaSize("DL", "312", "624"),
		new MediaSize("C5", "459", "649"),
		new MediaSize("B5", "499", "708")
	};

	public static MediaSize customSize(double dWidth, double dHeight, String sMeasurementUnit)
	{
		double dPixelWidth = -1;

		double dPixelHeight = -1;

		// A unit other than "millimeters" or "inches" (in any case) leaves both values at -1,
		// giving a CUSTOM size of -1.0 by -1.0; a null unit throws NullPointerException.
		boolean bMillimeters = sMeasurementUnit.equalsIgnoreCase("millimeters");

		boolean bInches = sMeasurementUnit.equalsIgnoreCase("inches");

		if (bMillimeters)
		{
			// Millimetres to points (72 per inch)
			dPixelWidth = dWidth * 72 / 25.4;

			dPixelHeight = 72 * dHeight / 25.4;
		}
		else if (bInches)
		{
			// Inches are first converted to millimetres and then run through the same formula, so
			// a width of 8.5 inches becomes 215.9 mm and then 612.0.
			dWidth = dWidth * 25.4;

			dHeight = dHeight * 25.4;

			dPixelWidth = dWidth * 72 / 25.4;

			dPixelHeight = 72 * dHeight / 25.4;
		}

		// Rounds to two decimals: a width of 210 mm gives 595.2756, which is stored as 595.28.
		dPixelWidth = Math.round(dPixelWidth * 100.0) / 100.0;

		dPixelHeight = Math.round(dPixelHeight * 100.0) / 100.0;

		FileLogger.verbose("ImagingTable", "pixel w : " + dPixelWidth);
		FileLogger.verbose("ImagingTable", "pixel h : " + dPixelHeight);

		return new MediaSize("CUSTOM", String.valueOf(dPixelWidth), String.valueOf(dPixelHeight));
	}

	public static MediaSize findByName(String mediaName)
	{
		if (mediaName == null)
		{
			return null;
		}

		MediaSize m = null;

		for (MediaSize media : table)
		{
			// Case-insensitive match, so "a4" finds A4; the result is null when no name matches.
			if (media._mediaName.toLowerCase().equals(mediaName.toLowerCase()))
			{
				m = media;

				break;
			}
		}

		return m;
	}

	private String _mediaxFeed;

	private String _mediaFeed;

	private String _mediaName;

	/**
	 * x becomes the width and y the height.
	 */
	MediaSize(String mediaName, String x, String y)
	{
		_mediaName = mediaName;

		this._mediaxFeed = x;

		this._mediaFeed = y;
	}

	public double getHeight()
	{
		return Double.parseDouble(_mediaFeed);
	}

	public double getWidth()
	{
		return Double.parseDouble(_mediaxFeed);
	}
}
