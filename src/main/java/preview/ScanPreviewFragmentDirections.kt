package preview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources6.NavActionIds

/**
 * The actions that leave ScanPreviewFragment in the scan navigation graph.
 */
class ScanPreviewFragmentDirections private constructor() {
    companion object {
        @JvmStatic
        fun actionScanPreviewFragmentToScanOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(NavActionIds.action_ScanPreviewFragment_to_ScanOptionsFragment)
    }
}
