/*
 * Pairs optional feeder and flatbed MediaSizes as a "scan_size" setting, and compares and hashes
 * it by both.
 */
package scan

import com.dranotia.mobile.scanapi.model.MediaSizes

@ScanSettingKey(name = "scan_size")
class ScanSize(
    private val adf: MediaSizes?,
    private val flatbed: MediaSizes?,
) : ScanSetting {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanSize) return false

        if (this.adf != other.adf) return false
        if (this.flatbed != other.flatbed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adf.hashCode()
        result = 31 * result + flatbed.hashCode()
        return result
    }

    override fun toString(): String {
        return "SupportedMediaSizes(adf=${this.adf}, flatbed=${this.flatbed})"
    }

    companion object {
        /**
         * Built once, so getDefault returns this same shared instance on every call, with one
         * MediaSizes object used for both sides.
         */
        private val DEFAULT_SIZES = MediaSizes.Builder().build()
        private val DEFAULT = ScanSize(
            DEFAULT_SIZES,
            DEFAULT_SIZES
        )
        fun getDefault() = DEFAULT;
    }
}
