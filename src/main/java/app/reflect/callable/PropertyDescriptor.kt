/*
 * Describes a property with its value, modifier flags and optional Java field name and signature.
 */
package app.reflect.callable

interface PropertyDescriptor<out T> : DeclarationContainer, Annotated, Classifier {
    val isConst: Boolean
    val isLateinit: Boolean
    val isSuspend: Boolean
    val javaFieldName: String?
    val signature: String?
    val value: T
}
