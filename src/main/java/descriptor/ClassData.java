/*
 * Read-only class descriptor that combines FamilyResolver, TypedHolder and ModuleHolder. It adds
 * class flags, a SourceKind, a companion, an FqName id, and collections of constructors,
 * parameters and nested names.
 */
package descriptor;

import java.util.Collection;

public interface ClassData extends FamilyResolver, TypedHolder, ModuleHolder
{

    boolean isCompanion();

    boolean isData();

    boolean isInner();

    SourceKind getKind();

    Collection<kotlin.reflect.jvm.internal.impl.name.Name> getFqNames();

    ClassData getCompanion();

    kotlin.reflect.jvm.internal.impl.name.FqName getClassId();

    Collection<FunctionData> getConstructors();

    Collection<ValueParameterData> getValueParameters();

    Collection<PropertyData> getTypeParameters();

    Collection<ParameterData> getNestedNames();
}
