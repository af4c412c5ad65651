/*
 * Collects scan job parameters into an immutable data class and provides a mutable Builder that
 * fills them in. A caller creates a Builder, whose constructor arguments supply the name, IP
 * address and file format, and optionally sets fields directly. It then calls applySetting any
 * number of times to copy ScanSetting values into six of the fields, and finally calls build to
 * take a snapshot. Later settings overwrite earlier ones, and the Builder can be changed and built
 * again. When Moshi reads or writes the class, its @Json annotations give edgeToEdge and keepAlive
 * the lowercase keys edgetoedge and keepalive.
 */
package com.dranotia.mobile.scanapi.model

import android.util.Log
import com.squareup.moshi.Json
import scan.ScanSetting

/**
 * Silences lint warnings about property names such as blankpagesuppress and hostOS, which do not
 * follow the usual camel-case style.
 */
@Suppress("PropertyName")
data class ScanProfile(
        val accessControl: String?,
        val archivalPdf: Byte?,
        val archivalPdfVersion: String?,
        val autoChromaSensitivity: Byte?,
        val autoColor: Byte?,
        val autoCoverageSensitivity: Byte?,
        val backgroundRemoval: Byte?,
        val blankpagesuppress: Byte?,
        val colorBalanceBlue: Byte?,
        val colorBalanceGreen: Byte?,
        val colorBalanceRed: Byte?,
        val colorDropout: Byte?,
        val colorDropoutBlue: Byte?,
        val colorDropoutGreen: Byte?,
        val colorDropoutRed: Byte?,
        val colorDropoutThreshold: Byte?,
        val colorTemperature: Byte?,
        val compression: String?,
        val connectionTimeoutSeconds: Byte?,
        val contentType: String?,
        val contrast: Byte?,
        val customHeight: Byte?,
        val customWidth: Byte?,
        val darkness: Byte?,
        val defaultResponseTimeoutSeconds: Short?,
        val defaultScanDirectory: String?,
        val documentSource: String?,
        @Json(name = "edgetoedge")
        val edgeToEdge: Byte?,
        val fileFormat: Byte?,
        val flags: String?,
        val hostId: String?,
        val hostOS: String?,
        val imageComposition: Any?,
        val ipAddress: String,
        val jobBuild: Byte?,
        val jpegQuality: Byte?,
        @Json(name = "keepalive")
        val keepAlive: String?,
        val mediaSize: Any?,
        val mirrorImage: String?,
        val multipleUse: Byte?,
        val name: String,
        val negativeImage: Byte?,
        val numberOfPagesToScan: Byte?,
        val offsetX: Short?,
        val offsetY: Short?,
        val onePromptAtATime: Short?,
        val optionsId: String?,
        val orientation: Any?,
        val pdfPassword: String?,
        val pdfVersion: String?,
        val permanentHostProfile: Short?,
        val profileAppletId: String?,
        val profileName: String?,
        val profileType: String?,
        val resolution: Int?,
        val rotationDeferred: Byte?,
        val scanDuplex: Any?,
        val scanPreview: Byte?,
        val scanRecovery: Byte?,
        val scanSource: Any,
        val searchablePdf: Byte?,
        val shadowDetail: Byte?,
        val sharpness: Byte?,
        val shortcutId: Byte?,
        val tcpPort: Int,
        val universalHeight: Short?,
        val universalWidth: Short?,
        val username: String?,
        val version: Short?,
        val netmask: String,
        val printerIp: String
) {
    // The companion declares nothing, but it gives ScanProfile.Companion a receiver that extension
    // functions can use.
    companion object

    // The constructor arguments only seed name, ipAddress and fileFormat, so a Builder made with
    // no arguments already has a usable name, address and a fileFormat of 1.
    class Builder constructor(jobName: String = "LMP3X Scan Profile", addr: String = "10.194.191.207", format : Byte? = 1) {
        /**
         * Every field is a public var that callers may set before build. Fields not noted
         * otherwise start as null, and build passes that null straight into the profile.
         */
        var accessControl: String? = null
        var archivalPdf: Byte? = null
        var archivalPdfVersion: String? = null
        var autoChromaSensitivity: Byte? = null
        var autoColor: Byte? = null
        var autoCoverageSensitivity: Byte? = null
        var backgroundRemoval: Byte? = null
        var blankpagesuppress: Byte? = null
        var colorBalanceBlue: Byte? = null
        var colorBalanceGreen: Byte? = null
        var colorBalanceRed: Byte? = null
        var colorDropout: Byte? = null
        var colorDropoutBlue: Byte? = null
        var colorDropoutGreen: Byte? = null
        var colorDropoutRed: Byte? = null
        var colorDropoutThreshold: Byte? = null
        var colorTemperature: Byte? = null
        /**
         * Compression starts as the string "JPEG" rather than null, so a profile built without
         * changes always names a compression.
         */
        var compression: String? = "JPEG"
        var connectionTimeoutSeconds: Byte? = null
        var contentType: String? = null
        var contrast: Byte? = null
        var customHeight: Byte? = null
        var customWidth: Byte? = null
        var darkness: Byte? = null
        var defaultResponseTimeoutSeconds: Short? = null
        var defaultScanDirectory: String? = null
        var documentSource: String? = null
        var edgeToEdge: Byte? = null
        var fileFormat: Byte? = format
        var flags: String? = null
        var hostId: String? = null
        var hostOS: String? = null
        var imageComposition: Any? = null
        var ipAddress: String = addr
        var jobBuild: Byte? = null
        var jpegQuality: Byte? = null
        /**
         * The keep-alive flag is stored as the string "false", not as a Boolean.
         */
        var keepAlive: String? = "false"
        var mediaSize: Any? = null
        var mirrorImage: String? = null
        /**
         * Starts at 0 rather than null, unlike most of the Byte fields.
         */
        var multipleUse: Byte? = 0
        var name: String = jobName
        var negativeImage: Byte? = null
        var numberOfPagesToScan: Byte? = null
        var offsetX: Short? = null
        var offsetY: Short? = null
        var onePromptAtATime: Short? = null
        var optionsId: String? = null
        var orientation: Any? = null
        var pdfPassword: String? = null
        var pdfVersion: String? = null
        var permanentHostProfile: Short? = null
        var profileAppletId: String? = null
        var profileName: String? = null
        var profileType: String? = null
        /**
         * Starts at 150 and is replaced only by a "scan_resolution" setting or a direct
         * assignment.
         */
        var resolution: Int? = 150
        var rotationDeferred: Byte? = null
        /**
         * Typed Any so applySetting can store whatever object a ScanSetting carries. It starts as
         * the Int 0.
         */
        var scanDuplex: Any? = 0
        var scanPreview: Byte? = null
        var scanRecovery: Byte? = null
        /**
         * This field is non-null Any, and the default of 0 guarantees build always has a value to
         * pass.
         */
        var scanSource: Any = 0
        var searchablePdf: Byte? = null
        var shadowDetail: Byte? = null
        var sharpness: Byte? = null
        var shortcutId: Byte? = null
        /**
         * Stays 0 unless the caller assigns a port, because nothing else in the Builder sets it.
         */
        var tcpPort: Int = 0
        var universalHeight: Short? = null
        var universalWidth: Short? = null
        var username: String? = null
        var version: Short? = null
        /**
         * The default netmask applies whenever the caller does not assign one.
         */
        var netmask: String = "255.255.0.0"
        /**
         * Starts empty and is passed through to the profile unchanged if never set.
         */
        var printerIp: String = ""

        /**
         * Copies one named setting into the matching field. For example, a setting with name
         * "scan_resolution" and value 300 sets resolution to 300 and leaves everything else
         * untouched.
         */
        fun applySetting(setting: ScanSetting) {
            // A setting whose value is null is dropped before the name is checked, so it neither
            // clears the field nor logs a warning.
            val value = setting.value ?: return
            // Names must match exactly. An unknown name only logs a warning under the tag
            // "ScanProfile" and changes nothing. The "scan_resolution" branch casts the value to
            // Int, so a value of any other type throws ClassCastException instead of being logged.
            when (setting.name) {
                "scan_type" -> imageComposition = value
                "scan_source" -> scanSource = value
                "scan_orientation" -> orientation = value
                "scan_media" -> mediaSize = value
                "scan_binding" -> scanDuplex = value
                "scan_resolution" -> resolution = value as Int
                else -> Log.w("ScanProfile", "Unsupported setting: ${setting.name}")
            }
        }

        /**
         * Passes every Builder field positionally into the primary constructor without validating
         * any of them. The argument order must track the constructor's parameter order exactly,
         * because swapping two fields of the same type, such as the many Byte? ones, would still
         * compile but would put each value in the wrong property.
         */
        fun build(): ScanProfile {
            return ScanProfile(
                    accessControl,
                    archivalPdf,
                    archivalPdfVersion,
                    autoChromaSensitivity,
                    autoColor,
                    autoCoverageSensitivity,
                    backgroundRemoval,
                    blankpagesuppress,
                    colorBalanceBlue,
                    colorBalanceGreen,
                    colorBalanceRed,
                    colorDropout,
                    colorDropoutBlue,
                    colorDropoutGreen,
                    colorDropoutRed,
                    colorDropoutThreshold,
                    colorTemperature,
                    compression,
                    connectionTimeoutSeconds,
                    contentType,
                    contrast,
                    customHeight,
                    customWidth,
                    darkness,
                    defaultResponseTimeoutSeconds,
                    defaultScanDirectory,
                    documentSource,
                    edgeToEdge,
                    fileFormat,
                    flags,
                    hostId,
                    hostOS,
                    imageComposition,
                    ipAddress,
                    jobBuild,
                    jpegQuality,
                    keepAlive,
                    mediaSize,
                    mirrorImage,
                    multipleUse,
                    name,
                    negativeImage,
                    numberOfPagesToScan,
                    offsetX,
                    offsetY,
                    onePromptAtATime,
                    optionsId,
                    orientation,
                    pdfPassword,
                    pdfVersion,
                    permanentHostProfile,
                    profileAppletId,
                    profileName,
                    profileType,
                    resolution,
                    rotationDeferred,
                    scanDuplex,
                    scanPreview,
                    scanRecovery,
                    scanSource,
                    searchablePdf,
                    shadowDetail,
                    sharpness,
                    shortcutId,
                    tcpPort,
                    universalHeight,
                    universalWidth,
                    username,
                    version,
                    netmask,
                    printerIp
            )
        }
    }
}
