/*
 * Marks whether a ClassData element comes from SOURCE or from BINARY form.
 */
package descriptor;

public enum SourceKind
{
	SOURCE,
	BINARY
}
