/*
 * Holds the paper-tray state behind the media settings screen. Setting pjlSource to a JSON string
 * of the printer's PJL details triggers parseDetails. That decodes the string into PrintOptions,
 * records the custom paper type names, reads the paper source variable for the default tray and
 * the comma-separated accepted trays, and builds a TrayInfo list of the trays whose size and type
 * are both known. buildTrayItems turns that list into radio rows whose values parseSelection later
 * splits back into tray, size and type. The getters resolve an AUTO selection to the printer's
 * default tray, size and type.
 */
package com.dranotia.mobile.printui.settings.media;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import app.adapter.DetailedListItem;
import app.log.FileLogger;
import app.print5.PjlVariable;
import app.print5.PrintOptions;
import app.printer.info2.TrayInfo;
import app.printer2.MediaParser;
import app.printer2.PrinterLabelUtil;
import app.printer2.PrinterLabels;
import app.resources3.StringResources;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * View model for media and tray details.
 * Creates trays based on the printer's PJL details.
 */
public class MediaSettingsViewModel extends AndroidViewModel implements MediaParser, PrinterLabels
{
    private static final String TAG = "MediaSettingViewModel";

    public final ObservableField<String> statusText = new ObservableField<String>();
    public final ObservableField<String> statusDetail = new ObservableField<String>();
    public final ObservableField<String> pjlSource = new ObservableField<String>();
    private final ObservableInt detailsHashCode = new ObservableInt(-1);
    /**
     * Hash of the last PJL string whose trays were rebuilt; it is -1 until the first parse, and
     * setting an identical string again skips the rebuild.
     */
    private final ObservableInt pjlHashCode = new ObservableInt(-1);

    /**
     * Both point at this instance, so parsing and label lookups run through the MediaParser and
     * PrinterLabels methods implemented below.
     */
    private MediaParser _parser = this;
    private PrinterLabels _mediaFormatter = this;
    /**
     * Decoded PJL details; null until pjlSource holds a non-null string, so the per-tray lookups
     * must only run after loadPjlDetails has set it.
     */
    private PrintOptions _pjlDetails = null;
    private Gson _gson = new Gson();

    /**
     * Trays built by parseAcceptedTrays; getPaperTrays hands out this same list object.
     */
    private ArrayList<TrayInfo> _paperTrays = new ArrayList<TrayInfo>();

    /**
     * Maps each custom paper type's display name to its CUSTOMTYPEn key so getPaperType can send
     * the key instead of the name. Entries are added on every load and never removed.
     */
    HashMap<String, String> paperTypeNames = new HashMap<String, String>();

    private String _acceptedTrays; // csv list of trays
    private String _defaultTray;

    /**
     * The user's choice; size and type are set only by a three-part selection value or the
     * setters, and the getters ignore them while the tray is AUTO.
     */
    private String _selectedTray;
    private String _selectedPaperSize;
    private String _selectedPaperType;

    /**
     * Size and type of the printer's default tray, filled by applyDefaultTray; _defaultPaperType
     * gets no initial value and stays null until then.
     */
    private String _defaultPaperSize;
    private String _defaultPaperType;

    /**
     * Starts with AUTO as both the selected and the default tray, and shows the
     * use-printer-defaults text as status until updateSummary replaces it.
     */
    public MediaSettingsViewModel(Application app)
    {
        super(app);

        _selectedTray = "AUTO";
        _selectedPaperSize = "";
        _selectedPaperType = "";
        _defaultTray = "AUTO";
        _defaultPaperSize = "";

        String defaultText = app.getResources().getString(StringResources.use_printer_defaults);
        statusText.set(defaultText);

        // Each change to pjlSource reparses through _parser, so callers only have to set the JSON
        // string.
        pjlSource.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int i)
                    {
                        _parser.parseDetails();
                    }
                });
    }

    /**
     * Picks the JSON-encoded PJL variable for the given tray and returns its value, or null when
     * the string decodes to nothing. Names outside the listed cases, AUTO included, fall back to
     * TRAY1, so a default tray of AUTO reports tray 1's size.
     */
    private String getPaperSizeForTray(String tray)
    {
        String trayPaperSize = "";
        switch (tray)
        {
        case "TRAY5":
            trayPaperSize = _pjlDetails.getInTray5Size();
            break;
        case "TRAY4":
            trayPaperSize = _pjlDetails.getInTray4Size();
            break;
        case "TRAY3":
            trayPaperSize = _pjlDetails.getInTray3Size();
            break;
        case "TRAY2":
            trayPaperSize = _pjlDetails.getInTray2Size();
            break;
        case "TRAY1":
            trayPaperSize = _pjlDetails.getInTray1Size();
            break;
        case "MPFEEDER":
            trayPaperSize = _pjlDetails.getInMpFeederSize();
            break;
        case "MANUALPAPER":
            trayPaperSize = _pjlDetails.getManualPaperSize();
            break;
        case "MANUALENVELOPE":
            trayPaperSize = _pjlDetails.getManualEnvelopeSize();
            break;
        default:
            trayPaperSize = _pjlDetails.getInTray1Size();
            break;
        }

        PjlVariable variable = _gson.fromJson(trayPaperSize, PjlVariable.class);
        return (variable == null) ? null : variable.getValue();
    }

    /**
     * Same lookup as getPaperSizeForTray, but for the tray's paper type; unknown names also fall
     * back to TRAY1.
     */
    private String getPaperTypeForTray(String tray)
    {
        String trayPaperType = "";
        switch (tray)
        {
        case "TRAY5":
            trayPaperType = _pjlDetails.getTray5PaperType();
            break;
        case "TRAY4":
            trayPaperType = _pjlDetails.getTray4PaperType();
            break;
        case "TRAY3":
            trayPaperType = _pjlDetails.getTray3PaperType();
            break;
        case "TRAY2":
            trayPaperType = _pjlDetails.getTray2PaperType();
            break;
        case "TRAY1":
            trayPaperType = _pjlDetails.getTray1PaperType();
            break;
        case "MPFEEDER":
            trayPaperType = _pjlDetails.getMpFeederPaperType();
            break;
        case "MANUALPAPER":
            trayPaperType = _pjlDetails.getManualPaperType();
            break;
        case "MANUALENVELOPE":
            trayPaperType = _pjlDetails.getManualEnvelopeType();
            break;
        default:
            trayPaperType = _pjlDetails.getTray1PaperType();
            break;
        }

        PjlVariable variable = _gson.fromJson(trayPaperType, PjlVariable.class);
        return (variable == null) ? null : variable.getValue();
    }

    /**
     * Checks all six custom type slots and skips any whose JSON decodes to null. If two slots
     * share a name, the higher-numbered slot's key wins because it is put last.
     */
    private void registerCustomPaperTypes()
    {
        // Maps each custom type name to its CUSTOMTYPE key
        PjlVariable variable = _gson.fromJson(_pjlDetails.getCustomType1Name(), PjlVariable.class);
        if (variable != null) {
            paperTypeNames.put(variable.getValue(), "CUSTOMTYPE1");
        }

        variable = _gson.fromJson(_pjlDetails.getCustomType2Name(), PjlVariable.class);
        if (variable != null) {
            paperTypeNames.put(variable.getValue(), "CUSTOMTYPE2");
        }

        variable = _gson.fromJson(_pjlDetails.getCustomType3Name(), PjlVariable.class);
        if (variable != null) {
            paperTypeNames.put(variable.getValue(), "CUSTOMTYPE3");
        }

        variable = _gson.fromJson(_pjlDetails.getCustomType4Name(), PjlVariable.class);
        if (variable != null) {
            paperTypeNames.put(variable.getValue(), "CUSTOMTYPE4");
        }

        variable = _gson.fromJson(_pjlDetails.getCustomType5Name(), PjlVariable.class);
        if (variable != null) {
            paperTypeNames.put(variable.getValue(), "CUSTOMTYPE5");
        }

        variable = _gson.fromJson(_pjlDetails.getCustomType6Name(), PjlVariable.class);
        if (variable != null) {
            paperTypeNames.put(variable.getValue(), "CUSTOMTYPE6");
        }
    }

    /**
     * Takes the variable's value as the default tray and looks up that tray's size and type; a
     * null value leaves the earlier defaults untouched.
     */
    private void applyDefaultTray(PjlVariable pjlVariable)
    {
        String defaultPaperTray = pjlVariable.getValue();
        if (defaultPaperTray != null) {
            _defaultTray = defaultPaperTray;
            _defaultPaperSize = getPaperSizeForTray(_defaultTray);
            _defaultPaperType = getPaperTypeForTray(_defaultTray);
        }
    }

    /**
     * Replaces the contents of _paperTrays. "TRAY1,MPFEEDER" gives two lookups. A tray is
     * kept only when both its size and its type are non-null.
     */
    private void parseAcceptedTrays(String trays)
    {
        // Cleared first so a reparse never keeps trays from earlier details; a null list leaves it
        // empty.
        _paperTrays.clear();
        if (trays == null)
        {
            return;
        }

        String[] paperTrays = trays.split(",");

        for (String tray : paperTrays)
        {
            String trayPaperSize = getPaperSizeForTray(tray);
            if (trayPaperSize != null)
            {
                String trayPaperType = getPaperTypeForTray(tray);
                if (trayPaperType != null)
                {
                    TrayInfo trayInfo = new TrayInfo(tray);
                    trayInfo.setPaperSize(trayPaperSize);
                    trayInfo.setPaperType(trayPaperType);
                    _paperTrays.add(trayInfo);
                }
            }
        }
    }

    /**
     * Decodes the whole JSON into _pjlDetails on every call, even when the hash check in
     * parseDetails then skips the tray rebuild, so the custom-size getters see the latest string.
     * A null source keeps the previous details.
     */
    private void loadPjlDetails()
    {
        FileLogger.verbose(TAG, "");
        String pjlDetails = pjlSource.get();
        if (pjlDetails != null)
        {
            _pjlDetails = _gson.fromJson(pjlDetails, PrintOptions.class);
            registerCustomPaperTypes();
        }
    }

    /**
     * Returns the custom width variable's value, or an empty string when no details are loaded or
     * the raw variable string is empty.
     */
    public String getCustomPaperWidth()
    {
        if (_pjlDetails != null)
        {
            String customPaperWidth = _pjlDetails.getCustomPaperWidth();
            if (!customPaperWidth.isEmpty()) {
                return _gson.fromJson(customPaperWidth, PjlVariable.class).getValue();
            }
        }

        return "";
    }

    /**
     * Builds the radio rows for the tray fragment. The first row is always AUTO with no detail,
     * and each parsed tray follows, skipping any named AUTO. A tray with an empty size or type
     * gets a plain row whose value is the bare tray name. Otherwise the row gets type 1, shows
     * size and type labels, and packs all three into its value: TRAY2 with size A4 and type PLAIN
     * gives "TRAY2,A4,PLAIN". A row is checked when its tray equals _selectedTray.
     */
    ArrayList<DetailedListItem> buildTrayItems() {
        Context context = getApplication();
        Resources resources = context.getResources();

        ArrayList<TrayInfo> paperTrays = getPaperTrays();
        ArrayList<DetailedListItem> trayList = new ArrayList<DetailedListItem>();

        int traysCount = getPaperTrayCount();

        // First add AUTO selection
        String trayLabel = _mediaFormatter.paperSizeName(resources, "AUTO");
        DetailedListItem trayItem = new DetailedListItem(trayLabel, "");
        trayItem.setRowType(0);
        trayItem.setChecked(isSelectedTray("AUTO"));
        trayItem.setValue("AUTO");
        trayList.add(trayItem);

        for (int i = 0; i < traysCount; i++)
        {
            TrayInfo trayInfo = paperTrays.get(i);
            String tray = trayInfo.getTray();
            if (tray.equals("AUTO")) {
                continue;
            }

            String paperSize = trayInfo.getPaperSize();
            String paperType = trayInfo.getPaperType();

            String label = _mediaFormatter.paperSizeName(resources, tray);
            DetailedListItem item = new DetailedListItem(label, label);
            item.setChecked(isSelectedTray(tray));
            if (paperSize.isEmpty() || paperType.isEmpty())
            {
                item.setValue(tray);
                item.setRowType(0);
            }
            else
            {
                item.setRowType(1);
                // trayName resolves to the paper size label helper, so the detail line shows the
                // size.
                label = _mediaFormatter.trayName(resources, paperSize);
                item.setDetail(label);
                label = _mediaFormatter.paperTypeName(resources, paperType);
                item.setSummary(label);
                String value = tray + "," + paperSize + "," + paperType;
                item.setValue(value);
            }
            trayList.add(item);
        }

        return trayList;
    }

    /**
     * Splits a row value from buildTrayItems. A three-part value sets tray, size and type. Any
     * other count sets only the tray, so "AUTO" keeps the earlier size and type, which the getters
     * then ignore. An empty string sets the tray to an empty string.
     */
    void parseSelection(String currentSelection) {
        String[] oldSelection = currentSelection.split(",");
        if (oldSelection.length == 3) {
            _selectedTray = oldSelection[0];
            _selectedPaperSize = oldSelection[1];
            _selectedPaperType = oldSelection[2];
        }
        else {
            _selectedTray = oldSelection[0];
        }
    }

    /**
     * Sets statusText. For AUTO or an empty tray it is the tray label alone. Otherwise it is the
     * size label followed by the tray label in brackets, e.g. TRAY2 with A4 gives "<A4 label>
     * (<TRAY2 label>)".
     */
    public void updateSummary(String tray, String paperSize) {
        Context context = getApplication();
        Resources resources = context.getResources();

        String label = _mediaFormatter.paperSizeName(resources, tray);

        if ("AUTO".equals(tray) || tray.isEmpty()) {
            statusText.set(label);
        } else {
            String str = _mediaFormatter.trayName(resources, paperSize);
            str += " (" + label + ")";
            statusText.set(str);
        }
    }

    /**
     * Reloads the details, then rebuilds defaults and trays only when the JSON's hash differs from
     * the last one handled. The hash is stored before decoding, so the same string is not retried.
     * A null paper source variable throws at getAcceptedValues; that is logged and leaves the
     * earlier trays and defaults in place.
     */
    @Override
    public void parseDetails()
    {
        FileLogger.verbose(TAG, "");

        loadPjlDetails(); // to ensure to get the fresh pjl details of the printer

        String pjlTrays = pjlSource.get();
        int lastHashCode = pjlHashCode.get();

        if ((pjlTrays != null) && (lastHashCode != pjlTrays.hashCode()))
        {
            pjlHashCode.set(pjlTrays.hashCode());
            // FYI: paperSource is of PjlVariable type
            String paperSource = _pjlDetails.getPaperSource();
            PjlVariable pjlVariable = _gson.fromJson(paperSource, PjlVariable.class);
            try
            {
                _acceptedTrays = pjlVariable.getAcceptedValues();
                applyDefaultTray(pjlVariable);
                parseAcceptedTrays(_acceptedTrays);
            }
            catch (NullPointerException e)
            {
                FileLogger.warning(TAG, "pjlTrays retrieved from json is null in parseDetails");
            }
        }
    }

    /**
     * Returns the key for the effective type: the default type under AUTO, else the selected one.
     * A custom type name is swapped for its CUSTOMTYPEn key, any other name passes through, and
     * null becomes an empty string.
     */
    public String getPaperType()
    {
        String paperType = _selectedTray.equals("AUTO") ? _defaultPaperType : _selectedPaperType;
        // get CUSTOMTYPE equivalent of paperType
        String customType = paperTypeNames.get(paperType);
        paperType = (customType != null) ? customType : (paperType != null) ? paperType : "";
        return paperType;
    }

    /**
     * Same as getCustomPaperWidth, for the custom height variable.
     */
    public String getCustomPaperHeight()
    {
        if (_pjlDetails != null)
        {
            String customPaperHeight = _pjlDetails.getCustomPaperHeight();
            if (!customPaperHeight.isEmpty()) {
                return _gson.fromJson(customPaperHeight, PjlVariable.class).getValue();
            }
        }

        return "";
    }

    /**
     * Same as getCustomPaperWidth, for the custom units variable.
     */
    public String getCustomPaperUnits()
    {
        if (_pjlDetails != null)
        {
            String customPaperUnits = _pjlDetails.getCustomPaperUnits();
            if (!customPaperUnits.isEmpty()) {
                return _gson.fromJson(customPaperUnits, PjlVariable.class).getValue();
            }
        }
        return "";
    }

    private boolean isSelectedTray(String tray)
    {
        return _selectedTray.equals(tray);
    }

    public ArrayList<TrayInfo> getPaperTrays()
    {
        return _paperTrays;
    }

    public String getSelectedTray()
    {
        return _selectedTray;
    }

    int getPaperTrayCount()
    {
        return _paperTrays.size();
    }

    public void resetSummary() {
        updateSummary("", "");
    }

    public void setSelectedPaperSize(String size) {
        _selectedPaperSize = size;
    }

    public void setSelectedPaperType(String type) {
        _selectedPaperType = type;
    }

    public void setSelectedTray(String selectedTray)
    {
        _selectedTray = selectedTray;
    }

    /**
     * Returns a tray label; buildTrayItems and updateSummary pass tray identifiers such as AUTO or
     * TRAY1 here.
     */
    @Override
    public String paperSizeName(Resources resources, String paperSize)
    {
        return PrinterLabelUtil.trayLabel(resources, paperSize);
    }

    @Override
    public String paperTypeName(Resources resources, String paperType)
    {
        return PrinterLabelUtil.paperTypeLabel(resources, paperType);
    }

    /**
     * Returns a paper size label; callers pass paper sizes here.
     */
    @Override
    public String trayName(Resources resources, String tray)
    {
        return PrinterLabelUtil.paperSizeLabel(resources, tray);
    }

    /**
     * Under AUTO returns the default tray's size, which is null if that tray's size variable was
     * absent.
     */
    public String getPaperSize() {
        return _selectedTray.equals("AUTO") ? _defaultPaperSize : _selectedPaperSize;
    }

    /**
     * Resolves AUTO to the printer's default tray, which is still AUTO until a paper source value
     * has been applied.
     */
    public String getTray() {
        return _selectedTray.equals("AUTO") ? _defaultTray : _selectedTray;
    }

}
