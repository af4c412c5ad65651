package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An `ActivityResultContract` to request multiple permissions,
 * which in addition to creating the request intent also handles checks for existing permissions.
 *
 * Produces a mapping of permissions to grant status.
 */
class RequestMultiplePermissions
    : ResultContract<Array<String>, Map<String, Boolean>>() {

    companion object {
        /**
         * Create an intent to request for the runtime permissions.
         * The created intent includes the request permissions action
         * with the permissions extra
         * which denotes the [Array] of permissions to request.
         */
        fun createIntent(input: Array<String>) =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun createIntent(
        context: Context,
        input: Array<String>
    ): Intent {
        return createIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): Result<Map<String, Boolean>>? {
        // An empty request needs no launch, so it resolves at once to an empty map.
        if (input.isEmpty()) {
            return Result(emptyMap())
        }
        var allGranted = true
        // One permission not yet granted is enough to require launching, so the loop stops at the
        // first one found.
        for (s in input) {
            val granted = ContextCompat.checkSelfPermission(context, s) ==
                    PackageManager.PERMISSION_GRANTED
            if (!granted) {
                allGranted = false
                break
            }
        }
        if (allGranted) {
            // Every requested permission is already granted, so each maps to true and nothing is
            // launched; a permission listed twice becomes one key.
            val map: Map<String, Boolean> = input.associateWith { true }
            return Result(map)
        }
        // Returning null tells the caller to launch the intent from createIntent.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        // zip stops at the shorter array, so names without a grant result are dropped; a repeated
        // name keeps its last result.
        return permissions.asList().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }
}
