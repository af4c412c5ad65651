/*
 * Static binders that each read the current uiState.errorMsg once and set a button, title, message
 * or illustration from it. Matching is by Message equality against the ErrorCodes values, so a new
 * error code needs a branch in each binder or it falls to the else arm. The views do not follow
 * later state changes on their own, so each binder must be called again when the state changes.
 */
package app.scan2

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.resources6.R
import app.resources6.ScanViewModel

object ScanStatusBindings {

    /** Bind the button state based on the current ViewModel state */
    @JvmStatic
    fun bindButton(button: Button, model: ScanViewModel) {
        val uiState = model.uiState.value
        when (uiState.errorMsg) {
            // Only noScanner, noNetwork and scannerUnavailable keep the button, and the last two
            // share one label; any other state hides the button.
            ErrorCodes.noScanner -> button.text = button.context.getString(R.string.no_scanner_button)
            ErrorCodes.noNetwork,
            ErrorCodes.scannerUnavailable -> button.text = button.context.getString(R.string.no_network_button)
            else -> button.visibility = View.GONE
        }
    }

    /** Bind the primary message text */
    @JvmStatic
    fun bindMessage(textView: TextView, model: ScanViewModel) {
        val uiState = model.uiState.value
        when (uiState.errorMsg) {
            ErrorCodes.noSelectedDevice -> textView.text = textView.context.getString(R.string.no_device_message)
            ErrorCodes.noScanner -> textView.text = textView.context.getString(R.string.no_scanner_message)
            ErrorCodes.noNetwork -> textView.text = textView.context.getString(R.string.no_network_message)
            ErrorCodes.scannerUnavailable -> textView.text = textView.context.getString(R.string.unavailable_scanner_message)
            ErrorCodes.noScanCapability -> {
                // A null scanDevice or a null value counts as false here, which selects the sfp
                // text over the mfp text.
                val hasScanner = model.scanDevice?.value?.hasScanner() == true
                textView.text = textView.context.getString(
                    if (hasScanner) R.string.disabled_mfp_scanner_message else R.string.disabled_sfp_scanner_message
                )
            }

            else -> {
                // Any state not matched above shows the generic error text.
                textView.text = textView.context.getString(R.string.error_message)
            }
        }
    }

    /** Bind the title text */
    @JvmStatic
    fun bindTitle(textView: TextView, model: ScanViewModel) {
        val uiState = model.uiState.value
        when (uiState.errorMsg) {
            ErrorCodes.noSelectedDevice -> textView.text = textView.context.getString(R.string.no_device_title)
            ErrorCodes.noScanner -> textView.text = textView.context.getString(R.string.no_scanner_title)
            ErrorCodes.noNetwork -> textView.text = textView.context.getString(R.string.no_network_title)
            ErrorCodes.scannerUnavailable -> textView.text = textView.context.getString(R.string.unavailable_scanner_title)
            ErrorCodes.noScanCapability -> {
                // Uses the same scanner check as bindMessage, so the title and the message pick
                // the same mfp or sfp pair.
                val hasScanner = model.scanDevice?.value?.hasScanner() == true
                textView.text = textView.context.getString(
                    if (hasScanner) R.string.disabled_mfp_scanner_title else R.string.disabled_sfp_scanner_title
                )
            }

            else -> {
                textView.text = textView.context.getString(R.string.error_title)
            }
        }
    }

    /** Bind the illustration image */
    @JvmStatic
    fun bindImage(imageView: ImageView, model: ScanViewModel) {
        val uiState = model.uiState.value
        when (uiState.errorMsg) {
            ErrorCodes.noSelectedDevice -> imageView.setImageResource(R.drawable.no_device)
            ErrorCodes.noNetwork -> imageView.setImageResource(R.drawable.no_network)
            ErrorCodes.noScanner -> imageView.setImageResource(R.drawable.missing_device)
            // noScanCapability has no image of its own and, like any unmatched state, shows
            // printer_unavailable.
            ErrorCodes.scannerUnavailable -> imageView.setImageResource(R.drawable.printer_unavailable)
            else -> imageView.setImageResource(R.drawable.printer_unavailable)
        }
    }
}
