/*
 * Printer feature flags; duplex, color and mfp default to true, finisher to false.
 */
package api.request

class PrinterCapabilities(
    var duplex: Boolean? = true,
    var color: Boolean? = true,
    var mfp: Boolean? = true,
    var finisher: Boolean? = false
)
