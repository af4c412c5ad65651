/*
 * Command that reads nothing, changes no state and returns 2.
 */
package app.scan3

import app.scanservice.ScanCollector
import app.scanservice.ScanCommand

class StatusCommand : ScanCommand {
    override fun execute(scanCollector: ScanCollector, command: String): Int {
        // do nothing
        return 2
    }

    companion object
}
