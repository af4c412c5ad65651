/*
 * Holds details of one organization. The only value readable from outside is the federated flag,
 * through isFederated. The no-argument constructor leaves every field at its initial value: null,
 * 0 or false. equals, hashCode and toString each cover all nine fields, so two instances are equal
 * only when every field matches.
 */
package app.print

class OrganizationDetails(){
    private val id: String? = null
    private val parentId: String? = null
    private val name: String? = null
    private val slug: String? = null
    private val parentName: String? = null
    private val userCount: Long = 0L
    private val groupCount: Int = 0
    private val childCount: Int = 0
    private val federated: Boolean = false
    /**
     * Returns false unless the field is set after construction, since its initializer is false.
     */
    fun isFederated (): Boolean {
        return federated
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is OrganizationDetails) {
            return false
        }

        if(this.id != other.id) return false
        if(this.parentId != other.parentId) return false
        if(this.name != other.name) return false
        if(this.slug != other.slug) return false
        if(this.parentName != other.parentName) return false
        if(this.userCount != other.userCount) return false
        if(this.groupCount != other.groupCount) return false
        if(this.childCount != other.childCount) return false
        if(this.federated != other.federated) return false

        return true

    }

    /**
     * The same nine fields as equals, in the same order. Null strings add 0 and federated adds 1
     * or 0, so a default instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (parentName?.hashCode() ?: 0)
        result = 31 * result + userCount.hashCode()
        result = 31 * result + groupCount.hashCode()
        result = 31 * result + childCount.hashCode()
        result = 31 * result + (if (federated) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Prints every private field, which is the only way their values show outside the class.
        return "OrganizationDetails(id=$id, parentId=$parentId, name=$name, slug=$slug, parentName=$parentName, userCount=$userCount, groupCount=$groupCount, childCount=$childCount, federated=$federated)"
    }
}
