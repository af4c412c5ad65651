/*
 * Builds a File path inside the app's datastore folder under filesDir; nothing is created on disk.
 */
package app.storage

import android.content.Context
import java.io.File

fun Context.resolveDataStoreFile(fileName: String): File {
    // Default path: /data/data/<package name>/files/datastore
    return File(applicationContext.filesDir, "datastore/$fileName")
}
