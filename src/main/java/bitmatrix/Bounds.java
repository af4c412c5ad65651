/*
 * Read-only minimum and maximum column and row counts, each starting at zero.
 */
package bitmatrix;

public final class Bounds {
	private int maxCols, maxRows;
	private int minCols, minRows;

	public int getMaxCols() {
		return maxCols;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public int getMinCols() {
		return minCols;
	}

	public int getMinRows() {
		return minRows;
	}

}
