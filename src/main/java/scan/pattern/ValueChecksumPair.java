/*
 * An immutable pair of ints whose equality, hash and text all derive from both fields; these
 * methods are final, so subclasses cannot change them.
 */
package scan.pattern;

public class ValueChecksumPair
{
	private final int value;
	private final int checksumPortion;

	public ValueChecksumPair(int value, int checksumPortion)
	{
		this.value = value;
		this.checksumPortion = checksumPortion;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (!(o instanceof ValueChecksumPair))
		{
			return false;
		}
		ValueChecksumPair other = (ValueChecksumPair) o;
		return value == other.value && checksumPortion == other.checksumPortion;
	}

	public final int getChecksumPortion()
	{
		return checksumPortion;
	}

	public final int getValue()
	{
		return value;
	}

	@Override
	public final int hashCode()
	{
		// Value 5 with checksum 3 gives 5 ^ 3 = 6, and toString gives "5(3)".
		return value ^ checksumPortion;
	}

	@Override
	public final String toString()
	{
		return value + "(" + checksumPortion + ')';
	}
}
