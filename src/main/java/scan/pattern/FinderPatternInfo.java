/*
 * Records one finder pattern: its value, its start/end array as given, and two points on one row.
 * Equality and hash use value alone.
 */
package scan.pattern;

import points.Point2;

public final class FinderPatternInfo
{
	private final int value;
	private final int[] startEnd;
	private final Point2[] resultPoints;

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof FinderPatternInfo))
		{
			return false;
		}
		FinderPatternInfo that = (FinderPatternInfo) o;
		return value == that.value;
	}

	public Point2[] getResultPoints()
	{
		return resultPoints;
	}

	public int[] getStartEnd()
	{
		return startEnd;
	}

	public int getValue()
	{
		return value;
	}

	@Override
	public int hashCode()
	{
		return value;
	}

	public FinderPatternInfo(int value, int[] startEnd, int start, int end, int rowNumber)
	{
		this.value = value;
		this.startEnd = startEnd;
		// Both points share rowNumber; one uses start and the other end.
		this.resultPoints = new Point2[]{new Point2(start, rowNumber), new Point2(end, rowNumber),};
	}
}
