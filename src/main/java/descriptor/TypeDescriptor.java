package descriptor;

import builtins.h_2;

/**
 * A LegacyDeviceV whose type name is given as a builtins.h_2.
 */
public interface TypeDescriptor extends LegacyDeviceV
{

	h_2 getTypeName();
}
