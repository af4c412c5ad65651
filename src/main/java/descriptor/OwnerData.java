/*
 * A LegacyDeviceV that reports whether it is local, along with its owning LegacyDeviceV.
 */
package descriptor;

public interface OwnerData extends LegacyDeviceV
{
	boolean isLocal();

	LegacyDeviceV getOwner();
}
