/*
 * A type description with annotations, a nullable-marking flag and an optional Classifier named
 * visibility.
 */
package app.reflect.callable

interface Type2 : Annotated {
    val isMarkedNullable: Boolean
    val visibility: Classifier?
}
