/*
 * Declares class descriptor lookups for a resolver: one by ClassId, a presence test by package and
 * simple name, and every class in a package.
 */
package compiler.descriptors.synthetic;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface SyntheticClassResolver {

	ClassDescriptor getClassDescriptorById(ClassId classId);

	boolean containsClass(FqName packageFqName, Name name);

	Collection<ClassDescriptor> getClassesInPackage(FqName fqName);
	
}
