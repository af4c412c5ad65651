/*
 * Passes its Properties to ResultRetryCapabilities, adding only an empty companion object.
 */
package app.config4

import app.printer.ResultRetryCapabilities
import java.util.Properties

class ConfigP(property: Properties) : ResultRetryCapabilities(property) {
    companion object
}
