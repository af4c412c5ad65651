/*
 * A Named element that exposes its type as a LegacyDeviceV.
 */
package descriptor;

public interface TypeHolder extends Named
{

	LegacyDeviceV getType();
}
