/*
 * An option's id with its display position and an Int enabled value.
 */
package app.model

class OptionItem(
	var id: String,
	var displayIndex: Int,
	var enabled: Int
)
