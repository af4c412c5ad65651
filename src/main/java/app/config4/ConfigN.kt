/*
 * Passes its Properties to SimplePropertiesCapabilities, adding only an empty companion object.
 */
package app.config4

import app.printer.SimplePropertiesCapabilities
import java.util.Properties

class ConfigN(property: Properties) : SimplePropertiesCapabilities(property) {
    companion object
}
