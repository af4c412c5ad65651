/*
 * Closes the current output, if any, and reports its file to the scan listener. The closed file
 * stays assigned to out, and 0 is returned.
 */
package app.scan3

import app.scanservice.ScanCollector
import app.scanservice.ScanCommand

import java.io.IOException

class CloseCommand : ScanCommand {
    @Throws(IOException::class)
    override fun execute(scanCollector: ScanCollector, command: String): Int {
        scanCollector.out?.let {
            it.close()
            scanCollector.scanListener?.setOutputFile(it.file)
        }
        return 0
    }

    companion object
}
