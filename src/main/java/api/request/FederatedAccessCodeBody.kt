/*
 * JSON body naming the user identity and organization for a federated access-code request.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class FederatedAccessCodeBody(
	@SerializedName("userIdentityId") val userIdentityId: String,
	@SerializedName("organizationId") val organizationId: String
)
