/*
 * A print option named "copies", with value and modification passed through.
 */
package api.part

import options.PrintOption

class CopiesPart(value: String?, modification: String?) : PrintOption("copies", value, modification)
