/*
 * Copies a block from the input to the current output file and returns -1. The block size is the
 * six decimal digits after the first '='.
 */
package app.scan3

import app.scanservice.ScanCollector
import app.scanservice.ScanCommand

import java.io.IOException

class ScanWriteCommand : ScanCommand {
    @Throws(IOException::class)
    override fun execute(scanCollector: ScanCollector, command: String): Int {
        val commandArgs = command.substring(command.indexOf("=") + 1, command.indexOf("=") + 1 + 6)
        val blockSize = commandArgs.toInt()

        val data = ByteArray(blockSize)
        // The block is consumed from the input even when no output is open.
        scanCollector.input?.let {
            it.readFully(data)
            scanCollector.bytesReceived = blockSize
            scanCollector.out?.write(data)
        }
        return -1
    }

    companion object
}
