/*
 * Resolves a string resource by its name, logging a warning and returning null on failure.
 */
package app.scan2

import android.content.Context
import app.log.FileLogger

fun Context.getStringByName(idName: String): String? {
    return try {
        // An unknown name gives identifier 0, and getString then throws into the catch.
        getString(resources.getIdentifier(idName, "string", packageName))
    } catch (e: Exception) {
        FileLogger.warning("ScanFragment", "Unable to get resource: $idName")
        null
    }
}
