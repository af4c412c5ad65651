/*
 * Passes its Properties to ResultCodeCapabilities, adding only an empty companion object.
 */
package app.config4

import app.printer.ResultCodeCapabilities
import java.util.Properties

class ConfigF(property: Properties) : ResultCodeCapabilities(property) {
    companion object
}
