/*
 * Patches bytes already in the scan file. It reads a block of the named size from the input and
 * applies its whitespace-separated tokens to out. OFFSET tokens move the file position, END tokens
 * are skipped, and every other token is a hex byte written at the current position. The block is
 * read even when no output is open.
 */
package app.scan3

import android.util.Log

import app.scanservice.ScanCollector
import app.scanservice.ScanCommand
import app.scanservice.ScanFile

import java.io.IOException
import java.nio.charset.Charset
import java.util.StringTokenizer

class LpfixCommand : ScanCommand {

    @Throws(IOException::class)
    override fun execute(scanCollector: ScanCollector, command: String): Int {
        // Uses the same six-digit decimal size field as the other block commands.
        val commandArgs = command.substring(command.indexOf("=") + 1, command.indexOf("=") + 1 + 6)
        val blockSize = commandArgs.toInt()
        Log.d(TAG, "LPFIX Block size = $blockSize")
        val data = ByteArray(blockSize)
        scanCollector.input?.let {
            it.readFully(data)
            scanCollector.bytesReceived = blockSize
            scanCollector.out?.let { scanFile ->
                applyChanges(data, scanFile)
            }

        }
        return -1
    }

    // Fix scan file according to the changes list
    @Throws(IOException::class)
    private fun applyChanges(data: ByteArray, scanFile: ScanFile) {
        val utf8Charset: Charset = Charset.forName("UTF-8")
        val dataBlock = String(data, utf8Charset)
        val tokenizer = StringTokenizer(dataBlock)
        while (tokenizer.hasMoreTokens()) {
            val token: String = tokenizer.nextToken()
            if (token.startsWith(PTP_STR_OFFSET)) {
                val end = token.indexOf("=")
                if (end != -1) {
                    // Skips '=' and the two characters after it, then parses hex, so 'OFFSET=0x1A'
                    // gives 26. An OFFSET token without '=' is ignored.
                    val tmp: String = token.substring(end + 3)
                    val offset = tmp.toLong(HEX_RADIX)
                    Log.d(TAG, "File Offset = $offset")
                    // Offsets from 0 up to the file length, inclusive, are accepted; any other
                    // offset aborts the patch with IOException.
                    if (offset < 0 || offset > scanFile.length()) {
                        throw IOException("LPFIX offset $offset outside of scan file")
                    }
                    scanFile.seek(offset)
                }
            }
            else if (!token.startsWith(PTP_STR_END)) {
                // Each remaining token is hex, so 'FF' becomes 255 before it reaches writeByte; a
                // non-hex token throws NumberFormatException.
                val newByte = token.toLong(HEX_RADIX)
                Log.d(TAG, "Change byte = $newByte")
                scanFile.writeByte(newByte.toInt())
            }
        }
        // Once patching ends, the position is left at the file's length, not at the last patched
        // byte.
        scanFile.seek(scanFile.length())
    }

    companion object {
        private const val TAG = "ScanCommand"
        private const val PTP_STR_OFFSET = "OFFSET"
        private const val PTP_STR_END = "END"
        private const val HEX_RADIX = 16
    }
}
