/*
 * Wraps the documents of a response and converts each, in list order, into an
 * app.print.UserDocuments for one user, with the count taken from the same list.
 */
package print.jobs

import app.print.Document
import app.print.EmbeddedDocuments
import com.google.gson.annotations.SerializedName

data class UserDocumentsV3(
    @SerializedName("content") private val content:  List<DocumentV3>?
) {
    /**
     * A null content list yields an empty EmbeddedDocuments, matching the count of 0.
     */
    private fun toDocumentList(userId: String): EmbeddedDocuments {
        val documents = mutableListOf<Document>()
        content?.forEach { document ->
            documents.add(document.toDocumentTicket(userId))
        }
        return EmbeddedDocuments(documents)
    }

    /**
     * count is the number of documents in this response.
     */
    fun toUserDocumentsResponse(userId: String) =
        app.print.UserDocuments(
            count = content?.size ?: 0,
            embedded = toDocumentList(userId)
        )
}
