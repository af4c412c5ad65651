/*
 * A setting's key, optional allowed values, and its current and default selections.
 */
package app.model

data class ConfigSetting(
	val key: String,
	val allowedValues: Array<String>?,
	var selectedValue: String,
	var defaultValue: String
)
