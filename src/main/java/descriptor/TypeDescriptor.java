package descriptor;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

/**
 * A LegacyDeviceV whose type name is given as a PrimitiveType.
 */
public interface TypeDescriptor extends LegacyDeviceV
{

	PrimitiveType getTypeName();
}
