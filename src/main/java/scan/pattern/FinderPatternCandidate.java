/*
 * Pairs a value and checksum portion with a finder pattern and a count starting at zero; equality
 * ignores both pattern and count.
 */
package scan.pattern;

final class FinderPatternCandidate extends ValueChecksumPair
{
	private final FinderPatternInfo finderPattern;
	private int count;

	FinderPatternCandidate(int value, int checksumPortion, FinderPatternInfo finderPattern)
	{
		super(value, checksumPortion);
		this.finderPattern = finderPattern;
	}

	int getCount()
	{
		return count;
	}

	FinderPatternInfo getFinderPattern()
	{
		return finderPattern;
	}

	void incrementCount()
	{
		count++;
	}
}
