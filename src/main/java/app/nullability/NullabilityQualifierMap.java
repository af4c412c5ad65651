/*
 * Holds nullability qualifiers for each annotation applicability type and turns a stored entry
 * into JavaTypeQualifiers when one type is requested. The constructor keeps the map it receives as
 * the same reference, and getNullabilityQualifiers returns that reference unchanged, so changes
 * made to it show up in later getQualifier results.
 */
package app.nullability;

import java.util.EnumMap;

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifierWithMigrationStatus;

public final class NullabilityQualifierMap {

    private final EnumMap<AnnotationQualifierApplicabilityType, NullabilityQualifierWithMigrationStatus> nullabilityQualifiers;

    /**
     * For example, an entry marked for warning only yields qualifiers whose last argument is true.
     */
    public final JavaTypeQualifiers getQualifier(AnnotationQualifierApplicabilityType applicabilityType) {
        NullabilityQualifierWithMigrationStatus entry = this.nullabilityQualifiers.get(applicabilityType);
        // Builds a new JavaTypeQualifiers on every call, passing null and false for the middle
        // arguments. A key with no entry returns null.
        return entry != null ? new JavaTypeQualifiers(entry.getQualifier(), null, false, entry.isForWarningOnly()) : null;
    }

    public NullabilityQualifierMap(EnumMap<AnnotationQualifierApplicabilityType, NullabilityQualifierWithMigrationStatus> nullabilityQualifiers) {
        super();
        this.nullabilityQualifiers = nullabilityQualifiers;
    }

    public final EnumMap<AnnotationQualifierApplicabilityType, NullabilityQualifierWithMigrationStatus> getNullabilityQualifiers() {
        return this.nullabilityQualifiers;
    }
}
