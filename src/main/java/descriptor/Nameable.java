/*
 * A LegacyDeviceL that exposes a simple name as a Kotlin reflection Name.
 */
package descriptor;

public interface Nameable extends LegacyDeviceL {

    kotlin.reflect.jvm.internal.impl.name.Name getSimpleName();
}
