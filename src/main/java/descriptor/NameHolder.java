/*
 * A Named element that also gives a name table and a package name typed as ClassId.
 */
package descriptor;

public interface NameHolder extends Named
{

	kotlin.reflect.jvm.internal.impl.name.Name getNameTable();

	kotlin.reflect.jvm.internal.impl.name.ClassId getPackageName();
}
