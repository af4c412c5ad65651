/*
 * Body for creating a workflow; Gson writes each property under its SerializedName key, with the
 * documents nested under inputs.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class CreateWorkflowBody(
	@SerializedName("client") val client: String,
	@SerializedName("intent") val intent: String,
	@SerializedName("userIdentityId") val userIdentityId: String,
	@SerializedName("organizationId") val organizationId: String,
	@SerializedName("inputs") val inputs: DocumentInputBody
)
