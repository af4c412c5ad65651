package compiler.descriptors.synthetic;

import gg.b_2;

public final class PlatformDependentAnnotation {

	/**
	 * Built once when the class loads; the getter always returns this same instance.
	 */
	private static final b_2 PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME = new b_2("kotlin.internal.PlatformDependent");

	public static final b_2 getPlatformDependentFqName() {
		return PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME;
	}
}
