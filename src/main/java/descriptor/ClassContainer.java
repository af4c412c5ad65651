package descriptor;

import java.util.Collection;

/**
 * getClassByName takes the same gg.b_2 type that ClassData.getClassId returns.
 */
public interface ClassContainer extends LegacyDeviceL
{

    boolean isSealed();

    Collection<ClassDescriptor> getNestedClasses();

    ClassDescriptor getClassByName(gg.b_2 name);
}
