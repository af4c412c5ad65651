/*
 * A LegacyDeviceL that exposes its modules as a list of ExportData.
 */
package descriptor;

import java.util.List;

public interface ModuleHolder extends LegacyDeviceL
{

	List<ExportData> getModules();
}
