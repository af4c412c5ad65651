package app.imaging;

import com.dranotia.imaging.mrc.PdfToPDLAdvancedParams;

/**
 * An interface for the convert method which transforms
 * PdfToPDLAdvancedParams values to int values.
 *
 */
public interface ParamsConverter {
	/**
	 * Converts a PdfToPDLAdvancedParams value to an int value.
	 * @param option The PdfToPDLAdvancedParams to convert.
	 * @return The converted value.
	 */
	int toPdlValue(PdfToPDLAdvancedParams option);
}
