/*
 * Typed Properties readers; booleans default to false, ints need a present numeric value.
 */
package app.config4

import java.util.Properties

fun Properties.getBooleanProperty(key: String) = getProperty(key)?.toBoolean() ?: false
fun Properties.getIntProperty(key: String) = getProperty(key).toInt()
