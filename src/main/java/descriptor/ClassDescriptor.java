/*
 * A LegacyDeviceL that adds an inline flag, a companion ClassData, a ClassId-typed visibility, and
 * supertypes given as Named elements.
 */
package descriptor;

import java.util.Collection;

public interface ClassDescriptor extends LegacyDeviceL
{

    boolean isInline();

    ClassData getCompanionObject();

    kotlin.reflect.jvm.internal.impl.name.ClassId getVisibility();

    Collection<Named> getSupertypes();

    final class ClassDescriptorCompanion {
        /**
         * Returns false for every descriptor passed as $this.
         */
        public static boolean isFun(ClassDescriptor $this) {
            return false;
        }
    }
}
