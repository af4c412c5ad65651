/*
 * Holds the fully qualified name kotlin.internal.PlatformDependent as one shared FqName for
 * annotation lookups.
 */
package compiler.descriptors.synthetic;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class PlatformDependentAnnotation {

	private static final FqName PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME = new FqName("kotlin.internal.PlatformDependent");

	public static final FqName getPlatformDependentFqName() {
		return PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME;
	}
}
