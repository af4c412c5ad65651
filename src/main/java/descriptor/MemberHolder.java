/*
 * A Named element that lists its members, each of which is itself Named.
 */
package descriptor;

import java.util.List;

public interface MemberHolder extends Named
{

    List<Named> getMembers();
}
