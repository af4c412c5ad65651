/*
 * A print option named "duplex", with value and modification passed through.
 */
package api.part

import options.PrintOption

class DuplexPart(value: String?, modification: String?) : PrintOption("duplex", value, modification)
