/*
 * Passes its Properties to FixedPropertiesCapabilities, adding only an empty companion object.
 */
package app.config4

import app.printer.FixedPropertiesCapabilities
import java.util.Properties

class ConfigW(property: Properties) : FixedPropertiesCapabilities(property) {
    companion object
}
