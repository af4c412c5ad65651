/*
 * Base interface for anything that reports a Kotlin reflection Name.
 */
package descriptor;

public interface Named
{

    kotlin.reflect.jvm.internal.impl.name.Name getName();
}
