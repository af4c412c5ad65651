/*
 * Reads a block whose size the command names, decodes it as UTF-8, logs it and appends it to
 * infoBlocks. Returns -1.
 */
package app.scan3

import android.util.Log

import app.scanservice.ScanCollector
import app.scanservice.ScanCommand

import java.io.IOException
import java.nio.charset.Charset

class InfoCommand : ScanCommand {
    @Throws(IOException::class)
    override fun execute(scanCollector: ScanCollector, command: String): Int {
        // The size is exactly the six characters after the first '=', read as decimal, so
        // 'INFO=000128' gives 128. A shorter command throws StringIndexOutOfBoundsException.
        val commandArgs = command.substring(command.indexOf("=") + 1, command.indexOf("=") + 1 + 6)
        val blockSize = commandArgs.toInt()

        val data = ByteArray(blockSize)
        scanCollector.input?.let {
            it.readFully(data)
            // bytesReceived is set to this block's size, not added to, and nothing is read when
            // input is null.
            scanCollector.bytesReceived = blockSize
            val utf8Charset: Charset = Charset.forName("UTF-8")
            val infoBlock = String(data, utf8Charset)
            Log.d(TAG, "Info block: $infoBlock")
            scanCollector.infoBlocks.add(infoBlock)
        }
        return -1

    }

    companion object {
        private const val TAG = "ScanCommand"
    }
}
