/*
 * Models the scan_media setting as one property per media size, with Moshi @Json names mapping
 * keys that contain spaces, such as "Book Original", onto Kotlin identifiers. The nested Builder
 * holds a mutable field for each property and presets eight of them, leaving the rest null.
 * build() copies every field into a new MediaSizes. Only A3 and Tabloid can be changed before
 * building, so every other value comes from its preset.
 */
package com.dranotia.mobile.scanapi.model

import com.squareup.moshi.Json
import scan.ScanSetting
import scan.ScanSettingKey

/**
 * Every property is typed Any or Any?, so the type does not limit what value a size may hold.
 * Letter is the only non-nullable one, so every construction must supply it.
 */
@ScanSettingKey(name = "scan_media")
data class MediaSizes(
        val A3: Any?,
        val A4: Any?,
        val A5: Any?,
        val A6: Any?,
        val Auto: Any?,
        val B4: Any?,
        val B5: Any?,
        @Json(name = "Book Original")
        val BookOriginal: Any?,
        @Json(name = "Business Card")
        val BusinessCard: Any?,
        @Json(name = "Custom 1")
        val Custom1: Any?,
        @Json(name = "Custom 2")
        val Custom2: Any?,
        @Json(name = "Custom 3")
        val Custom3: Any?,
        @Json(name = "Custom 4")
        val Custom4: Any?,
        @Json(name = "Custom 5")
        val Custom5: Any?,
        @Json(name = "Custom 6")
        val Custom6: Any?,
        val Executive: Any?,
        val Folio: Any?,
        val Hagaki: Any?,
        val Legal: Any?,
        val Letter: Any,
        val Mixed: Any?,
        val Oficio: Any?,
        @Json(name = "Photo 3x5")
        val Photo3x5: Any?,
        @Json(name = "Photo 4x6")
        val Photo4x6: Any?,
        val Statement: Any?,
        val Tabloid: Any?,
        val Universal: Any?
) : ScanSetting{

    companion object

    /***
     * Builds a [MediaSizes] with A3, A4, A5, A6, Legal, Letter, Oficio and Tabloid preset.
     */
    class Builder{
        /**
         * A3 through A6 are preset to their own property names, while Legal, Letter, Oficio and
         * Tabloid are preset to upper-case strings.
         */
        private var a3: Any? = "A3"
        private var a4: Any? = "A4"
        private var a5: Any? = "A5"
        private var a6: Any? = "A6"
        private var auto: Any? = null
        private var b4: Any? = null
        private var b5: Any? = null
        private var bookOriginal: Any? = null
        private var businessCard: Any? = null
        private var custom1: Any? = null
        private var custom2: Any? = null
        private var custom3: Any? = null
        private var custom4: Any? = null
        private var custom5: Any? = null
        private var custom6: Any? = null
        private var executive: Any? = null
        private var folio: Any? = null
        private var hagaki: Any? = null
        private var legal: Any? = "LEGAL"
        /**
         * Typed Any rather than Any? to match the non-null Letter property, so build() can pass it
         * without a null check.
         */
        private var letter: Any = "LETTER"
        private var mixed: Any? = null
        private var oficio: Any? = "OFICIO"
        private var photo3x5: Any? = null
        private var photo4x6: Any? = null
        private var statement: Any? = null
        private var tabloid: Any? = "TABLOID"
        private var universal: Any? = null

        /**
         * Returns Unit rather than the Builder, so setter calls cannot be chained. Passing null
         * leaves A3 null in the built object.
         */
        fun setA3(value: Any?) {
            a3 = value
        }

        fun setTabloid(value: Any?) {
            tabloid = value
        }

        fun build(): MediaSizes {
            // Reads the fields at the moment of the call, so calling setA3(null) and then build()
            // yields A3 = null with the other seven presets unchanged. Repeated calls return equal
            // but separate instances.
            return MediaSizes(A3 = a3,
                    A4 = a4,
                    A5 = a5,
                    A6 = a6,
                    Auto = auto,
                    B4 = b4,
                    B5 = b5,
                    BookOriginal = bookOriginal,
                    BusinessCard = businessCard,
                    Custom1 = custom1,
                    Custom2 = custom2,
                    Custom3 = custom3,
                    Custom4 = custom4,
                    Custom5 = custom5,
                    Custom6 = custom6,
                    Executive = executive,
                    Folio = folio,
                    Hagaki = hagaki,
                    Legal = legal,
                    Letter = letter,
                    Mixed = mixed,
                    Oficio = oficio,
                    Photo3x5 = photo3x5,
                    Photo4x6 = photo4x6,
                    Statement = statement,
                    Tabloid = tabloid,
                    Universal = universal)
        }
    }
}
