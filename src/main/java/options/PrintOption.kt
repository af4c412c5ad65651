package options

/**
 * One requested print option of a cloud document: name, value and how it may be modified.
 */
open class PrintOption(val name: String, val value: String?, val modification: String?)
