/*
 * Checks that both arguments are non-null and wraps them in a LegacyDeviceE, which is returned as
 * the Annotations for the given owner. A null argument fails the precondition check.
 */
package app.nullability;

import annotations.Annotations;
import descriptor.ClassContainer;
import runtime.Preconditions;

public final class AnnotationResolverKt {

    public static final Annotations resolveAnnotations(final DeviceFragment $this$resolveAnnotations, ClassContainer annotationsOwner) {
        Preconditions.checkParameterNotNull($this$resolveAnnotations, "$this$resolveAnnotations");
        Preconditions.checkParameterNotNull(annotationsOwner, "annotationsOwner");
        return new LegacyDeviceE($this$resolveAnnotations, annotationsOwner);
    }
}
