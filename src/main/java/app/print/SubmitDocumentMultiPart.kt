/*
 * Holds the settings for one print job and turns each into an OkHttp RequestBody for a multipart
 * upload, with bodies built fresh on every call. Each field is wrapped as a plain text value with
 * the type "multipart/form-data". createFilePart instead sends the file itself under the form name
 * "file", typed by mimeType. No member assigns priority, email or asynchronous, so their bodies
 * carry 0, an empty string and "true". Set title before calling createTitleBody.
 */
package app.print

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

data class SubmitDocumentMultiPart(
    val file: File,
    val mimeType: String,
    val description: String,
    val copies: String,
    val duplex: String,
    val color: String,
    val nup: String
) {
    private var priority: Int = 0
    /**
     * Declared in the body rather than the constructor, so title is left out of equals, hashCode
     * and toString, and copy() resets it to "".
     */
    var title: String = ""
    private var email: String = ""
    private var asynchronous: Boolean = true
    fun createAsynchronousBody(): RequestBody {
        // Boolean.toString() gives "true" or "false" as the form value.
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), asynchronous.toString())
    }

    fun createPriorityBody(): RequestBody {
        // Only priorities 0 and 1 are sent as-is; anything else falls back to the default "0"
        val priorityLegacy = priority in setOf<Int>(0, 1)
        return when (priorityLegacy) {
            true -> RequestBody.create("multipart/form-data".toMediaTypeOrNull(), priority.toString())
            false -> RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "0")
        }
    }

    fun createTitleBody(): RequestBody {
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), title)
    }

    fun createEmailBody(): RequestBody {
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), email)
    }

    fun createFileBody(): RequestBody {
        // If mimeType cannot be parsed, toMediaTypeOrNull returns null and the file body goes out
        // with no content type.
        return RequestBody.create(mimeType.toMediaTypeOrNull(), file)
    }

    fun createFilePart(): MultipartBody.Part {
        // file.name is only the last segment of the path, so no directories reach the server in
        // the filename.
        return MultipartBody.Part.createFormData("file", file.name, createFileBody())
    }

    fun createDescriptionBody(): RequestBody {
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), description)
    }

    fun createCopiesBody(): RequestBody {
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), copies)
    }

    fun createDuplexBody(): RequestBody {
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), duplex)
    }

    fun createColorBody(): RequestBody {
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), color)
    }

    fun createNupBody(): RequestBody {
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), nup)
    }

    companion object
}
