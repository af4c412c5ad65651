/*
 * Identifies a printer by serial, network addresses, model and names, with optional capabilities;
 * all strings default to empty.
 */
package api.request

class PrinterDevice(
    var capabilities: PrinterCapabilities? = null,
    var serialNo: String? = "",
    var ipAddress: String? = "",
    var modelName: String? = "",
    var hostName: String? = "",
    var domainName: String? = "",
    var macAddress: String? = ""
)
