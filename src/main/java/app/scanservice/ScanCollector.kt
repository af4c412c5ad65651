/*
 * Runs as a thread that accepts one printer connection, skips a two-byte header, opens an output
 * file through the listener, then reads 18-byte command records and dispatches each by name to a
 * handler from a static table. Handlers get the collector itself, sharing its stream, output file
 * and counters. A handler result of -1 continues the loop; any other value ends the run. Every
 * exit closes the streams and both sockets, then passes the recorded exception, or null, to
 * onScanError.
 */
package app.scanservice

import android.util.Log
import app.scan3.CloseCommand
import app.scan3.FinishCommand
import app.scan3.InfoCommand
import app.scan3.LpfixCommand
import app.scan3.NoopCommand
import app.scan3.ScanWriteCommand
import app.scan3.StatusCommand
import errors.ScanException
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.nio.charset.Charset

class ScanCollector(serverSocket: ServerSocket, listener: ScanListener?) :
    Thread() {
    val serverSocket: ServerSocket = serverSocket

    var scanListener: ScanListener? = listener

    var clientSocket: Socket? = null
        private set

    var input: DataInputStream? = null
        private set

    var out: ScanFile? = null

    /**
     * Number of bytes read by the last read.
     */
    var bytesReceived: Int = 0

    val infoBlocks: MutableList<String> = ArrayList<String>()

    /**
     * Stays null on normal ends, interruption and SocketException; set on timeout, unknown command
     * or other failures.
     */
    private var exception: ScanException? = null

    /**
     * Accepts one printer connection and dispatches its commands until a handler
     * finishes, then closes everything and reports the error (if any) to the listener.
     */
    private fun receive(): Int {
        try {
            // Applies to accept() as well, so with no connection within 60 s a
            // SocketTimeoutException ends the run with code 3.
            serverSocket.setSoTimeout(DATA_READ_TIMEOUT)
            clientSocket = serverSocket.accept()
            if (clientSocket == null) {
                throw RuntimeException("Could not get a hold of client receiver socket")
            }
            clientSocket?.setSoTimeout(DATA_READ_TIMEOUT)
            input = DataInputStream(BufferedInputStream(clientSocket?.getInputStream()))
            /* skip the two-byte header */
            val intToRead = 2
            // A stream that ends early throws EOFException, which falls to the generic catch and
            // returns 1.
            input!!.readFully(ByteArray(intToRead), 0, intToRead)
            bytesReceived = intToRead

            out = openNewFile()

            do {
                val buf = ByteArray(18)
                input?.readFully(buf, 0, buf.size)
                bytesReceived = buf.size

                // Example: a record starting "BLOCK=" gives end 5 and key "BLOCK"; a record with
                // neither '=' nor space keeps all 18 characters as key, which matches no
                // registered name.
                val code = String(buf, 0, buf.size, Charset.forName("UTF-8"))

                /*
                 * The command name ends at the first '=' or space.
                 */
                val end = code.indexOfAny("= ".toCharArray())
                var fieldCode = if (-1 == end) code else code.substring(0, end)

                val command = COMMANDS.get(fieldCode) ?: run {
                        exception = ScanException(
                            1,
                            "Unrecognized command: $code from printer"
                        )
                        return 1
                    }

                // -1 means keep reading; the loop also stops, returning 2, if bytesReceived is no
                // longer positive after the handler.
                val status: Int = command.execute(this, code)
                if (-1 != status) {
                    return status
                }
                // Interruption becomes a SocketException, so the run ends with code 2 and no
                // recorded error.
                if (Thread.currentThread().isInterrupted()) {
                    throw SocketException()
                }
            } while (bytesReceived > 0)
            return 2
        } catch (se: SocketTimeoutException) {
            exception = ScanException(
                3, "socket timed out",
                se
            )
            return 3
        } catch (se: SocketException) {
            return 2
        } catch (e: Exception) {
            exception = ScanException(
                1, "Unable to receive scan data",
                e
            )
            return 1
        } finally {
            try {
                // Closing stops at the first close that throws; that error is kept only if none
                // was recorded before.
                try {
                    out?.close()
                    input?.close()
                    clientSocket?.close()
                    serverSocket.close()
                } catch (e: Exception) {
                    if (null == exception) {
                        exception = ScanException(1, e)
                    }
                }
            } finally {
                // Runs on every exit, including success, so listeners must accept a null argument.
                scanListener?.onScanError(exception)
            }
        }
    }


    /**
     * Throws RuntimeException when there is no listener or it returns no file; truncates the file
     * to empty, closing it again if truncation fails.
     */
    @Throws(IOException::class)
    fun openNewFile(): ScanFile {
        val listener = scanListener ?: throw RuntimeException("openNewFile() -- No handler")
        val file = listener.createOutputFile() ?: throw RuntimeException("openNewFile() -- Unable to create file")
        val scanOut = ScanFile(file)
        try {
            scanOut.setLength(0)
        } catch (e: IOException) {
            try {
                scanOut.close()
            } catch (closeError: IOException) {
                // Ignored: the original failure is rethrown below.
            }
            throw e
        }
        Log.i("ScanCollector", "Scan output file created: " + scanOut.file.absolutePath)
        return scanOut
    }

    /**
     * The result code of receive() is discarded; callers see the outcome only through onScanError.
     */
    override fun run() {
        receive()
    }

    companion object {
        private const val DATA_READ_TIMEOUT = 60 * 1000

        /**
         * Static and shared by all instances; keys must match the command prefix exactly, case
         * included.
         */
        private val COMMANDS: MutableMap<String, ScanCommand> = HashMap<String, ScanCommand>()

        init {
            // commands
            COMMANDS.put("BLOCK", ScanWriteCommand())
            COMMANDS.put("NEWFILE", FinishCommand())
            COMMANDS.put("JOBDONE", CloseCommand())
            COMMANDS.put("LINFO", InfoCommand())
            COMMANDS.put("JOBCANCEL", StatusCommand())
            COMMANDS.put("JOBOVERWRITTEN", NoopCommand())
            COMMANDS.put("LPFIX", LpfixCommand())
        }
    }
}
