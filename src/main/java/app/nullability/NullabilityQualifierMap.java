package app.nullability;

import java.util.EnumMap;

import qualifiers.Qualifiers;
import types.NullabilityQualifierEntry;
import types.TypeQualifiers;

public final class NullabilityQualifierMap {

    private final EnumMap<Qualifiers.ApplicabilityType, NullabilityQualifierEntry> nullabilityQualifiers;

    public final TypeQualifiers getQualifier(Qualifiers.ApplicabilityType applicabilityType) {
        NullabilityQualifierEntry entry = this.nullabilityQualifiers.get(applicabilityType);
        // Builds a new TypeQualifiers on every call, passing null and false for the middle
        // arguments. A key with no entry returns null.
        return entry != null ? new TypeQualifiers(entry.getQualifier(), null, false, entry.getStatus()) : null;
    }

    public NullabilityQualifierMap(EnumMap<Qualifiers.ApplicabilityType, NullabilityQualifierEntry> nullabilityQualifiers) {
        super();
        this.nullabilityQualifiers = nullabilityQualifiers;
    }

    public final EnumMap<Qualifiers.ApplicabilityType, NullabilityQualifierEntry> getNullabilityQualifiers() {
        // Returns the held map itself, so changes made through it alter later lookups.
        return this.nullabilityQualifiers;
    }
}
