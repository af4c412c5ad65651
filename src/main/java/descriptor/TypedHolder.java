package descriptor;

import kf.a1_2;

/**
 * isAbstract, isOpen and isFinal are separate flags that this interface does not make exclusive.
 */
public interface TypedHolder extends LegacyDeviceL
{

    a1_2 getKindOf();

    boolean isAbstract();

    boolean isOpen();

    boolean isFinal();
}
