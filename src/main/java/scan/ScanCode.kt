/*
 * Lists scanner result codes. fromOrdinal picks a constant by its position in the declaration, so
 * 0 gives success and 13 gives deviceBusy, and reordering the entries changes that mapping.
 */
package scan

enum class ScanCode {
    success,
    generalError,
    internalError,
    profileNotFound,
    maxProfilesReached,
    shortcutIdInUse,
    shortcutIdOutOfRange,
    missingRequiredParameters,
    propertyValueInvalid,
    profileNameInUse,
    propertyNotSupported,
    propertyConflict,
    insufficientResources,
    deviceBusy,
    profileParseError,
    deviceNotOnSameSubnet;

    companion object {
        /**
         * A null value, or any value outside 0..15, throws NoSuchElementException from first.
         */
        fun fromOrdinal(value: Int?): ScanCode =
            values().first { it.ordinal == value }
    }
}
