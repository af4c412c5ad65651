/*
 * A LegacyDeviceV that wraps another LegacyDeviceV and returns it.
 */
package descriptor;

public interface ReferenceWrapper extends LegacyDeviceV
{

    LegacyDeviceV getWrapped();
}
