/*
 * Declares the queries that supply synthetic members for a class descriptor: functions by name,
 * plus collections typed as KotlinType, class constructor descriptors and names.
 * EmptySyntheticMembersProvider answers every query with nothing, for any class, after
 * null-checking its arguments.
 */
package compiler.descriptors.synthetic;

import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface SyntheticMembersProvider {

	Collection<SimpleFunctionDescriptor> getFunctions(Name name, ClassDescriptor classDescriptor);

	Collection<KotlinType> getProperties(ClassDescriptor classDescriptor);

	Collection<ClassConstructorDescriptor> getNestedClasses(ClassDescriptor classDescriptor);

	Collection<Name> getNestedClassNames(ClassDescriptor classDescriptor);

	/**
	 * Implementation that returns CollectionsKt.emptyList() from every query, after null-checking each argument by its
	 * parameter name.
	 */
	final class EmptySyntheticMembersProvider implements SyntheticMembersProvider {

		/**
		 * The provider is stateless, so one instance serves every caller.
		 */
		public static final EmptySyntheticMembersProvider INSTANCE = new EmptySyntheticMembersProvider();

		private EmptySyntheticMembersProvider() {
		}

		@Override
		public Collection<SimpleFunctionDescriptor> getFunctions(Name name, ClassDescriptor classDescriptor) {
			Intrinsics.checkNotNullParameter(name, "name");
			Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
			// Kotlin's emptyList returns a shared read-only list, so callers must copy it before
			// adding elements.
			return CollectionsKt.emptyList();
		}

		@Override
		public Collection<KotlinType> getProperties(ClassDescriptor classDescriptor) {
			Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
			return CollectionsKt.emptyList();
		}

		@Override
		public Collection<ClassConstructorDescriptor> getNestedClasses(ClassDescriptor classDescriptor) {
			Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
			return CollectionsKt.emptyList();
		}

		@Override
		public Collection<Name> getNestedClassNames(ClassDescriptor classDescriptor) {
			Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
			return CollectionsKt.emptyList();
		}
	}
}
