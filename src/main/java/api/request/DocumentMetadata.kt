/*
 * Carries page counts as strings, plus job size, MIME type and print options; only jobSize and
 * mimeType are publicly settable.
 */
package api.request

import options.PrintOption

class DocumentMetadata {
	private var pageCount: String? = null

	private var monoPageCount: String? = null

	private var colorPageCount: String? = null

	private var blankPageCount: String? = null

	var jobSize: String = ""

	var mimeType: String = ""

	private var options: List<PrintOption>? = null
}
