package compiler.descriptors.synthetic;

import gg.a_2;
import gg.b_2;
import gg.f_2;

import java.util.Collection;

import kf.e_2;

/**
 * Resolves class descriptors by class id, or by package name together with a simple name.
 */
public interface SyntheticClassResolver {

	e_2 getClassDescriptorById(a_2 classId);

	boolean containsClass(b_2 packageFqName, f_2 name);

	Collection<e_2> getClassesInPackage(b_2 fqName);
	
}
