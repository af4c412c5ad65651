/*
 * Holds one access code record whose only readable values are the code, shown in grouped form, and
 * its duration. The constructor takes no arguments and every field is a private val with a fixed
 * initial value. The class itself therefore never changes them from those defaults. equals and
 * hashCode use all eight fields, so two records are equal only when every field matches.
 */
package app.print

class FederatedAccessCode(
) {

    private val uuid: String? = null

    private val userIdentityId: String? = null

    private val accessCode: String = ""

    private val creationTime: String = ""

    private val organizationId: String? = null

    private val accessCodeDuration: Int = 0

    private val deviceAddress: String? = null

    private val deviceHostname: String? = null

    // A six-character code is shown as two groups of three, e.g. "123-456"
    val formattedAccessCode : String
        get() {
            // Any other length passes through unchanged. A seven-character "ABCDEFG" stays as it
            // is, and the empty default stays empty.
            if (accessCode.length == 6)
                return accessCode.substring(0, 3) + "-" + accessCode.substring(3)
            return accessCode
        }

    /**
     * Exposes the private duration; it is 0 unless the field is filled in after construction.
     */
    fun getAccessCodeDuration(): Int {
        return accessCodeDuration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is FederatedAccessCode) {
            return false
        }

        if (this.uuid != other.uuid) return false
        if (this.userIdentityId != other.userIdentityId) return false
        if (this.accessCode != other.accessCode) return false
        if (this.creationTime != other.creationTime) return false
        if (this.organizationId != other.organizationId) return false
        if (this.accessCodeDuration != other.accessCodeDuration) return false
        if (this.deviceAddress != other.deviceAddress) return false
        if (this.deviceHostname != other.deviceHostname) return false

        return true
    }

    /**
     * Combines all eight fields in the same order as equals, adding 0 for each null and
     * multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (userIdentityId?.hashCode() ?: 0)
        result = 31 * result + accessCode.hashCode()
        result = 31 * result + creationTime.hashCode()
        result = 31 * result + (organizationId?.hashCode() ?: 0)
        result = 31 * result + accessCodeDuration.hashCode()
        result = 31 * result + (deviceAddress?.hashCode() ?: 0)
        result = 31 * result + (deviceHostname?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the raw accessCode, not the grouped formattedAccessCode.
        return "FederatedAccessCode(uuid=$uuid, userIdentityId=$userIdentityId, accessCode=$accessCode, creationTime=$creationTime, organizationId=$organizationId, accessCodeDuration=$accessCodeDuration, deviceAddress=$deviceAddress, deviceHostname=$deviceHostname)"
    }
}
