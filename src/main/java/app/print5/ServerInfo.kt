/*
 * Holds server feature flags, version strings and per-setting values read from JSON by Gson, which
 * fills the private fields by reflection using each SerializedName key. Fields missing from the
 * JSON keep their initial values: false for flags, "" for versions, and "unavailable" for the
 * copies, duplex, n-up, color, collation, title and description settings. A few values are read
 * out, either through public getters with private setters or through the two isSupports
 * properties.
 */
package app.print5

import com.google.gson.annotations.SerializedName

// Server capabilities and settings, deserialized by Gson from JSON.
class ServerInfo {

    /**
     * These Boolean fields compile to primitive booleans, so a JSON null leaves them false. Gson
     * also accepts a string here: "true" in any letter case gives true, and any other text gives
     * false.
     */
    @SerializedName("DELEGATORS_ENABLED")          private var supportsDelegators: Boolean                 = false
    @SerializedName("POLICIES_ENABLED")            private var supportsPolicies: Boolean                   = false
    @SerializedName("QUOTA_ENABLED")               private var supportsQuota: Boolean                      = false
    @SerializedName("SERVER_RELEASE_ENABLED")      private var supportsServerSoltaVio: Boolean         = false
    @SerializedName("THIRD_PARTY_RELEASE_ENABLED") private var supportsThirdParty: Boolean                 = false
    /**
     * The private set blocks writes from other classes, but Gson sets the field directly, so
     * deserialization still fills it.
     */
    @SerializedName("VERSION")                     var version: String                                     = ""
        private set
    @SerializedName("CAPABILITIES")                private var capabilities: String                        = ""
    @SerializedName("API")                         private var api: String                                 = ""
    @SerializedName("PRINT_RELEASE_API_VERSION")   var soltaVioApiVersion: String                      = ""
        private set
    @SerializedName("DOCUMENT_ACCOUNTING_API_VERSION") private var documentAccountingApiVersion: String    = ""
    @SerializedName("PRINT_SUBMISSION_API_VERSION") private var printSubmissionApiVersion: String          = ""
    @SerializedName("BUILD_NUMBER")                private var buildNumber: String                         = ""
    @SerializedName("REVISION")                    private var revision: String                            = ""
    /**
     * The non-empty default lets a caller tell a setting that is absent from the JSON apart from
     * one sent as an empty string.
     */
    @SerializedName("COPIES")                      private var serverSettingsForCopies: String             = "unavailable"
    @SerializedName("DUPLEX")                      private var serverSettingsForDuplex: String             = "unavailable"
    @SerializedName("NUP")                         var serverSettingsForNup: String                        = "unavailable"
        private set
    @SerializedName("COLOR")                       var serverSettingsForColor: String                      = "unavailable"
        private set
    @SerializedName("COLLATION")                   private var serverSettingsForCollation: String          = "unavailable"
    @SerializedName("TITLE")                       private var serverSettingsForTitle: String              = "unavailable"
    @SerializedName("DESCRIPTION")                 private var serverSettingsForDescription: String        = "unavailable"
    @SerializedName("CURRENT_VERSION")             var currentVersion: String                              = ""
        private set
    @SerializedName("SUPPORTED_VERSIONS")          private var supportedVersions: String                   = ""

    val isSupportsPolicies: Boolean get() = supportsPolicies
    val isSupportsServerSoltaVio: Boolean get() = supportsServerSoltaVio

}
