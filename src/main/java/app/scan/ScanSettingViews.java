package app.scan;

import android.widget.ImageView;
import android.widget.TextView;

import com.dranotia.mobile.lxkprint.R;

import app.resources6.ScanSetting;

/**
 * Binding adapters of the scan-options screen: the picture and the instruction for the chosen
 * scan source (ADF, glass or automatic). No source counts as automatic for the picture and gives
 * the default instruction.
 */
public class ScanSettingViews {

    public static void bindSourceImage(ImageView view, ScanSetting source) {
        String name = source != null ? source.getDisplayText() : "";
        if ("scan_source_adf".equals(name)) {
            view.setImageResource(R.drawable.scan_source_adf);
        } else if ("scan_source_flatbed".equals(name)) {
            view.setImageResource(R.drawable.scan_source_flatbed);
        } else {
            view.setImageResource(R.drawable.scan_source_any);
        }
    }

    public static void bindInstructionText(TextView view, ScanSetting source) {
        if (source == null) {
            view.setText(R.string.scan_default_instruction_text);
            return;
        }
        String name = source.getDisplayText();
        if ("scan_source_adf".equals(name)) {
            view.setText(R.string.scan_adf_instruction_text);
        } else if ("scan_source_flatbed".equals(name)) {
            view.setText(R.string.scan_glass_instruction_text);
        } else {
            view.setText(R.string.scan_auto_instruction_text);
        }
    }
}
