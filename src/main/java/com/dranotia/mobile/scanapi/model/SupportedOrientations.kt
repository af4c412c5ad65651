package com.dranotia.mobile.scanapi.model

import json.adapters.FieldAlias
import scan.ScanSetting
import scan.ScanSettingKey

/**
 * Portrait is non-nullable, so only landscape may be null.
 */
@ScanSettingKey(name = "scan_orientation")
data class SupportedOrientations(
        @FieldAlias(name = "0")
        val portrait: Any = "PORTRAIT",
        @FieldAlias(name = "1")
        val landscape: Any? = "LANDSCAPE"
) : ScanSetting{
    companion object

}
