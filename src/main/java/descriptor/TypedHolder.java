/*
 * Adds a Visibility value and abstract, open and final modality flags to LegacyDeviceL.
 */
package descriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public interface TypedHolder extends LegacyDeviceL
{

    Visibility getKindOf();

    boolean isAbstract();

    boolean isOpen();

    boolean isFinal();
}
