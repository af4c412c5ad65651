package app.printer

import java.util.Properties

/**
 * Adds nothing; parsing, handshake and build come from PropertiesCapabilities.
 */
abstract class SimplePropertiesCapabilities(
        property: Properties
) : PropertiesCapabilities(property)
