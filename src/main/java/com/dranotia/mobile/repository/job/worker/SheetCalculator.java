/*
 * Counts the sheets a print job uses, after normalizing its page, n-up and copy inputs.
 */
package com.dranotia.mobile.repository.job.worker;

class SheetCalculator {
	static public int calculateSheetCount(Integer numOfPages, Integer nUp, Integer numOfCopies) {
		if (null == numOfPages || 1 > numOfPages) {
			numOfPages = 1;
		}

		if (null == nUp || 1 > nUp || 16 < nUp) {
			nUp = 1;
		}
        // Unsupported nUp layouts count as one page per sheet
		if (5 == nUp || 7 == nUp || 8 == nUp || 10 == nUp || 11 == nUp || 13 == nUp || 14 == nUp || 15 == nUp) {
			nUp = 1;
		}
		if (null == numOfCopies || 1 > numOfCopies) {
			numOfCopies = 1;
		}
		// Example: 7 pages at 4-up with 2 copies gives ceil(1.75) = 2, times 2, so 4.
		double nUpPages = numOfPages.doubleValue() / nUp;
		return (int) Math.ceil(nUpPages) * numOfCopies;
	}
}
