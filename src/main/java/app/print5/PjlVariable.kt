/*
 * Gson-mapped triple of optional strings; the type field is private and has no accessor.
 */
package app.print5

import com.google.gson.annotations.SerializedName

data class PjlVariable(
    @SerializedName("type")
    private var type: String? = null,

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("accepted_values")
    var acceptedValues: String? = null
) {
}
