/*
 * Wraps a nullable list of users; two instances are equal when their lists hold equal users in the
 * same order.
 */
package app.print

class Delegators(
    val users: List<User>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is Delegators) {
            return false
        }

        if (this.users != other.users) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 through Kotlin's nullable hashCode, which matches equals
        // treating two null lists as equal.
        return this.users.hashCode()
    }

    override fun toString(): String = "Delegators(users=$users)"
}
