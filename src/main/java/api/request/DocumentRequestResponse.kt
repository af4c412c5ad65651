/*
 * Holds a returned document request: the request's fields plus id, file link, required headers,
 * status and submit time. Equality, hashing and toString cover all eleven properties, so responses
 * with the same contents compare equal and hash alike.
 */
package api.request

import options.PrintOption

class DocumentRequestResponse {
	/**
	 * Reading any lateinit property before it is set throws UninitializedPropertyAccessException,
	 * which equals, hashCode and toString will also do.
	 */
	lateinit var id: String

	lateinit var name: String

	lateinit var title: String

	lateinit var description: String

	lateinit var fileLink: String

	lateinit var requiredHeaders: RequiredHeaders

	lateinit var documentStatus: String

	var client: ClientInfo? = null

	var metadata: DocumentMetadata? = null

	var requestedOptions: List<PrintOption>? = null

	var submittedTime: Long = 0

	/**
	 * ClientInfo and DocumentMetadata do not override equals, so the client and metadata
	 * properties only match when they are the same instance or both null.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is DocumentRequestResponse) {
			return false
		}

		return (this.id == other.id
				&& this.name == other.name
				&& this.title == other.title
				&& this.description == other.description
				&& this.fileLink == other.fileLink
				&& this.requiredHeaders == other.requiredHeaders
				&& this.documentStatus == other.documentStatus
				&& this.client == other.client
				&& this.metadata == other.metadata
				&& this.requestedOptions == other.requestedOptions
				&& this.submittedTime == other.submittedTime)

	}

	/**
	 * Uses the same property order as equals, so equal objects hash alike; each step multiplies by
	 * 31 and adds the next hash, e.g. hashes 1 then 2 give 31*1+2=33.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + description.hashCode()
		result = 31 * result + fileLink.hashCode()
		result = 31 * result + requiredHeaders.hashCode()
		result = 31 * result + documentStatus.hashCode()
		// A null client, metadata or options list contributes 0.
		result = 31 * result + (client?.hashCode() ?: 0)
		result = 31 * result + (metadata?.hashCode() ?: 0)
		result = 31 * result + (requestedOptions?.hashCode() ?: 0)
		result = 31 * result + submittedTime.hashCode()
		return result
	}

	override fun toString(): String {
		return "DocumentRequestResponse(id=$id, name=$name, title=$title, description=$description, " +
				"fileLink=$fileLink, requiredHeaders=$requiredHeaders, documentStatus=$documentStatus, " +
				"client=$client, metadata=$metadata, requestedOptions=$requestedOptions, submittedTime=$submittedTime)"
	}
}
