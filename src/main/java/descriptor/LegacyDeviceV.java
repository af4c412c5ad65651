package descriptor;

/**
 * A type in this class-structure model: functions, wrapped, owned and primitive types.
 */
public interface LegacyDeviceV
{
}
