/*
 * Keeps a fixed grid of byte rows, written row by row through nextRow and getCurrentRow, and
 * exports it vertically flipped and scaled per axis.
 */
package bitmatrix;

public final class BitMatrix {
	private final BitRow[] matrix;
	private final int width;
	private final int height;
	/**
	 * Starts at -1, so nextRow must be called before the first getCurrentRow.
	 */
	private int currentRow;

	BitMatrix(int height, int columns) {
		matrix = new BitRow[height];
		BitRow[] rows = matrix;
		int length = rows.length;
		for (int index = 0; index < length; index++)
			rows[index] = new BitRow((columns + 4) * 17 + 1);

		width = columns * 17;
		this.height = height;
		currentRow = -1;
	}

	/* Scales the matrix per axis; rows come out bottom to top */
	public byte[][] getScaledMatrix(int xScale, int yScale) {
		byte[][] scaledMatrix = new byte[height * yScale][width * xScale];
		// Height 2, yScale 2: output rows take matrix rows 1, 1, 0, 0 in that order.
		for (int k = height * yScale; k-- > 0;)
			scaledMatrix[height * yScale - k - 1] = matrix[k / yScale].getScaledRow(xScale);

		return scaledMatrix;
	}

	BitRow getCurrentRow() {
		return matrix[currentRow];
	}

	void nextRow() {
		currentRow = currentRow + 1;
	}
}
