/*
 * Receives the cropped Pix when capture stops; the capture manager casts its host Activity to this
 * type.
 */
package com.dranotia.imaging.mobile.FinancialDocument;

import com.googlecode.leptonica.android.Pix;

public interface FinancialDocumentListener {
	public void onFinancialDocumentResult(Pix pix);
}
