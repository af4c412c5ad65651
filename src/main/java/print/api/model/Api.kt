/*
 * Pairs the current version string with a supported-versions string, both kept as unparsed text.
 */
package print.api.model

data class Api(
    val currentVersion: String,
    val supportedVersions: String
)
