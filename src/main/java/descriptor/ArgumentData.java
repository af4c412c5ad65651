package descriptor;

/**
 * A class container carrying an argument name, a type and a star-projection flag.
 */
public interface ArgumentData extends ClassContainer
{

	gg.f_2 getArgumentName();

	LegacyDeviceV getArgumentType();

	boolean isStarProjection();
}
