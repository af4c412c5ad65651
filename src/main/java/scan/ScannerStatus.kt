/*
 * Groups the feeder status with the scanner's state flags, and data-class equality covers both.
 */
package scan

data class ScannerStatus(
    val adfStatus: AdfStatus,
    val status: ScannerState)
