package descriptor;

/**
 * An element with a simple name, kept apart from Named.getName.
 */
public interface Nameable extends LegacyDeviceL {

    gg.f_2 getSimpleName();
}
