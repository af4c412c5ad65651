package app.resources6

import app.scan2.ActionMessage
import app.scan2.Message

/**
 * Scan UI state.
 */

data class ScanUiState(
    var isError: Boolean = false,
    var isLoading: Boolean = false,
    val isDeviceDataReady: Boolean = false,
    var errorMsg: Message? = Message(),
    var actionMsg: ActionMessage = ActionMessage()
)
