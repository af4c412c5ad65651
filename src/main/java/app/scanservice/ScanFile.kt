/*
 * Opens a file read-write as a RandomAccessFile and keeps the File for path reporting.
 */
package app.scanservice

import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile

class ScanFile : RandomAccessFile {
    val file: File

    @Throws(FileNotFoundException::class)
    constructor(file: File) : super(file, "rw") {
        this.file = file
    }
}
