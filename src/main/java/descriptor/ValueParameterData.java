/*
 * A typed parameter with modules, annotations, a default value, a crossinline flag and its
 * LegacyDeviceV type.
 */
package descriptor;

import java.util.List;

public interface ValueParameterData extends TypedData, ModuleHolder
{

	List<ArgumentData> getAnnotationsList();

	Named getDefaultValue();

	boolean isCrossinline();

	LegacyDeviceV getTypeOfParameter();

	final class ValueParameterCompanion
	{

		public static boolean hasDefaultValue(ValueParameterData $this)
		{
			// True exactly when getDefaultValue returns a non-null value.
			return $this.getDefaultValue() != null;
		}
	}
}
