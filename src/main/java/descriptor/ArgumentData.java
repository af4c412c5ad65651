/*
 * Describes a type argument: its name, its LegacyDeviceV type and its star-projection flag.
 */
package descriptor;

public interface ArgumentData extends ClassContainer
{

	kotlin.reflect.jvm.internal.impl.name.Name getArgumentName();

	LegacyDeviceV getArgumentType();

	boolean isStarProjection();
}
