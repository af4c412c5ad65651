package app.scanservice

import java.io.IOException

/**
 * A scan command as received from the printer.
 *
 */
interface ScanCommand {
    /**
     * Return -1 to keep reading; any other value ends the session.
     */
    @Throws(IOException::class)
    fun execute(collector: ScanCollector, line: String): Int
}
