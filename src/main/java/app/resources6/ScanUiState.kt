package app.resources6

import app.scan2.ActionMessage
import app.scan2.StatusMessage

/**
 * Scan UI state.
 */

data class ScanUiState(
    var isError: Boolean = false,
    var isLoading: Boolean = false,
    val isDeviceDataReady: Boolean = false,
    var errorMsg: StatusMessage? = StatusMessage(),
    var actionMsg: ActionMessage = ActionMessage()
)
