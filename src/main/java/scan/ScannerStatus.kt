package scan

/**
 * Data-class equality compares both the ADF status and the scanner state.
 */
data class ScannerStatus(
    private val adfStatus: AdfStatus,
    private val status: ScannerState) {
    fun getAdfStatus(): AdfStatus {
        return adfStatus
    }
    fun getStatus() : ScannerState {
        return (status);
    }
}
