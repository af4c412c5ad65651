package descriptor;

/**
 * A classifier of this class-structure model: a class (ClassData) or a type parameter
 * (ExportData).
 */
public interface FamilyResolver
{
}
