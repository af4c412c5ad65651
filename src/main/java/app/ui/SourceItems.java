/*
 * Builds the list of scan sources shown in the UI from option items. A fixed table of source
 * entries keyed by id is created. Each option whose id matches an entry supplies its hidden flag
 * and enabled toggle, and the matched entries are returned in the options' order. Results live in
 * one static list that is cleared and refilled on each call with non-null options, so every caller
 * shares the same list object.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.OptionItem;
import app.resources4.DrawableIds;
import app.resources4.ScanSourceInfo;
import app.resources4.StringResourceIds;

public class SourceItems {

    /**
     * Display index meaning hidden; any other index, including 0, leaves the source visible.
     */
    private static final int SOURCE_HIDDEN = -1;
    /**
     * Returned by reference, so a later non-null call clears and refills the list that earlier
     * callers hold.
     */
    private static ArrayList<ScanSourceInfo> _enabledSourceItems = new ArrayList<>();
    static int[] sourceIconIds = {DrawableIds.onedrive, DrawableIds.dropbox, DrawableIds.googledrive, DrawableIds.box};
    static String[] sourceNames = {"OneDrive", "Dropbox", "Google Drive", "Box"};

    /**
     * With null options the previous list is returned untouched, and it is empty before the first
     * non-null call. Example: options supports-scan (index -1, enabled 1) and unknown-id yield one
     * entry, the scanner, hidden and toggled on.
     */
    public static ArrayList<ScanSourceInfo> getEnabledSources(Context context, List<OptionItem> optionItems) {
        if (optionItems != null) {
            _enabledSourceItems.clear();
            // A fresh map on each call, so flags set on one call's entries never reach the next
            // call's objects.
            HashMap<String, ScanSourceInfo> items = buildSourceItems(context);
            for (OptionItem optionItem : optionItems) {
                // Options whose id has no entry are skipped. A duplicate id adds the same object
                // twice, and the later option's flags win for both positions.
                ScanSourceInfo source = items.get(optionItem.getId());
                if (source != null) {
                    source.setSourceHide(optionItem.getDisplayIndex() == SOURCE_HIDDEN); // a display index of -1 hides the item
                    // The option's value replaces the default toggle set in buildSourceItems.
                    source.setSourceUiToggle(optionItem.getEnabled());
                    _enabledSourceItems.add(source);
                }
            }
        }
        return _enabledSourceItems;
    }

    /**
     * Creates nine entries, each with accessibility text and a title resolved through the context,
     * an icon and an icon-font string id. Camera, photos, files, web and scan start with toggle 1;
     * gdrive, onedrive, dropbox and box start with 0.
     */
    private static HashMap<String, ScanSourceInfo> buildSourceItems(Context context) {
        HashMap<String, ScanSourceInfo> map = new HashMap<>();

        ScanSourceInfo info = new ScanSourceInfo();
        info.setSourceId("supports-camera");
        info.setAccessibilityID(context.getString(StringResourceIds.cd_camera));
        info.setSourceTitle(context.getString(StringResourceIds.grid_camera));
        info.setSourceIcon(DrawableIds.camera);
        info.setSourceIconTextView(StringResourceIds.font_camera);
        info.setSourceUiToggle(1); // enable camera by default
        map.put("supports-camera", info);

        info = new ScanSourceInfo();
        info.setSourceId("supports-photos");
        info.setAccessibilityID(context.getString(StringResourceIds.cd_photos));
        info.setSourceTitle(context.getString(StringResourceIds.grid_photos));
        info.setSourceIcon(DrawableIds.photos);
        info.setSourceIconTextView(StringResourceIds.font_image);
        info.setSourceUiToggle(1);
        map.put("supports-photos", info);

        info = new ScanSourceInfo();
        info.setSourceId("supports-files");
        info.setAccessibilityID(context.getString(StringResourceIds.cd_files));
        info.setSourceTitle(context.getString(StringResourceIds.grid_files));
        info.setSourceIcon(DrawableIds.files);
        info.setSourceIconTextView(StringResourceIds.font_folder);
        info.setSourceUiToggle(1);
        map.put("supports-files", info);

        info = new ScanSourceInfo();
        info.setSourceId("supports-web");
        info.setAccessibilityID(context.getString(StringResourceIds.cd_web));
        info.setSourceTitle(context.getString(StringResourceIds.grid_web));
        info.setSourceIcon(DrawableIds.web);
        info.setSourceIconTextView(StringResourceIds.font_globe);
        info.setSourceUiToggle(1);
        map.put("supports-web", info);

        info = new ScanSourceInfo();
        info.setSourceId("supports-scan");
        info.setAccessibilityID(context.getString(StringResourceIds.cd_scan));
        info.setSourceTitle(context.getString(StringResourceIds.grid_scanner));
        info.setSourceIcon(DrawableIds.scanner);
        info.setSourceIconTextView(StringResourceIds.font_scan);
        info.setSourceUiToggle(1);
        map.put("supports-scan", info);

        info = new ScanSourceInfo();
        info.setSourceId("supports-gdrive");
        info.setAccessibilityID(context.getString(StringResourceIds.cd_gdrive));
        info.setSourceTitle(context.getString(StringResourceIds.grid_gdrive));
        info.setSourceIcon(DrawableIds.drivelogo);
        // Like web, this entry uses the globe icon font, as do the onedrive, dropbox and box
        // entries.
        info.setSourceIconTextView(StringResourceIds.font_globe);
        info.setSourceUiToggle(0); // disabled by default
        map.put("supports-gdrive", info);

        info = new ScanSourceInfo();
        info.setSourceId("supports-onedrive");
        info.setAccessibilityID(context.getString(StringResourceIds.cd_onedrive));
        info.setSourceTitle(context.getString(StringResourceIds.grid_onedrive));
        info.setSourceIcon(DrawableIds.onedrivelogo);
        info.setSourceIconTextView(StringResourceIds.font_globe);
        info.setSourceUiToggle(0); // disabled by default
        map.put("supports-onedrive", info);

        info = new ScanSourceInfo();
        info.setSourceId("supports-dropbox");
        info.setAccessibilityID(context.getString(StringResourceIds.cd_dropbox));
        info.setSourceTitle(context.getString(StringResourceIds.grid_dropbox));
        info.setSourceIcon(DrawableIds.dropboxlogo);
        info.setSourceIconTextView(StringResourceIds.font_globe);
        info.setSourceUiToggle(0); // disabled by default
        map.put("supports-dropbox", info);

        info = new ScanSourceInfo();
        info.setSourceId("supports-box");
        info.setAccessibilityID(context.getString(StringResourceIds.cd_box));
        info.setSourceTitle(context.getString(StringResourceIds.grid_box));
        info.setSourceIcon(DrawableIds.boxlogo);
        info.setSourceIconTextView(StringResourceIds.font_globe);
        info.setSourceUiToggle(0); // disabled by default
        map.put("supports-box", info);

        // Keys equal the ids passed to setSourceId, which getEnabledSources matches against option
        // ids.
        return map;
    }
}
