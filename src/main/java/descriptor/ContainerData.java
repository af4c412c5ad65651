package descriptor;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface ContainerData extends ClassContainer, LegacyDeviceL
{

	Collection<ContainerData> getSubclasses();

	kotlin.reflect.jvm.internal.impl.name.FqName getOwnerId();

	/**
	 * The callback receives a kotlin.reflect.jvm.internal.impl.name.Name and answers with a Boolean.
	 */
	Collection<ClassData> filterMembers(Function1<? super kotlin.reflect.jvm.internal.impl.name.Name, Boolean> cb);
}
