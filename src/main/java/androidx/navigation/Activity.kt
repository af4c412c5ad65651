package androidx.navigation

import android.app.Activity

/**
 * Function to return nav controller from [Activity].
 */
fun Activity.findNavController(viewId: Int): NavController {
    // Throws if no NavController is found for viewId in this Activity.
    return Navigation.findNavController(this, viewId)
}
