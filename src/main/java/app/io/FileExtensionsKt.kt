/*
 * Yields the text after the last dot in the name, so "a.tar.gz" gives "gz"; names without a dot
 * give an empty string.
 */
package app.io

import java.io.File

val File.extension: String
    get() = name.substringAfterLast('.', "")
