/*
 * Describes a document to submit; the client, requested options and metadata may stay null.
 */
package api.request

import options.PrintOption

class DocumentRequest {
	var name: String = ""

	var client: ClientInfo? = null

	var title: String = ""

	var description: String = ""

	var requestedOptions: List<PrintOption>? = null

	var metadata: DocumentMetadata? = null

}
