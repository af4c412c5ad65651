/*
 * A Classifier that also lists its upper bounds as Type2 values.
 */
package app.reflect.callable

interface ReflectClassifier : Classifier {
    val upperBounds: List<Type2>
}
