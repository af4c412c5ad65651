/*
 * Function descriptor giving its argument types, suspend flag, return type, JVM name and signature
 * string.
 */
package descriptor;

import java.util.List;

public interface FunctionData extends ClassContainer, LegacyDeviceV
{

    List<LegacyDeviceV> getArguments();

    boolean isSuspend();

    FamilyResolver getReturnType();

    String getJvmName();

    String getSignature();
}
