/*
 * A print option named "color", with value and modification passed through.
 */
package api.part

import options.PrintOption

class ColorPart(value: String?, modification: String?) : PrintOption("color", value, modification)
