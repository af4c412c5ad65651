/*
 * Holds one row of 0/1 byte cells, filled left to right by appendBits and copied out widened.
 */
package bitmatrix;

final class BitRow {
	private final byte[] row;
	/**
	 * Index of the next cell appendBits writes; it only moves forward.
	 */
	private int currentLocation;

	BitRow(int width) {
		row = new byte[width];
		currentLocation = 0;
	}

	// Repeats each cell scale times
	byte[] getScaledRow(int scale) {
		byte[] outbytes = new byte[row.length * scale];
		for (int i = outbytes.length; i-- > 0;)
			outbytes[i] = row[i / scale];

		return outbytes;
	}

	private void setBit(int i, boolean flag) {
		row[i] = flag ? (byte) 1 : (byte) 0;
	}

	void appendBits(boolean flag, int value) {
		for (int j = 0; j < value; j++)
			setBit(currentLocation++, flag);

	}

}
