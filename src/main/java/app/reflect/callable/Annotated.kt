/*
 * Gives any reflection element a list of Java annotations.
 */
package app.reflect.callable

import java.lang.annotation.Annotation

interface Annotated {
    val annotations: List<Annotation>
}
