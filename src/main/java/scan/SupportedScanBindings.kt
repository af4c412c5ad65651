/*
 * Scan binding setting whose simplex, shortedge and longedge values default to 0, 1 and 2.
 */
package scan

@ScanSettingKey(name = "scan_binding")
data class SupportedScanBindings(
    val simplex: Any = 0,
    val shortedge: Any? = 1,
    val longedge: Any? = 2
) : ScanSetting {

    companion object
}
