package preview

import android.os.Bundle

/**
 * The arguments of ScanPreviewFragment in the scan navigation graph: the page files to show.
 */
data class ScanPreviewFragmentArgs(val filePaths: Array<String>) {
    fun toBundle(): Bundle = Bundle().apply { putStringArray("filePaths", filePaths) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanPreviewFragmentArgs {
            bundle.classLoader = ScanPreviewFragmentArgs::class.java.classLoader
            val filePaths = bundle.getStringArray("filePaths")
                ?: throw IllegalArgumentException("Required argument \"filePaths\" is missing and does not have an android:defaultValue")
            return ScanPreviewFragmentArgs(filePaths)
        }
    }
}
