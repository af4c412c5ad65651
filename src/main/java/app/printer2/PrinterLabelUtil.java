/*
 * Turns the upper-case option codes for printer paper sizes, paper types and input trays into
 * display text, looking each one up in the given Resources by a StringResources id. Each method is
 * a single switch with exact, case-sensitive string matching. They differ in their fallbacks: an
 * unknown size or type is shown as its raw code, and an unknown tray is shown as the
 * use-printer-defaults text. Only paperTypeLabel accepts null.
 */
package app.printer2;

import android.content.res.Resources;

import app.resources3.StringResources;

public class PrinterLabelUtil {

    /**
     * name must not be null, because switching on a null String throws NullPointerException. For
     * example, "A4" returns the localized A4 string, while "a4" or "A6" matches no case and is
     * returned as given.
     */
    public static String paperSizeLabel(Resources resources, String name) {
        switch (name) {
            case "JISB5": {
                return resources.getString(StringResources.paper_size_jisb5);
            }
            case "JISB4": {
                return resources.getString(StringResources.paper_size_jisb4);
            }
            case "A5": {
                return resources.getString(StringResources.paper_size_a5);
            }
            case "A4": {
                return resources.getString(StringResources.paper_size_a4);
            }
            case "A3": {
                return resources.getString(StringResources.paper_size_a3);
            }
            case "LETTER": {
                return resources.getString(StringResources.paper_size_letter);
            }
            case "LEGAL": {
                return resources.getString(StringResources.paper_size_legal);
            }
            case "EXECUTIVE": {
                return resources.getString(StringResources.paper_size_executive);
            }
            case "LEDGER": {
                return resources.getString(StringResources.paper_size_ledger);
            }
            case "OFICIO": {
                return resources.getString(StringResources.paper_size_oficio);
            }
            case "TABLOID": {
                return resources.getString(StringResources.paper_size_tabloid);
            }
            case "STATEMENT": {
                return resources.getString(StringResources.paper_size_statement);
            }
            case "QUARTO": {
                return resources.getString(StringResources.paper_size_quarto);
            }
            // C5, B5, DL, COM9 and COM10 resolve to envelope strings, so "B5" here is the envelope
            // size, while the JIS sheet is "JISB5".
            case "C5": {
                return resources.getString(StringResources.paper_size_envelope_c5);
            }
            case "B5": {
                return resources.getString(StringResources.paper_size_envelope_b5);
            }
            case "DL": {
                return resources.getString(StringResources.paper_size_envelope_dl);
            }
            case "COM9": {
                return resources.getString(StringResources.paper_size_envelope_9);
            }
            case "COM10": {
                return resources.getString(StringResources.paper_size_envelope_10);
            }
            case "MONARCH": {
                return resources.getString(StringResources.paper_size_monarch);
            }
            case "FOLIO": {
                return resources.getString(StringResources.paper_size_folio);
            }
            // The spelled-out code maps to the 12x18 size string.
            case "TWELVEBYEIGHTEEN": {
                return resources.getString(StringResources.paper_size_12x18);
            }
            case "OTHERENVELOPE": {
                return resources.getString(StringResources.paper_size_envelope_other);
            }
            // CUSTOM is labelled with the paper_size_universal string, not a custom-size one.
            case "CUSTOM": {
                return resources.getString(StringResources.paper_size_universal);
            }
            // An unknown code is returned unchanged, so a size with no case still displays its
            // code, untranslated.
            default: {
                return name;
            }
        }
    }

    public static String paperTypeLabel(Resources resources, String name) {
        // Checked before the switch because switching on null would throw; a missing type displays
        // as an empty string.
        if (name == null) {
            return "";
        }
        switch (name) {
            case "PLAIN": {
                return resources.getString(StringResources.paper_type_plain);
            }
            case "LIGHT": {
                return resources.getString(StringResources.paper_type_light);
            }
            // Several codes map to differently named strings: ROUGH to rough cotton, VINYLLABELS
            // to vinyl and CARDSTOCK to card.
            case "ROUGH": {
                return resources.getString(StringResources.paper_type_rough_cotton);
            }
            case "BOND": {
                return resources.getString(StringResources.paper_type_bond);
            }
            case "HEAVY": {
                return resources.getString(StringResources.paper_type_heavy);
            }
            case "HEAVYGLOSSY": {
                return resources.getString(StringResources.paper_type_heavy_glossy);
            }
            case "TRANSPARENCY": {
                return resources.getString(StringResources.paper_type_transparency);
            }
            case "ENVELOPE": {
                return resources.getString(StringResources.paper_type_envelope);
            }
            case "ROUGHENVELOPE": {
                return resources.getString(StringResources.paper_type_rough_envelope);
            }
            case "LABELS": {
                return resources.getString(StringResources.paper_type_labels);
            }
            case "VINYLLABELS": {
                return resources.getString(StringResources.paper_type_vinyl);
            }
            case "CARDSTOCK": {
                return resources.getString(StringResources.paper_type_card);
            }
            case "GLOSSY": {
                return resources.getString(StringResources.paper_type_glossy);
            }
            case "RECYCLED": {
                return resources.getString(StringResources.paper_type_recycled);
            }
            case "COLORED": {
                return resources.getString(StringResources.paper_type_colored);
            }
            case "LETTERHEAD": {
                return resources.getString(StringResources.paper_type_letterhead);
            }
            case "PREPRINTED": {
                return resources.getString(StringResources.paper_type_preprinted);
            }
            // Matching is exact, so "CUSTOMTYPE" and each of "CUSTOMTYPE1" to "CUSTOMTYPE10" get
            // their own string, while "CUSTOMTYPE11" matches none and is returned unchanged.
            case "CUSTOMTYPE": {
                return resources.getString(StringResources.paper_type_custom_type);
            }
            case "CUSTOMTYPE1": {
                return resources.getString(StringResources.paper_type_custom_type_1);
            }
            case "CUSTOMTYPE2": {
                return resources.getString(StringResources.paper_type_custom_type_2);
            }
            case "CUSTOMTYPE3": {
                return resources.getString(StringResources.paper_type_custom_type_3);
            }
            case "CUSTOMTYPE4": {
                return resources.getString(StringResources.paper_type_custom_type_4);
            }
            case "CUSTOMTYPE5": {
                return resources.getString(StringResources.paper_type_custom_type_5);
            }
            case "CUSTOMTYPE6": {
                return resources.getString(StringResources.paper_type_custom_type_6);
            }
            case "CUSTOMTYPE7": {
                return resources.getString(StringResources.paper_type_custom_type_7);
            }
            case "CUSTOMTYPE8": {
                return resources.getString(StringResources.paper_type_custom_type_8);
            }
            case "CUSTOMTYPE9": {
                return resources.getString(StringResources.paper_type_custom_type_9);
            }
            case "CUSTOMTYPE10": {
                return resources.getString(StringResources.paper_type_custom_type_10);
            }
            // An unknown type is shown as its raw code, the same fallback as paperSizeLabel.
            default: {
                return name;
            }
        }
    }

    /**
     * name must not be null; a null String in this switch throws NullPointerException.
     */
    public static String trayLabel(Resources resources, String name) {
        switch (name) {
            case "TRAY1": {
                return resources.getString(StringResources.tray_1);
            }
            case "TRAY2": {
                return resources.getString(StringResources.tray_2);
            }
            case "TRAY3": {
                return resources.getString(StringResources.tray_3);
            }
            case "TRAY4": {
                return resources.getString(StringResources.tray_4);
            }
            case "TRAY5": {
                return resources.getString(StringResources.tray_5);
            }
            // Besides the five numbered trays, the multipurpose feeder and the two manual feeds
            // have their own labels.
            case "MPFEEDER": {
                return resources.getString(StringResources.multipurpose_feeder);
            }
            case "MANUALPAPER": {
                return resources.getString(StringResources.manual_paper);
            }
            case "MANUALENVELOPE": {
                return resources.getString(StringResources.manual_envelope);
            }
            // Any other code, such as "TRAY6" or an empty string, is shown as the
            // use-printer-defaults text rather than its own value, unlike the other two methods.
            default: {
                return resources.getString(StringResources.use_printer_defaults);
            }
        }
    }

}
