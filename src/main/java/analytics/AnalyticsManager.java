/*
 * Turns app events about scanning, page capture, submit, print and release into Firebase Analytics
 * events. Each public log method checks the event type string, and a page count of at least 1
 * where one is passed, then hands off to a private builder. The builder fills a Bundle through
 * ParamBundle, which checks every parameter name and value before storing it, and logs the bundle
 * under a fixed event name. Helper methods normalize raw values by lowercasing them, rewriting
 * duplex and tray strings, and mapping scan-setting codes to readable labels with defaults.
 * getInstance returns the one instance, and init must run before any logging or collection toggle,
 * because those calls use the FirebaseAnalytics field that init sets.
 */
package analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Abstract, with a protected constructor, so the only instance is the anonymous subclass built in
 * InstanceHolder.
 */
public abstract class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";

    private static final String CATEGORY_PRINT = "Print";
    private static final String CATEGORY_CAPTURE = "Capture";

    /**
     * Ten labels whose positions match the ten PrintSource constants by ordinal, so index i labels
     * the constant with ordinal i.
     */
    private static final String[] AM_PRINT_SOURCES_VALUES = {
            "Extension",
            "Camera",
            "Photos",
            "Web",
            "Clipboard",
            "server",
            "cloud",
            "premise",
            "server",
            "ExtensionCopy"
    };

    /**
     * These sizes come from the enums, so adding a constant changes them; they are currently 2, 2
     * and 10.
     */
    private static final int AM_PRINT_DESTINATIONS_MAX = PrintDestination.values().length;
    private static final int AM_PRINT_COLORS_MAX = PrintColor.values().length;
    private static final int AM_PRINT_SOURCES_MAX = PrintSource.values().length;

    /**
     * Dimension slots are numbered from 1 to 10, not from 0.
     */
    private static final int CUSTOM_DIMENSION_COLOR = 1;
    private static final int CUSTOM_DIMENSION_DATA_FORMAT = 2;
    private static final int CUSTOM_DIMENSION_SOURCE = 3;
    private static final int CUSTOM_DIMENSION_PAGES_VALID = 4;
    private static final int CUSTOM_DIMENSION_DEVICE_MODEL_ID = 5;
    private static final int CUSTOM_DIMENSION_DEVICE_MODEL_NAME = 6;
    private static final int CUSTOM_DIMENSION_INPUT_TRAY = 7;
    private static final int CUSTOM_DIMENSION_OUTPUT_BIN = 8;
    private static final int CUSTOM_DIMENSION_FINISHERS = 9;
    private static final int CUSTOM_DIMENSION_PAPER_SIZE = 10;

    /**
     * Metric slots are numbered from 1 to 6.
     */
    private static final int CUSTOM_METRIC_COPIES = 1;
    private static final int CUSTOM_METRIC_NUP = 2;
    private static final int CUSTOM_METRIC_DUPLEX = 3;
    private static final int CUSTOM_METRIC_TOTAL_PAGES_SCANNED = 4;
    private static final int CUSTOM_METRIC_IMPRESSIONS = 5;
    private static final int CUSTOM_METRIC_SHEETS = 6;

    private static final String DEFAULT_DEVICE_MODEL_NAME = "Unspecified";

    /**
     * The labels follow PrintDestination ordinal order: index 0 is the printer and index 1 is the
     * server.
     */
    private static final String[] AM_PRINT_DESTINATION_VALUES = {
            "Printer",
            "Server"
    };
    /**
     * The labels follow PrintColor ordinal order: index 0 is gray and index 1 is color.
     */
    private static final String[] AM_PRINT_COLOR_VALUES = {
            "Gray",
            "Color"
    };

    /**
     * Stays null until init runs, and every method that logs an event or toggles collection
     * dereferences it.
     */
    private FirebaseAnalytics _firebaseAnalytics;


    public enum PrintDestination {
        AM_PRINT_DESTINATION_PRINTER,
        AM_PRINT_DESTINATION_SERVER
    }

    public enum PrintColor {
        AM_PRINT_COLOR_GRAY,
        AM_PRINT_COLOR_COLOR
    }

    public enum PrintSource {
        AM_PRINT_SOURCE_EXTENSION,
        AM_PRINT_SOURCE_CAMERA,
        AM_PRINT_SOURCE_PHOTOS,
        AM_PRINT_SOURCE_WEB,
        AM_PRINT_SOURCE_CLIPBOARD,
        AM_PRINT_SOURCE_SERVER,
        AM_PRINT_SOURCE_SERVER_SAAS,
        AM_PRINT_SOURCE_SERVER_PREMISE,
        AM_PRINT_SOURCE_SERVER_UNKNOWN,
        AM_PRINT_SOURCE_SHARE
    }

    /**
     * Pairs a text key with the ordinal of an enum constant, so entries compare by int rather than
     * by enum type.
     */
    private static class SourceMapping {
        private SourceMapping(String key, Enum v) {
            this.key = key;
            // Only the ordinal is stored, so reordering PrintSource changes the value saved for
            // each key.
            this.sourceValue = v.ordinal();
        }

        public String key;
        public int sourceValue;
    }

    // Maps source keys to PrintSource ordinals
    private static final SourceMapping[] AM_PRINT_SOURCE_MAPPINGS = {
            new SourceMapping("extension", PrintSource.AM_PRINT_SOURCE_EXTENSION),
            new SourceMapping("clipboard", PrintSource.AM_PRINT_SOURCE_CLIPBOARD),
            new SourceMapping("web", PrintSource.AM_PRINT_SOURCE_WEB),
            new SourceMapping("photos", PrintSource.AM_PRINT_SOURCE_PHOTOS),
            new SourceMapping("camera", PrintSource.AM_PRINT_SOURCE_CAMERA),
            new SourceMapping("server", PrintSource.AM_PRINT_SOURCE_SERVER),
            new SourceMapping("cloud", PrintSource.AM_PRINT_SOURCE_SERVER_SAAS),
            new SourceMapping("premise", PrintSource.AM_PRINT_SOURCE_SERVER_PREMISE),
            new SourceMapping("server", PrintSource.AM_PRINT_SOURCE_SERVER_UNKNOWN),
            new SourceMapping("Share", PrintSource.AM_PRINT_SOURCE_SHARE),
            new SourceMapping("Print Release", PrintSource.AM_PRINT_SOURCE_SERVER)
    };

    /**
     * Single-letter flags for whether the pages are valid.
     */
    private static final String AM_PAGES_VALID_YES = "Y";
    private static final String AM_PAGES_VALID_NO = "N";

    /**
     * Holds the same text as DEFAULT_DEVICE_MODEL_NAME, and _fullModel starts from this value.
     */
    private static final String AM_PRINTER_MODEL_UNKNOWN = "Unspecified";

    private String lastLogMsg = null;

    /**
     * Static, so the flag is shared at class level rather than kept per instance.
     */
    private static boolean _loggedUnitializedManager = false;

    private boolean _debugModeActive = false;

    private String _fullModel = AM_PRINTER_MODEL_UNKNOWN;

    protected AnalyticsManager() {
        // Only the singleton holder creates an instance
    }

    /**
     * Only six map keys are recognized, and each one is translated by its scan helper; any other
     * key is ignored. Three of the keys are renamed on output: scan_binding becomes scan_sides,
     * scan_media becomes scan_original_size and scan_source becomes source. For example,
     * {"scan_binding":"scan_binding_longedge"} logs scan_sides="long edge". A null map throws
     * NullPointerException when the loop reads its entries.
     */
    private void logScanWithParams(String source, Map<String, String> params) {

        Bundle bundle = new Bundle();

        // Writes go through the wrapper so that each name and value is checked first; the wrapper
        // stores into bundle, and bundle is what gets logged.
        ParamBundle encryptedBundle = new ParamBundle(bundle);

        for (Map.Entry<String, String> entry : params.entrySet()) {

            switch (entry.getKey()) {
                case "scan_binding":
                    encryptedBundle.putString("scan_sides", scanBinding(entry.getValue()));
                    break;
                case "scan_media":
                    encryptedBundle.putString("scan_original_size", scanMedia(entry.getValue()));
                    break;
                case "scan_resolution":
                    encryptedBundle.putString("scan_resolution", scanResolution(entry.getValue()));
                    break;
                case "scan_orientation":
                    encryptedBundle.putString("scan_orientation", scanOrientation(entry.getValue()));
                    break;
                case "scan_source":
                    encryptedBundle.putString("source", scanSource(entry.getValue()));
                    break;
                case "scan_type":
                    encryptedBundle.putString("scan_type", scanType(entry.getValue()));
                    break;
            }
        }

        // Added after the loop, so source_device is set even when the map is empty. A null source
        // fails validation and throws before anything is logged.
        encryptedBundle.putString("source_device", source);

        // Four different builders log under the event name "scan", and their parameter sets are
        // what tell them apart.
        _firebaseAnalytics.logEvent("scan", bundle);
    }

    private void logScanUserAction(String userAction) {

        Bundle bundle = new Bundle();
        ParamBundle encryptedBundle = new ParamBundle(bundle);
        encryptedBundle.putString("user_action", userAction);
        _firebaseAnalytics.logEvent("scan", bundle);
    }

    /**
     * pages_captured is stored as an int, so the 100-character value limit can never reject it.
     */
    private void logPagesCaptured(String userAction, String format, int pagesCaptured) {
        Bundle bundle = new Bundle();
        ParamBundle encryptedBundle = new ParamBundle(bundle);
        encryptedBundle.putString("user_action", userAction);
        encryptedBundle.putString("format", format);
        encryptedBundle.putInt("pages_captured", pagesCaptured);
        _firebaseAnalytics.logEvent("scan", bundle);
    }

    /**
     * Lowercases the source through toSourceParam, unlike logScanWithParams, which maps
     * scan_source codes through scanSource.
     */
    private void logScanSource(String anEventSource) {
        Bundle bundle = new Bundle();
        ParamBundle encryptedBundle = new ParamBundle(bundle);
        encryptedBundle.putString("source", toSourceParam(anEventSource));
        _firebaseAnalytics.logEvent("scan", bundle);
    }

    /**
     * Helpers normalize source, destination, color and duplex, while the data format is passed
     * through unchanged apart from validation.
     */
    private void logSubmit(String anEventSource, String aDestination, String aDataFormat, int aColor, int aPageCount, int aCopies, int aNumberUp, String aDuplex) {
        Bundle bundle = new Bundle();
        ParamBundle encryptedBundle = new ParamBundle(bundle);
        encryptedBundle.putString("source", source(anEventSource));
        encryptedBundle.putString("destination", destination(aDestination));
        encryptedBundle.putString("mimetype", aDataFormat);
        encryptedBundle.putString("color_mode", colorMode(aColor));
        encryptedBundle.putInt("page_count", aPageCount);
        encryptedBundle.putInt("copies", aCopies);
        encryptedBundle.putString("duplex", toDuplexParam(aDuplex));
        // This compares the raw destination and is case-sensitive. For example, "Cloud" is logged
        // as destination "cloud" but adds no nup parameter.
        if (aDestination.equals("cloud")) {
            encryptedBundle.putInt("nup", aNumberUp);
        }
        _firebaseAnalytics.logEvent("submit", bundle);
    }

    /**
     * Matching ignores case, and any other value is lowercased with hyphens turned into
     * underscores. For example, "off" becomes "printer" and "Two-Sided" becomes "two_sided". A
     * null duplex throws NullPointerException at toUpperCase.
     */
    private String toDuplexParam(String duplex) {
        switch (duplex.toUpperCase()) {
            case "SHORTEDGE":
                return "two_sided_short_edge";
            case "LONGEDGE":
                return "two_sided_long_edge";
            case "PRINTER":
            case "OFF":
                return "printer";
            case "SIMPLEX":
                return "one_sided";
        }
        return duplex.toLowerCase().replace("-", "_");
    }

    /**
     * Every string argument except the printer model, data format and device type passes through a
     * normalizing helper, so a null in any of those others throws NullPointerException. The
     * held_job parameter takes the lowercased aBriroTia.
     */
    private void logPrint(String anEventSource, String aPrinterModel, String aDataFormat,
                          int aColor, int aPageCount, int aCopies, int aNumberUp, String aPageSize,
                          String aTray, String aDuplex, String anOrientation,
                          String aBriroTia, String aDeviceType, String aFinisher) {
        Bundle bundle = new Bundle();
        ParamBundle encryptedBundle = new ParamBundle(bundle);
        encryptedBundle.putString("source", source(anEventSource));
        encryptedBundle.putString("printer_model", aPrinterModel);
        encryptedBundle.putString("mimetype", aDataFormat);
        encryptedBundle.putString("color_mode", colorMode(aColor));
        encryptedBundle.putString("duplex", toDuplexParam(aDuplex));
        encryptedBundle.putString("paper_size", paperSize(aPageSize));
        encryptedBundle.putString("orientation", orientation(anOrientation));
        encryptedBundle.putString("held_job", briroTia(aBriroTia));
        encryptedBundle.putString("input_tray", inputTray(aTray));
        encryptedBundle.putString("printer_type", aDeviceType);
        encryptedBundle.putString("finisher", finisher(aFinisher));
        encryptedBundle.putInt("page_count", aPageCount);
        encryptedBundle.putInt("copies", aCopies);
        encryptedBundle.putInt("nup", aNumberUp);
        _firebaseAnalytics.logEvent("print", bundle);
    }

    /**
     * Logs a subset of the print parameters, with no mimetype, paper size, orientation, held job
     * or finisher.
     */
    private void logRelease(String anEventSource, String aPrinterModel,
                            int aColor, int aPageCount, int aCopies, int aNumberUp,
                            String aTray, String aDuplex, String aDeviceType) {
        Bundle bundle = new Bundle();
        ParamBundle encryptedBundle = new ParamBundle(bundle);
        encryptedBundle.putString("source", source(anEventSource));
        encryptedBundle.putString("printer_model", aPrinterModel);
        encryptedBundle.putString("color_mode", colorMode(aColor));
        encryptedBundle.putString("duplex", toDuplexParam(aDuplex));
        encryptedBundle.putString("input_tray", inputTray(aTray));
        encryptedBundle.putString("printer_type", aDeviceType);
        encryptedBundle.putInt("page_count", aPageCount);
        encryptedBundle.putInt("copies", aCopies);
        encryptedBundle.putInt("nup", aNumberUp);
        _firebaseAnalytics.logEvent("release", bundle);
    }

    public void logScanAction(String anEventType, String userAction)
            throws IllegalArgumentException {
        // Putting the literal first makes a null event type fail the check and throw
        // IllegalArgumentException rather than NullPointerException.
        if (!"scan".equals(anEventType)) {
            throw new IllegalArgumentException("Invalid Event");
        }
        logScanUserAction(userAction);
    }

    public void logPagesCapturedEvent(String anEventType, String userAction, String format, int value)
            throws IllegalArgumentException {
        // The count is checked before the event type, so a value of 0 with a wrong type reports
        // the page error.
        if (!isValidPageCaptured(value)) {
            throw new IllegalArgumentException("Invalid page captured: Page captured should be not less than " + 1);
        }
        if (!"scan".equals(anEventType)) {
            throw new IllegalArgumentException("Invalid Event");
        }
        logPagesCaptured(userAction, format, value);
    }

    public void logScanSourceEvent(String anEventType, String anEventSource)
            throws IllegalArgumentException {
        if (!"scan".equals(anEventType)) {
            throw new IllegalArgumentException("Invalid Event");
        }
        logScanSource(anEventSource);
    }

    public void logSubmitEvent(String anEventType, String anEventSource, String aDestination, String aDataFormat, int aColor, int aPageCount, int aCopies, int aNumberUp, String aDuplex)
            throws IllegalArgumentException {
        // A page count of 0 or less is rejected here, before the event type is checked.
        if (!isValidPageCount(aPageCount)) {
            throw new IllegalArgumentException("Invalid page count: Page count should be not less than " + 1);
        }
        if (!"submit".equals(anEventType)) {
            throw new IllegalArgumentException("Invalid Event");
        }
        logSubmit(anEventSource, aDestination, aDataFormat, aColor, aPageCount, aCopies, aNumberUp, aDuplex);
    }

    public void logPrintEvent(String anEventType, String anEventSource, String aPrinterModel, String aDataFormat, int aColor, int aPageCount, int aCopies, int aNumberUp, String aPageSize, String aTray, String aDuplex, String anOrientation, String aBriroTia, String aDeviceType, String aFinisher)
            throws IllegalArgumentException {
        // Uses the same ordering as logSubmitEvent: the page count is checked first, then the type
        // must equal "print".
        if (!isValidPageCount(aPageCount)) {
            throw new IllegalArgumentException("Invalid page count: Page count should be not less than " + 1);
        }
        if (!"print".equals(anEventType)) {
            throw new IllegalArgumentException("Invalid Event");
        }
        logPrint(anEventSource, aPrinterModel, aDataFormat, aColor, aPageCount, aCopies, aNumberUp, aPageSize, aTray, aDuplex, anOrientation, aBriroTia, aDeviceType, aFinisher);
    }

    public void logReleaseEvent(String anEventType, String anEventSource, String aPrinterModel, int aColor, int aPageCount, int aCopies, int aNumberUp, String aTray, String aDuplex, String aDeviceType)
            throws IllegalArgumentException {
        // The page count is checked first, then the type must equal "release".
        if (!isValidPageCount(aPageCount)) {
            throw new IllegalArgumentException("Invalid page count: Page count should be not less than " + 1);
        }
        if (!"release".equals(anEventType)) {
            throw new IllegalArgumentException("Invalid Event");
        }
        logRelease(anEventSource, aPrinterModel, aColor, aPageCount, aCopies, aNumberUp, aTray, aDuplex, aDeviceType);
    }

    /**
     * The params map is passed through unchanged; key filtering and the renaming of keys happen in
     * logScanWithParams.
     */
    public void logScanEvent(String eventType, String sourceDevice, Map<String, String> params)
            throws IllegalArgumentException {
        if (!"scan".equals(eventType)) {
            throw new IllegalArgumentException("Invalid Event");
        }
        logScanWithParams(sourceDevice, params);
    }

    /**
     * The JVM initializes InstanceHolder on the first call, exactly once, so the instance is
     * created lazily without explicit locking.
     */
    public static AnalyticsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String colorMode(int mode) {
        // Only 0 maps to "mono"; for example, both 2 and -1 map to "color".
        return mode == 0 ? "mono" : "color"; // 0 is monochrome, anything else is color
    }

    private String destination(String destination) {
        return destination.toLowerCase();
    }

    private String finisher(String finisher) {
        return finisher.toLowerCase();
    }

    private String briroTia(String briroTia) {
        return briroTia.toLowerCase();
    }

    private String inputTray(String inputTray) {
        // Removes every hyphen before lowercasing; for example, "Tray-1" becomes "tray1".
        return inputTray.replaceAll("-", "").toLowerCase();
    }

    private String orientation(String orientation) {
        return orientation.toLowerCase();
    }

    private String paperSize(String paper) {
        return paper.toLowerCase();
    }

    /**
     * Public and static, so it can be called without the instance; it gives the same result as the
     * private source method.
     */
    public static String toSourceParam(String source) {
        return source.toLowerCase();
    }

    private String source(String source) {
        return source.toLowerCase();
    }

    private boolean isValidPageCaptured(int pagesValue) {
        boolean validPageCount;
        // Accepts 1 or more; 0 and negative values are invalid.
        validPageCount = pagesValue >= 1;
        return validPageCount;
    }

    private boolean isValidPageCount(int aPageCount) {
        boolean validPageCount;
        // Uses the same lower bound of 1 as isValidPageCaptured.
        validPageCount = aPageCount >= 1;
        return validPageCount;
    }

    public enum ScanDestination {
        AM_SCAN_DESTINATION_SHARE,
        AM_SCAN_DESTINATION_DISCARD,
        AM_SCAN_DESTINATION_SAVE
    }

    /**
     * These sizes are currently 3, 4 and 6.
     */
    private static final int AM_SCAN_DESTINATIONS_MAX = ScanDestination.values().length;
    private static final int AM_SCAN_DATA_FORMATS_MAX = ScanDataFormat.values().length;
    private static final int AM_SCAN_SOURCES_MAX = ScanSource.values().length;

    /**
     * Labels in ScanDestination ordinal order.
     */
    private static final String[] AM_SCAN_DESTINATION_VALUES = {
            "Share",
            "Discard",
            "Save"
    };

    /**
     * Labels in ScanDataFormat ordinal order, where index 0 is "Unspecified" and the rest are MIME
     * types.
     */
    private static final String[] AM_SCAN_DATA_FORMAT_VALUES = {
            "Unspecified",
            "application/pdf",
            "image/tiff",
            "image/jpeg"
    };

    /**
     * Labels in ScanSource ordinal order.
     */
    private static final String[] AM_SCAN_SOURCES_VALUES = {
            "Unspecified",
            "MFP Auto",
            "MFP Flatbed",
            "MFP ADF",
            "Camera",
            "Gallery"
    };

    /**
     * Only the landscape code is matched, and any other string becomes "portrait". Switching on a
     * null String throws NullPointerException.
     */
    public String scanOrientation(String orientation) {
        String retValue="portrait";
        switch(orientation){
            case "scan_orientation_landscape":
                retValue ="landscape";
                break;
            default:
                retValue = "portrait";

        }
        return retValue;
    }

    /**
     * Falls back to "200 dpi", so both an unmatched code and a string such as
     * "scan_resolution_200" return that value.
     */
    public String scanResolution(String resolution){
        String retValue="200 dpi";
        switch(resolution){
            case "scan_resolution_75":
                retValue="75 dpi";
                break;
            case "scan_resolution_150":
                retValue = "150 dpi";
                break;
            case "scan_resolution_300":
                retValue = "300 dpi";
                break;
            case "scan_resolution_400":
                retValue = "400 dpi";
                break;
            case "scan_resolution_600":
                retValue = "600 dpi";
                break;
            case "scan_resolution_1200":
                retValue = "1200 dpi";
                break;
        }
        return retValue;
    }

    /**
     * Any code other than the two edge codes returns "one sided".
     */
    public String scanBinding(String binding){
        String retValue="one sided";
        switch(binding){
            case "scan_binding_longedge":
                retValue ="long edge";
                break;
            case "scan_binding_shortedge":
                retValue = "short edge";
                break;
        }
        return retValue;
    }

    /**
     * Falls back to "letter" for any code not listed, so no letter code is needed.
     */
    public String scanMedia(String media){
        String retValue="letter";
        switch(media) {
            case ("scan_media_legal"):
                retValue = "legal";
                break;
            case ("scan_media_executive"):
                retValue = "executive";
                break;
            case ("scan_media_folio"):
                retValue = "folio";
                break;
            case ("scan_media_statement"):
                retValue = "statement";
                break;
            case ("scan_media_tabloid"):
                retValue = "tabloid";
                break;
            case ("scan_media_oficio"):
                retValue = "officio";
                break;
            case ("scan_media_hagaki"):
                retValue = "hagaki";
                break;
            case ("scan_media_bookoriginal"):
                retValue = "book";
                break;
            case ("scan_media_mixed"):
                retValue = "mixed";
                break;
            case ("scan_media_auto"):
                retValue = "auto";
                break;
            case ("scan_media_universal"):
                retValue = "universal";
                break;
            case ("scan_media_custom1"):
                retValue = "custom 1";
                break;
            case ("scan_media_custom2"):
                retValue = "custom 2";
                break;
            case ("scan_media_custom3"):
                retValue = "custom 3";
                break;
            case ("scan_media_custom4"):
                retValue = "custom 4";
                break;
            case ("scan_media_custom5"):
                retValue = "custom 5";
                break;
            case ("scan_media_custom6"):
                retValue = "custom 6";
                break;
            case ("scan_media_businesscard"):
                retValue = "business card";
                break;
            case ("scan_media_photo3x5"):
                retValue = "photo 3x5";
                break;
            case ("scan_media_photo4x6"):
                retValue = "photo 4x6";
                break;
            case ("scan_media_a3"):
                retValue = "a3";
                break;
            case ("scan_media_b4"):
                retValue = "b4";
                break;
            case ("scan_media_a4"):
                retValue = "a4";
                break;
            case ("scan_media_b5"):
                retValue = "b5";
                break;
            case ("scan_media_a5"):
                retValue = "a5";
                break;
            case ("scan_media_a6"):
                retValue = "a6";
                break;
        }
        return retValue;
    }

    /**
     * Returns hyphenated labels, and any code other than flatbed or ADF becomes "mfp-auto".
     */
    public String scanSource(String source) {
        String retValue = "mfp-auto";
        switch( source ) {
            case "scan_source_flatbed":
                retValue = "mfp-flatbed";
                break;
            case "scan_source_adf":
                retValue = "mfp-adf";
                break;
        }
        return retValue;
    }
    /**
     * Any code other than the two listed returns "color".
     */
    public String scanType(String type) {
        String retValue = "color";
        switch(type) {
            case "scan_type_gray8bit":
                retValue = "grayscale";
                break;
            case "scan_type_bw1bit":
                retValue = "bw";
                break;
        }
        return retValue;
    }

    /**
     * Wraps a Bundle and checks every name and value before storing it. When the bundle is null,
     * only the checks run. Each put method either returns true or throws
     * InvalidParameterException.
     */
    static class ParamBundle {

        final Bundle bundle;
        final List<String> reservedPrefixes = Arrays.asList("firebase_", "google_", "ga_");

        ParamBundle(Bundle bundle) {
            this.bundle = bundle;
        }
        /**
         * A null name becomes "" so that the regex rejects it. The regex needs a letter followed
         * by 1 to 40 letters, digits or underscores, so names of 2 to 41 characters pass; for
         * example, "a" fails and "ab" passes.
         */
        private void validateParam(String name, Object value) throws InvalidParameterException {
            String paramName = name == null ? "" : name;
            String regex = "^[a-zA-Z][a-zA-Z0-9_]{1,40}$";

            if (!Pattern.matches(regex, paramName)) {
                throw new InvalidParameterException(String.format("Param name can be up to 40 characters long, must start with an alphabetic character and may only contain alphanumeric characters and underscores (\"_\"). Got \"%s\"", name));
            }

            // The prefix check is case-sensitive, so "Firebase_x" passes and "firebase_x" throws.
            for(String prefix: reservedPrefixes) {
                if (paramName.startsWith(prefix)) {
                    throw new InvalidParameterException(String.format("%s prefixes are reserved and should not be used. Got \"%s\"", reservedPrefixes.toString(), paramName));
                }
            }

            // The null check runs after the name checks, so a bad name is reported first.
            if (value == null) {
                throw new InvalidParameterException(String.format("Param name %s, value required", paramName));
            }

            // Ints are checked on their decimal text; putInt boxes its value, so the value is
            // never null.
            String paramValue = value.toString();
            int paramValueLen = paramValue.length();

            // A value of exactly 100 characters is allowed, and one of 101 characters throws.
            if (100 < paramValueLen){
                throw new InvalidParameterException(String.format("%s: Param value can be up to 100 characters long! Got length (%d) => \"%s\"", paramName, paramValueLen, paramValue));
            }
        }

        boolean putInt(String name, int value) throws InvalidParameterException{
            validateParam(name, value);
            // With a null bundle, the value is checked but not stored, and the method still
            // returns true.
            if(bundle != null)
                bundle.putInt(name, value);
            return true;
        }

        boolean putString(String name, String value) throws InvalidParameterException{
            validateParam(name, value);
            if(bundle != null)
                bundle.putString(name, value);
            return true;
        }
    }

    public enum ScanSource {
        AM_SCAN_SOURCE_UNSPECIFIED,
        AM_SCAN_SOURCE_MFP_AUTO,
        AM_SCAN_SOURCE_MFP_FLATBED,
        AM_SCAN_SOURCE_MFP_ADF,
        AM_SCAN_SOURCE_CAMERA,
        AM_SCAN_SOURCE_GALLERY
    }

    public enum ScanDataFormat {
        AM_SCAN_DATA_FORMAT_UNSPECIFIED,
        AM_SCAN_DATA_FORMAT_PDF,
        AM_SCAN_DATA_FORMAT_TIFF,
        AM_SCAN_DATA_FORMAT_JPEG
    }

    private static class InstanceHolder {
        /**
         * An anonymous subclass, because AnalyticsManager is abstract and cannot be instantiated
         * directly.
         */
        private static final AnalyticsManager INSTANCE = new AnalyticsManager() {

        };
    }

    /**
     * The annotation suppresses the Android lint check for missing permissions. Calling init again
     * replaces the stored FirebaseAnalytics reference.
     */
    @SuppressLint("MissingPermission")
    public void init(Context context) {
        _firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Delegates straight to Firebase, so it throws NullPointerException if init has not run.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        _firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
    }
}
