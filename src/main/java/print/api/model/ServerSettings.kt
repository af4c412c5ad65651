/*
 * Holds five independent Boolean flags, all required because none of them has a default value.
 */
package print.api.model

data class ServerSettings(
    val delegatorsEnabled: Boolean,
    val policiesEnabled: Boolean,
    val quotaEnabled: Boolean,
    val serverReleaseEnabled: Boolean,
    val thirdPartyReleaseEnabled: Boolean
)
