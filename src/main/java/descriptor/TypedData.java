/*
 * Combines the container, modality and simple-name views, and adds a ClassData returned by
 * getFunctions.
 */
package descriptor;

public interface TypedData extends ClassContainer, TypedHolder, Nameable
{

	ClassData getFunctions();
}
