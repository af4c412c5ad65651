/*
 * Document count plus the "_embedded" JSON object, which Gson maps onto embedded.
 */
package app.print

import com.google.gson.annotations.SerializedName

data class UserDocuments(
    val count: Int,
    @SerializedName(value = "_embedded")
    val embedded: EmbeddedDocuments
)
