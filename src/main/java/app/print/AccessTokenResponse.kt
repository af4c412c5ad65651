/*
 * Gson model of a token response that maps snake_case JSON keys onto Kotlin properties through
 * SerializedName. Outside code can read only the access and refresh tokens, and only Gson-style
 * reflection or this class can set them. The other three fields are private, so they matter only
 * to equals, hashCode and toString. All five fields take part in equality and hashing.
 */
package app.print

import com.google.gson.annotations.SerializedName

class AccessTokenResponse {
    /**
     * Outside code can read this but not set it, because the setter is private.
     */
    @SerializedName("access_token")
    var accessToken: String? = null
        private set

    @SerializedName("token_type")
    private var tokenType: String? = null

    /**
     * Defaults to 0 when the key is absent, because the no-argument constructor runs the
     * initializers.
     */
    @SerializedName("expires_in")
    private var expiresIn: Long = 0L

    @SerializedName("refresh_token")
    var refreshToken: String? = null
        private set

    @SerializedName("created_at")
    private var createdAt: Long = 0L

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is AccessTokenResponse) {
            return false
        }

        if (this.accessToken != other.accessToken) return false
        if (this.tokenType != other.tokenType) return false
        if (this.expiresIn != other.expiresIn) return false
        if (this.refreshToken != other.refreshToken) return false
        if (this.createdAt != other.createdAt) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, each step multiplying by 31. Null strings add
     * 0, so a response with no fields set hashes to 0.
     */
    override fun hashCode(): Int {
        var result = accessToken?.hashCode() ?: 0
        result = 31 * result + (tokenType?.hashCode() ?: 0)
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        return result
    }

    /**
     * Prints both token values as they are.
     */
    override fun toString(): String {
        return "AccessTokenResponse(" +
                "accessToken=$accessToken, " +
                "tokenType=$tokenType, " +
                "expiresIn=$expiresIn, " +
                "refreshToken=$refreshToken, " +
                "createdAt=$createdAt" +
                ")"
    }
}
