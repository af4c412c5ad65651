package compiler.descriptors.synthetic;

import kf.e_2;
import kf.n0_2;

import ue.j_2;

/**
 * Decides for each function, in the context of its class, whether it is kept.
 */
public interface MemberFilter {

	boolean accept(e_2 classDescriptor, n0_2 functionDescriptor);

	final class AcceptAllFilter implements MemberFilter {
		public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();

		private AcceptAllFilter() {
		}

		@Override
		public boolean accept(e_2 classDescriptor, n0_2 functionDescriptor) {
			j_2.g(classDescriptor, "classDescriptor");
			j_2.g(functionDescriptor, "functionDescriptor");
			// Accepts every function; the arguments still go through j_2.g first.
			return true;
		}
	}

	final class NonPlatformDependentFilter implements MemberFilter {

		public static final NonPlatformDependentFilter INSTANCE = new NonPlatformDependentFilter();

		private NonPlatformDependentFilter() {
		}

		@Override
		public boolean accept(e_2 classDescriptor, n0_2 functionDescriptor) {
			j_2.g(classDescriptor, "classDescriptor");
			j_2.g(functionDescriptor, "functionDescriptor");
			// Rejects a function when a0().H(...) is true for the PlatformDependent annotation
			// name.
			return !functionDescriptor.a0().H(PlatformDependentAnnotation.getPlatformDependentFqName());
		}
	}
}
