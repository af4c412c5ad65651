package app.print5

import com.google.gson.annotations.SerializedName

/**
 * Filled by Gson through the no-arg constructor, so the flags stay false when their keys are
 * missing.
 */
class DomainConfig {
    @SerializedName("multiDomainSupport")
    var multiDomainSupport = false
        private set

    @SerializedName("mobileMultiDomainSupport")
    private var mobileMultiDomainSupport = false

    /**
     * Whether the server offers its domains to the mobile app.
     */
    fun isEnabled(): Boolean = mobileMultiDomainSupport

    /**
     * Throws on read if the JSON had no "domains" key, because Gson then leaves it unset.
     */
    @SerializedName("domains")
    lateinit var domains: List<String>
}
