/*
 * Copies each source file as a numbered page into filesDir/scan/documentName, then zips those
 * copies into documentName.zip in the same folder and returns it. A FileOutputStream failure
 * throws FileNotFoundException, while errors inside the loop are logged and the possibly partial
 * zip is still returned.
 */
package app.scan2

import android.content.Context
import android.util.Log
import fileutil.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipFileUtil {
    @Throws(FileNotFoundException::class)
    fun zipDocumentFiles(
        context: Context,
        filePaths: List<String>,
        documentName: String,
        documentExtension: String
    ): File {
        // Create folder if not present
        val folder: File = File(context.filesDir, "scan" + File.separator + documentName)
        if (!folder.exists()) {
            folder.mkdirs()
        }

        val zipFile = File(folder, "$documentName.zip")
        val fileOutputStream = FileOutputStream(zipFile)
        val newZipOutputStream = ZipOutputStream(fileOutputStream)

        try {
            var count = 1
            filePaths.forEach { path ->
                val file = File(path)
                // Pages are numbered from 1 in list order, for example report-1.jpg and
                // report-2.jpg; the counter advances even when a page is skipped.
                val pageFile =
                    FileUtils.createFile(folder, "$documentName-${count++}." + documentExtension)
                if (pageFile != null && FileUtils.copyStream(FileInputStream(file), pageFile)) {
                    val newFile = File(pageFile.path)
                    FileInputStream(newFile).use { inputStream ->
                        newZipOutputStream.putNextEntry(ZipEntry(newFile.name))
                        val b = ByteArray(1024)
                        var count = 0
                        // count starts at 0, so the first write is empty; the loop ends when read
                        // returns -1 at the end of the file.
                        while (count >= 0) {
                            newZipOutputStream.write(b, 0, count)
                            count = inputStream.read(b)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("ZipFileUtil", "zipFiles: Error while zipping files.", e.cause)
        } finally {
            // Closing the zip stream finishes the archive before the underlying file stream is
            // closed.
            newZipOutputStream.close()
            fileOutputStream.close()
        }

        return zipFile
    }

}
