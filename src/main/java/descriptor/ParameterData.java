/*
 * Typed parameter descriptor with a LegacyDeviceV type, a default-value flag and a vararg flag.
 */
package descriptor;

public interface ParameterData extends TypedData
{

	LegacyDeviceV getParameterType();

	boolean hasDefault();

	boolean isVararg();
}
