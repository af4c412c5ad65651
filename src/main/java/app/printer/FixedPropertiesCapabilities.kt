/*
 * Abstract subclass adding nothing to the inherited properties-driven capability building.
 */
package app.printer

import java.util.Properties

abstract class FixedPropertiesCapabilities(
        property: Properties
) : PropertiesCapabilities(property)
