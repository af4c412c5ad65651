/*
 * Filters function descriptors through one accept method, with two stateless singleton
 * implementations. One accepts every function, and the other rejects functions annotated as
 * platform dependent. Neither implementation reads the class descriptor beyond checking it for
 * null.
 */
package compiler.descriptors.synthetic;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;

import kotlin.jvm.internal.Intrinsics;

public interface MemberFilter {

	/**
	 * Returns true when the function is accepted for the given class.
	 */
	boolean accept(ClassDescriptor classDescriptor, SimpleFunctionDescriptor functionDescriptor);

	final class AcceptAllFilter implements MemberFilter {
		public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();

		/**
		 * The private constructor leaves INSTANCE as the only instance.
		 */
		private AcceptAllFilter() {
		}

		@Override
		public boolean accept(ClassDescriptor classDescriptor, SimpleFunctionDescriptor functionDescriptor) {
			// Each check throws at once when its argument is null, with the parameter name in the
			// message.
			Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
			Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
			// Accepts every function; the arguments are still null-checked first.
			return true;
		}
	}

	final class NonPlatformDependentFilter implements MemberFilter {

		public static final NonPlatformDependentFilter INSTANCE = new NonPlatformDependentFilter();

		private NonPlatformDependentFilter() {
		}

		@Override
		public boolean accept(ClassDescriptor classDescriptor, SimpleFunctionDescriptor functionDescriptor) {
			Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
			Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
			// Rejects a function that carries the PlatformDependent annotation, by its fully qualified
			// name.
			return !functionDescriptor.getAnnotations().hasAnnotation(PlatformDependentAnnotation.getPlatformDependentFqName());
		}
	}
}
