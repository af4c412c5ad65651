package compiler.descriptors.synthetic;

import gg.f_2;

import java.util.Collection;

import je.o_2;

import kf.d_2;
import kf.e_2;
import kf.n0_2;

import ue.j_2;

import xg.b0_2;

/**
 * Supplies synthetic functions, properties and nested classes, each looked up for a given class
 * descriptor.
 */
public interface SyntheticMembersProvider {

	Collection<n0_2> getFunctions(f_2 name, e_2 classDescriptor);

	Collection<b0_2> getProperties(e_2 classDescriptor);

	Collection<d_2> getNestedClasses(e_2 classDescriptor);

	Collection<f_2> getNestedClassNames(e_2 classDescriptor);

	/**
	 * Implementation that returns o_2.e() from every query, after passing each argument with its
	 * parameter name to j_2.g.
	 */
	final class EmptySyntheticMembersProvider implements SyntheticMembersProvider {

		public static final EmptySyntheticMembersProvider INSTANCE = new EmptySyntheticMembersProvider();

		/**
		 * The private constructor makes INSTANCE the only instance.
		 */
		private EmptySyntheticMembersProvider() {
		}

		@Override
		public Collection<n0_2> getFunctions(f_2 name, e_2 classDescriptor) {
			j_2.g(name, "name");
			j_2.g(classDescriptor, "classDescriptor");
			return o_2.e();
		}

		@Override
		public Collection<b0_2> getProperties(e_2 classDescriptor) {
			j_2.g(classDescriptor, "classDescriptor");
			return o_2.e();
		}

		@Override
		public Collection<d_2> getNestedClasses(e_2 classDescriptor) {
			j_2.g(classDescriptor, "classDescriptor");
			return o_2.e();
		}

		@Override
		public Collection<f_2> getNestedClassNames(e_2 classDescriptor) {
			j_2.g(classDescriptor, "classDescriptor");
			return o_2.e();
		}
	}
}
