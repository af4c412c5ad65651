/*
 * Same closing and reporting as CloseCommand, then assigns a freshly opened file to out, even when
 * no output was open, so later writes go to the new file. Returns -1.
 */
package app.scan3

import app.scanservice.ScanCollector
import app.scanservice.ScanCommand

import java.io.IOException

class FinishCommand : ScanCommand {
    @Throws(IOException::class)
    override fun execute(scanCollector: ScanCollector, command: String): Int {
        scanCollector.out?.let {
            it.close()
            scanCollector.scanListener?.setOutputFile(it.file)
        }
        scanCollector.out = scanCollector.openNewFile()
        return -1
    }

    companion object
}
