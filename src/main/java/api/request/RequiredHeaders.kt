/*
 * Holds three header values read from JSON keys named like HTTP headers; DocumentRequestResponse
 * compares and hashes it through these overrides.
 */
package api.request

import com.google.gson.annotations.SerializedName

class RequiredHeaders {
	/**
	 * SerializedName maps hyphenated keys, which cannot be Kotlin identifiers, onto these
	 * properties.
	 */
	@SerializedName("Content-Type")
	lateinit var contentType: String

	@SerializedName("Content-Length")
	lateinit var contentLength: String

	@SerializedName("x-ms-blob-type")
	lateinit var xmsBlobType: String

	/**
	 * Equal only when all three strings match; since all are lateinit, equals, hashCode and
	 * toString throw if one was never set.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is RequiredHeaders) {
			return false
		}
		return this.contentType == other.contentType &&
				this.contentLength == other.contentLength &&
				this.xmsBlobType == other.xmsBlobType
	}

	override fun hashCode(): Int {
		var result = contentType.hashCode()
		result = 31 * result + contentLength.hashCode()
		result = 31 * result + xmsBlobType.hashCode()
		return result
	}

	override fun toString(): String {
		return "RequiredHeaders(contentType=$contentType, contentLength=$contentLength, xmsBlobType=$xmsBlobType)"
	}
}
