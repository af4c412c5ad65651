package descriptor;

/**
 * Base of every element of this class-structure model (classes, members, parameters, types).
 */
public interface LegacyDeviceL
{
}
