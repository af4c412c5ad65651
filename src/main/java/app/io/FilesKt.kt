/*
 * Reads a whole file into memory, closing the input stream afterwards.
 */
package app.io

import java.io.File
import java.io.InputStream

fun File.readBytes() = inputStream().use(InputStream::readBytes)
