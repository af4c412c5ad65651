package descriptor;

import java.util.Collection;

import te.l_2;

public interface ContainerData extends ClassContainer, LegacyDeviceL
{

	Collection<ContainerData> getSubclasses();

	gg.b_2 getOwnerId();

	/**
	 * The callback receives a gg.f_2 and answers with a Boolean.
	 */
	Collection<ClassData> filterMembers(l_2<? super gg.f_2, Boolean> cb);
}
