/*
 * Callback a collector uses to get its output file and report errors.
 */
package app.scanservice

import errors.ScanException
import java.io.File

interface ScanListener {
    fun createOutputFile(): File?

    fun setOutputFile(file: File)

    fun onScanError(t: ScanException?)
}
