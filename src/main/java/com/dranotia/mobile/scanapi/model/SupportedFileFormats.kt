/*
 * Models the scan_file setting as one nullable Byte per file format, with Moshi @Json names
 * mapping the "<Unknown>" and "Secure PDF" keys. The companion's DEFAULT sets JPEG, PNG and TEXT
 * to 1 and every other format to 0. Because this is a data class, copy() can derive variants from
 * DEFAULT.
 */
package com.dranotia.mobile.scanapi.model

import com.squareup.moshi.Json
import scan.ScanSetting
import scan.ScanSettingKey

@ScanSettingKey(name = "scan_file")
data class SupportedFileFormats(
        @Json(name = "<Unknown>")
        val Unknown: Byte?,
        val CSV: Byte?,
        val DOCX: Byte?,
        val JPEG: Byte?,
        val PDF: Byte?,
        val PNG: Byte?,
        val PXM: Byte?,
        val RAW: Byte?,
        val RTF: Byte?,
        @Json(name = "Secure PDF")
        val SecurePDF: Byte?,
        val TEXT: Byte?,
        val TIFF: Byte?,
        val XPS: Byte?
) : ScanSetting{
    companion object{
        val DEFAULT:SupportedFileFormats = SupportedFileFormats(
                Unknown = 0,
                CSV = 0,
                DOCX = 0,
                JPEG = 1,
                PDF = 0,
                PNG = 1,
                PXM = 0,
                RAW = 0,
                RTF = 0,
                SecurePDF = 0,
                TEXT = 1,
                TIFF = 0,
                XPS = 0)
    }
}
