/*
 * A typed element with modules that lists its accessors as ArgumentData.
 */
package descriptor;

import java.util.List;

public interface PropertyData extends TypedData, ModuleHolder
{

	List<ArgumentData> getAccessors();
}
