/*
 * A FamilyResolver that also lists the FunctionData entries it exports.
 */
package descriptor;

import java.util.Collection;

public interface ExportData extends FamilyResolver
{
    Collection<FunctionData> getExports();
}
