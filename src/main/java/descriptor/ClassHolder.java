/*
 * A Named element that also exposes the ClassDescriptor it refers to.
 */
package descriptor;

public interface ClassHolder extends Named
{

    ClassDescriptor getClassDescriptor();
}
