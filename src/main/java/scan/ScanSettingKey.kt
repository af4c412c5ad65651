/*
 * Gives a setting class its key prefix, and says whether keys end with property values or property
 * names.
 */
package scan

annotation class ScanSettingKey(val name: String, val useValue: Boolean = false)
