/*
 * Models the scan_orientation setting. Moshi maps JSON keys "0" and "1" to portrait and landscape,
 * which both default to strings.
 */
package com.dranotia.mobile.scanapi.model

import com.squareup.moshi.Json
import scan.ScanSetting
import scan.ScanSettingKey

@ScanSettingKey(name = "scan_orientation")
data class SupportedOrientations(
        @Json(name = "0")
        val portrait: Any = "PORTRAIT",
        @Json(name = "1")
        val landscape: Any? = "LANDSCAPE"
) : ScanSetting{
    companion object

}
