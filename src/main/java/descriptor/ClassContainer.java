package descriptor;

import java.util.Collection;

/**
 * getClassByName takes the same kotlin.reflect.jvm.internal.impl.name.FqName type that ClassData.getClassId returns.
 */
public interface ClassContainer extends LegacyDeviceL
{

    boolean isSealed();

    Collection<ClassDescriptor> getNestedClasses();

    ClassDescriptor getClassByName(kotlin.reflect.jvm.internal.impl.name.FqName name);
}
