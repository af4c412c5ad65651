/*
 * Turns a ScanException into a non-cancelable OkDialogFragment. The error code picks the title and
 * message strings, which are packed into the fragment's arguments Bundle, and a button listener
 * wires in the optional callbacks.
 */
package app.scan2

import android.content.Context
import android.os.Bundle
import app.dialog.BaseDialogFragment
import app.dialog.OkDialogFragment
import app.resources6.R
import scan.ScanCode
import errors.ScanException

object ErrorDialogFactory {
    fun createErrorDialog(
        context: Context,
        error: ScanException,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    ): OkDialogFragment {
        val title: String
        val msg: String
        // Only the busy-device and not-on-same-subnet codes get their own text; every other code
        // that ScanCode.fromOrdinal maps falls to the generic scan-failed strings.
        when (ScanCode.fromOrdinal(error.code)) {
            ScanCode.deviceBusy -> {
                title = context.getString(R.string.scan_device_busy_title)
                msg = context.getString(R.string.scan_device_busy_msg)
            }
            ScanCode.deviceNotOnSameSubnet -> {
                title = context.getString(R.string.scan_device_notOnSameSubnet_title)
                msg = context.getString(R.string.scan_device_notOnSameSubnet_msg)
            }
            else -> {
                title = context.getString(R.string.scan_failed_title)
                msg = context.getString(R.string.scan_failed_msg)
            }
        }
        return OkDialogFragment.newInstance(Bundle().apply {
            putString("TITLE", title)
            putString("MESSAGE", msg)
            putString("POSITIVE_BTN", context.getString(R.string.scan_failed_button))
            putBoolean("ISCANCELABLE", false)
        }).also {
            it.setButtonListener(object : BaseDialogFragment.ButtonListener {
                override fun onPositiveClicked() {
                    // The caller's callback runs before the dialog dismisses itself.
                    onPositive?.invoke()
                    it.dismiss()
                }

                // The negative path only runs the callback and leaves the dialog open.
                override fun onNegativeClicked() {
                    onNegative?.invoke()
                }
            })
        }
    }
}
