/*
 * JSON body pairing a code with the user identity and organization ids.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class QrAuthenticationBody(
	@SerializedName("code") val code: String,
	@SerializedName("userIdentityId") val userIdentityId: String,
	@SerializedName("organizationId") val organizationId: String
)
