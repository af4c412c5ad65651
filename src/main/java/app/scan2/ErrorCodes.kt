/*
 * Defines the scan error Messages, each an id plus a key string, exposed through read-only
 * getters. ScanStatusBindings matches uiState.errorMsg against these values by data-class
 * equality, which compares both fields.
 */
package app.scan2

class ErrorCodes {
    companion object {
        private val NO_NETWORK = Message(1, "ERR.NO_NETWORK")
        val noNetwork get() = NO_NETWORK

        private val NO_SCANNER = Message(2, "ERR.NO_SCANNER")
        val noScanner get() = NO_SCANNER

        private val NO_SCAN_CAPABILITY = Message(3, "ERR.NO_SCAN_CAPABILITY")
        val noScanCapability get() = NO_SCAN_CAPABILITY

        private val NO_SELECTED_DEVICE = Message(4, "ERR.NO_SELECTED_DEVICE")
        val noSelectedDevice get() = NO_SELECTED_DEVICE

        private val SCANNER_UNAVAILABLE = Message(4, "ERR.SCANNER_UNAVAILABLE")
        val scannerUnavailable get() = SCANNER_UNAVAILABLE
    }
}
