/*
 * Wraps a nullable list of print documents; equality and hashing follow the list, so element order
 * matters.
 */
package app.print

class EmbeddedDocuments(
    val printdocs: List<Document>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is EmbeddedDocuments) {
            return false
        }

        if (this.printdocs != other.printdocs) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which matches two null lists being equal.
        return printdocs.hashCode()
    }

    override fun toString(): String {
        return "EmbeddedDocuments(printdocs=$printdocs)"
    }
}
