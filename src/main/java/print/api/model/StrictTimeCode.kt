/*
 * Wraps a status string around one StrictTimeCodeData payload; both fields are required and
 * non-null.
 */
package print.api.model

data class StrictTimeCode(
	val status: String,
	val data: StrictTimeCodeData
)
