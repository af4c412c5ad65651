package descriptor;

import java.util.Collection;

/**
 * getKind reports SOURCE or BINARY. getClassId returns the id type that
 * ClassContainer.getClassByName accepts.
 */
public interface ClassData extends FamilyResolver, TypedHolder, ModuleHolder
{

    boolean isCompanion();

    boolean isData();

    boolean isInner();

    SourceKind getKind();

    Collection<gg.f_2> getFqNames();

    ClassData getCompanion();

    gg.b_2 getClassId();

    Collection<FunctionData> getConstructors();

    Collection<ValueParameterData> getValueParameters();

    Collection<PropertyData> getTypeParameters();

    Collection<ParameterData> getNestedNames();
}
