/*
 * Holds a client application's version and name, both defaulting to empty strings.
 */
package api.request

class ClientApp (
	var version: String? = "",
	var name: String? = ""
	)
