/*
 * Command that reads nothing, changes no state and returns 1.
 */
package app.scan3

import app.scanservice.ScanCollector
import app.scanservice.ScanCommand

class NoopCommand : ScanCommand {
    override fun execute(scanCollector: ScanCollector, command: String): Int {
        // do nothing
        return 1
    }

    companion object
}
