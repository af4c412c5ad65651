/*
 * Declares an internal type that cannot be instantiated and has no members.
 */
package app.constants

internal abstract class Defaults private constructor()
