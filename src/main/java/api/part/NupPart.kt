/*
 * A print option named "nUp", with value and modification passed through.
 */
package api.part

import options.PrintOption

class NupPart(value: String?, modification: String?) : PrintOption("nUp", value, modification)
