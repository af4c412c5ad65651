/*
 * Describes one callable parameter: its position, kind, optional flag, nullable name and Type2.
 */
package app.reflect.callable

interface Parameter : Annotated {
    val index: Int
    val isOptional: Boolean
    val kind: Kind
    val name: String?
    val type: Type2

    enum class Kind {
        INSTANCE,
        EXTENSION_RECEIVER,
        VALUE
    }
}
