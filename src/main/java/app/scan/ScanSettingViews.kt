/*
 * Binding helpers that show a ScanSetting in image and text views. The source image and
 * instruction text are chosen by comparing displayText with the display texts of ScanSource's
 * getAdf and getGlass entries, while the key and value texts are looked up by resource name.
 */
@file:JvmName("ScanSettingViews")

package app.scan

import android.widget.ImageView
import android.widget.TextView
import app.resources6.DrawableIds
import app.resources6.ScanSetting
import app.resources6.StringResources
import app.scan2.getStringByName

/**
 * A null setting or any other display text falls back to the generic source image.
 */
fun ImageView.bindSourceImage(setting: ScanSetting?) {
    setImageResource(
        when (setting?.displayText) {
            ScanSource.getAdf().displayText -> DrawableIds.scan_source_adf
            ScanSource.getGlass().displayText -> DrawableIds.scan_source_flatbed
            else -> {
                DrawableIds.scan_source_any
            }
        }
    )
}

/**
 * A null setting still sets text, showing the auto instruction.
 */
fun TextView.bindInstructionText(setting: ScanSetting?) {

    text = when (setting?.displayText) {
        ScanSource.getAdf().displayText -> {
            context.getString(StringResources.scan_adf_instruction_text)
        }
        ScanSource.getGlass().displayText -> {
            context.getString(StringResources.scan_glass_instruction_text)
        }
        else -> {
            context.getString(StringResources.scan_auto_instruction_text)
        }
    }
}

/**
 * A null setting leaves the existing text untouched, unlike bindInstructionText.
 */
fun TextView.bindKeyText(setting: ScanSetting?) {
    setting?.let {
        text = context.getStringByName(setting.key)
    }
}

fun TextView.bindValueText(setting: ScanSetting?) {
    setting?.let {
        text = context.getStringByName(setting.displayText)
    }
}
