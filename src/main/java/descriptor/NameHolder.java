package descriptor;

/**
 * A named element that also exposes a name table and a package name.
 */
public interface NameHolder extends Named
{

	gg.f_2 getNameTable();

	gg.a_2 getPackageName();
}
