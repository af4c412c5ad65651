/*
 * Wraps the document strings sent as the inputs of a workflow-creation body.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class DocumentInputBody(
	@SerializedName("documents") val documents: Array<String>
)
