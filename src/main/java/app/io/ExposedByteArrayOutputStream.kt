/*
 * Subclass whose getBuffer returns the stream's internal array itself, which may be longer than
 * the bytes written.
 */
package app.io

import java.io.ByteArrayOutputStream

private class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer() = this.buf
}
