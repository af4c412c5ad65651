/*
 * Holds one discovered printer or scanner: its identity, its raw JSON detail strings (details,
 * pjl, domains) and typed objects parsed from them with Gson and org.json. setDetails runs
 * loadDetails, which fills PrinterCapabilities, ServerInfo, the optional PrintOptions and the
 * deprecated PrinterAttributes, then sorts the device into SFP or MFP through detectFunctionality.
 * The getters for parsed objects call setDetails or setDomains when their cached field is still
 * null, so parsing happens on first use. The two scanner setters notify listeners added through
 * addPropertyChangeListener. isDefaultPrintSettings checks a job's stored settings against fixed
 * values and the printer's PJL defaults.
 */
package app.device;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.data.ScannerRepository;
import app.jobs.model.Job;
import app.jobs.model.PrintSettings;
import app.log.FileLogger;
import app.print5.DomainConfig;
import app.print5.PjlVariable;
import app.print5.PrintOptions;
import app.print5.PrinterCapabilities;
import app.print5.ServerInfo;
import com.dranotia.mobile.repository.job.worker.JobFileProvider;
import printer.PrinterSettingKeys;
import scan.ScanSetting;
import scan.ScannerStatus;

/**
 * The raw strings are the source of truth and the typed fields are caches of them. setDetails
 * replaces printerDetails and serverDetails on every call. domainDetails is filled only while it
 * is null. functionality changes only while it is still NA, so the first classification is kept
 * for the life of the instance.
 */
public class Device {

  /**
   * Log tag passed to every FileLogger call in this class.
   */
  private static final String TAG = "Device";
  private String address;
  private String name;
  private String type;
  /**
   * Raw JSON from which printerDetails, serverDetails, printerPjlDetails and deviceDetails are
   * parsed.
   */
  private String details;
  /**
   * Raw JSON read as PrintOptions by getPrinterPjlDetails and isDefaultPrintSettings when
   * printerPjlDetails is not already set.
   */
  private String pjl;
  /**
   * Raw JSON read as DomainConfig by loadDomainDetails.
   */
  private String domains;
  private boolean thirdParty;
  private boolean hasScanner;
  /**
   * Stored and returned exactly as given; nothing in this class reads or interprets it.
   */
  private int state;
  private PrinterCapabilities printerDetails;
  private PrintOptions printerPjlDetails;
  private ServerInfo serverDetails;
  /**
   * Filled field by field by the three parse methods. loadDetails creates it first, so those
   * methods can write into it.
   */
  @Deprecated
  private PrinterAttributes deviceDetails;
  private DomainConfig domainDetails;

  /**
   * NA means not yet classified; detectFunctionality only acts while the value is NA.
   */
  private Functionality functionality = Functionality.NA;
  private String macAddress;
  private String serialNumber;
  /**
   * A new random UUID for each instance unless setId replaces it.
   */
  private String id = UUID.randomUUID().toString();

  /**
   * Created in the no-argument constructor. The other constructor chains to it, so this is
   * non-null in every instance and the firing setters can rely on it.
   */
  private PropertyChangeSupport propertiesManager;
  private List<? extends ScanSetting> scanOptions;
  private ScannerStatus scannerStatus;
  private ScannerRepository scannerDeviceDataSource;

  /**
   * Classification result of detectFunctionality; isSfp is the only public reader shown.
   */
  public static enum Functionality {
    NA, SFP, MFP
  }

  public Device() {
    propertiesManager = new PropertyChangeSupport(this);
  }

  public Device(
      String address, String name, String type, String details, boolean thirdParty,
      boolean hasScanner, int state) {
    // Chaining here creates propertiesManager before any setter can fire an event.
    this();
    this.address = address;
    this.name = name;
    this.type = type;
    this.details = details;
    // The same string is stored as details, pjl and domains. Until setPjl or setDomains replaces
    // them, the PJL fallback and the domain parse read the details text.
    this.pjl = details;
    this.domains = details;
    this.thirdParty = thirdParty;
    this.hasScanner = hasScanner;
    this.state = state;
    // These caches stay null so that the first getter call parses them from details.
    this.printerDetails = null;
    this.printerPjlDetails = null;
    this.serverDetails = null;
  }

    /**
     * Utility method to retrieve value from JSONObject for given key.
     * @param jsonObject provided JSONObject
     * @param key provided key to retrieve value for
     * @return String representation of value, null if unable to retrieve
     */
    @Deprecated
    private String getJsonString(JSONObject jsonObject, String key) {
        // Any failure returns null: a missing key, a value that getString rejects, or a null
        // jsonObject. Callers treat null as "attribute absent".
        String value = null;

        try {
            value = jsonObject.getString(key);
        } catch (Exception e) {
            //ignored: typically means no value for given key
        }

        return value;
    }

    @Deprecated
  private void parsePrinterAttributes(String publicDetails) {
    try {
      final JSONObject json = new JSONObject(publicDetails);
        deviceDetails.setPrinterMakeAndModel(getJsonString(json, "printer-make-and-model"));
        deviceDetails.setPrinterDeviceId(getJsonString(json, "printer-device-id"));
        deviceDetails.setPrinterDnsSdName(getJsonString(json, "printer-dns-sd-name"));
        deviceDetails.setPrinterFirmwareVersion(getJsonString(json, "printer-firmware-string-version"));
        deviceDetails.setPrinterIcons(getJsonString(json, "printer-icons"));
        deviceDetails.setJobPasswordSupported(getJsonString(json, "job-password-supported"));
        deviceDetails.setMopriaCertified(getJsonString(json, "mopria-certified"));
        deviceDetails.setPrinterUriSupported(getJsonString(json, "printer-uri-supported"));
        deviceDetails.setDocumentFormatSupported(getJsonString(json, "document-format-supported"));
        deviceDetails.setDranotiaDocumentFormatSupported(getJsonString(json, "dranotia.com-document-format-supported"));
        deviceDetails.setDocumentFormatPreferred(getJsonString(json, "document-format-preferred"));
        deviceDetails.setIppFeaturesSupported(getJsonString(json, "ipp-features-supported"));
        deviceDetails.setIppVersionsSupported(getJsonString(json, "ipp-versions-supported"));
        deviceDetails.setOutputModeDefault(getJsonString(json, "output-mode-default"));
        deviceDetails.setOutputBinDefault(getJsonString(json, "output-bin-default"));
        deviceDetails.setOutputBinSupported(getJsonString(json, "output-bin-supported"));
        deviceDetails.setPrinterAlertDescription(getJsonString(json, "printer-alert-description"));
        deviceDetails.setPrinterStateMessage(getJsonString(json, "printer-state-message"));
        deviceDetails.setPrinterStateReasons(getJsonString(json, "printer-state-reasons"));
        // Boolean.valueOf gives true only for the text "true" in any case; a missing key (null)
        // gives false.
        deviceDetails.setColorSupported(Boolean.valueOf(getJsonString(json, "color-supported")));
        deviceDetails.setPagesPerMinute(getJsonString(json, "pages-per-minute"));
        deviceDetails.setPagesPerMinuteColor(getJsonString(json, "pages-per-minute-color"));
        deviceDetails.setPrinterFinisher(getJsonString(json, "printer-finisher"));
        deviceDetails.setMarkerLevels(getJsonString(json, "marker-levels"));
        deviceDetails.setIdentifyActionsDefault(getJsonString(json, "identify-actions-default"));
        deviceDetails.setIdentifyActionsSupported(getJsonString(json, "identify-actions-supported"));
        deviceDetails.setJobCreationAttributesSupported(getJsonString(json, "job-creation-attributes-supported"));
        deviceDetails.setMediaDefault(getJsonString(json, "media-default"));
        deviceDetails.setMediaReady(getJsonString(json, "media-ready"));
        deviceDetails.setMediaSource(getJsonString(json, "media-source"));
        deviceDetails.setMediaSourceDefault(getJsonString(json, "media-source-default"));
        deviceDetails.setMediaSourceSupported(getJsonString(json, "media-source-supported"));
        deviceDetails.setMediaSupported(getJsonString(json, "media-supported"));
        deviceDetails.setMediaType(getJsonString(json, "media-type"));
        deviceDetails.setMediaTypeDefault(getJsonString(json, "media-type-default"));
        deviceDetails.setMediaTypeSupported(getJsonString(json, "media-type-supported"));
        deviceDetails.setNumberUp(getJsonString(json, "number-up"));
        deviceDetails.setNumberUpDefault(getJsonString(json, "number-up-default"));
        deviceDetails.setNumberUpSupported(getJsonString(json, "number-up-supported"));
        deviceDetails.setPdfVersionsSupported(getJsonString(json, "pdf-versions-supported"));
        deviceDetails.setPrintColorModeDefault(getJsonString(json, "print-color-mode-default"));
        deviceDetails.setPrintColorModeSupported(getJsonString(json, "print-color-mode-supported"));
        deviceDetails.setPrinterLocation(getJsonString(json, "printer-location"));
        deviceDetails.setPrinterInputTray(getJsonString(json, "printer-input-tray"));
        deviceDetails.setPrinterOutputTray(getJsonString(json, "printer-output-tray"));
        deviceDetails.setPrinterSupply(getJsonString(json, "printer-supply"));
        deviceDetails.setPrintScalingDefault(getJsonString(json, "print-scaling-default"));
        deviceDetails.setPrintScalingSupported(getJsonString(json, "print-scaling-supported"));
        // Duplex support depends only on whether sides-default is present, not on its value.
        deviceDetails.setSupportsDuplex(getJsonString(json, "sides-default") != null);
        deviceDetails.setValueForDuplex(getJsonString(json, "sides-default"));
        deviceDetails.setOptionsForDuplex(getJsonString(json, "sides-supported"));
        // Collation support likewise depends only on whether the key is present.
        deviceDetails.setSupportsCollation(getJsonString(json, "multiple-document-handling-supported") != null);
        deviceDetails.setOptionsForCollation(getJsonString(json, "multiple-document-handling-supported"));
        deviceDetails.setSupportsPageRanges(Boolean.valueOf(getJsonString(json, "page-ranges-supported")));
        deviceDetails.setPrinterAcceptingJobs(Boolean.valueOf(getJsonString(json, "printer-is-accepting-jobs")));
        deviceDetails.setPrinterUuid(getJsonString(json, "printer-uuid"));
        deviceDetails.setProductName(getJsonString(json, "printer-make-and-model"));

        // set family by looking for "MODEL" in the "printer-device-id"
        final String deviceId = getJsonString(json, "printer-device-id");
        if (deviceId != null) {
          final String[] deviceAttrs = deviceId.split(";");
          for (final String attr : deviceAttrs) {
            final String tmpAttr = attr.trim();
            if (tmpAttr.contains("MODEL:")) {
              deviceDetails.setFamily(tmpAttr.replace("MODEL:", ""));
            }
          }
        }
    } catch (Exception e) {
      // parsing errors are ignored
    }
  }

    @Deprecated
  private void parseOptionAttributes(String publicDetails) {
    // The keys are visited in this order (paper, image, output bin). Because one exception ends
    // the whole loop, keys earlier in the list keep what they already set.
    final List<String> settingKeys = new ArrayList<>(PrinterSettingKeys.paperSettingKeys());
    settingKeys.addAll(PrinterSettingKeys.imageSettingKeys());
    settingKeys.addAll(PrinterSettingKeys.outputBinKeys());
    try {
      final JSONObject json = new JSONObject(publicDetails);
      for (final String key : settingKeys) {
        if (json.has(key)) {
          final String tmpString = getJsonString(json, key);
          final JSONObject attrJson = new JSONObject(tmpString);
          // When "value" or "accepted_values" is missing, it stays an empty string rather than
          // null.
          String value = "";
          try {
            value = attrJson.getString("value");
          } catch (Exception e) {
          }
          String options = "";
          try {
            options = attrJson.getString("accepted_values");
          } catch (Exception e) {
          }
          // Each recognised key sets its supports flag to true and stores both value and options.
          // A listed key with no branch here is read but ignored.
          if (key.equals("LCUSTOMPAPERUNITS")) {
              deviceDetails.setSupportsCustomPaperUnits(true);
              deviceDetails.setValueForCustomPaperUnits(value);
              deviceDetails.setOptionsForCustomPaperUnits(options);
          } else if (key.equals("LCUSTOMPAPERWIDTH")) {
              deviceDetails.setSupportsCustomPaperWidth(true);
              deviceDetails.setValueForCustomPaperWidth(value);
              deviceDetails.setOptionsForCustomPaperWidth(options);
          } else if (key.equals("LCUSTOMTYPE1MEDIA")) {
              deviceDetails.setSupportsCustomType1Media(true);
              deviceDetails.setValueForCustomType1Media(value);
              deviceDetails.setOptionsForCustomType1Media(options);
          } else if (key.equals("LCUSTOMTYPE1NAME")) {
              deviceDetails.setSupportsCustomType1Name(true);
              deviceDetails.setValueForCustomType1Name(value);
              deviceDetails.setOptionsForCustomType1Name(options);
          } else if (key.equals("LCUSTOMTYPE2MEDIA")) {
              deviceDetails.setSupportsCustomType2Media(true);
              deviceDetails.setValueForCustomType2Media(value);
              deviceDetails.setOptionsForCustomType2Media(options);
          } else if (key.equals("LCUSTOMTYPE2NAME")) {
              deviceDetails.setSupportsCustomType2Name(true);
              deviceDetails.setValueForCustomType2Name(value);
              deviceDetails.setOptionsForCustomType2Name(options);
          } else if (key.equals("LCUSTOMTYPE3MEDIA")) {
              deviceDetails.setSupportsCustomType3Media(true);
              deviceDetails.setValueForCustomType3Media(value);
              deviceDetails.setOptionsForCustomType3Media(options);
          } else if (key.equals("LCUSTOMTYPE3NAME")) {
              deviceDetails.setSupportsCustomType3Name(true);
              deviceDetails.setValueForCustomType3Name(value);
              deviceDetails.setOptionsForCustomType3Name(options);
          } else if (key.equals("LCUSTOMTYPE4MEDIA")) {
              deviceDetails.setSupportsCustomType4Media(true);
              deviceDetails.setValueForCustomType4Media(value);
              deviceDetails.setOptionsForCustomType4Media(options);
          } else if (key.equals("LCUSTOMTYPE4NAME")) {
              deviceDetails.setSupportsCustomType4Name(true);
              deviceDetails.setValueForCustomType4Name(value);
              deviceDetails.setOptionsForCustomType4Name(options);
          } else if (key.equals("LCUSTOMTYPE5MEDIA")) {
              deviceDetails.setSupportsCustomType5Media(true);
              deviceDetails.setValueForCustomType5Media(value);
              deviceDetails.setOptionsForCustomType5Media(options);
          } else if (key.equals("LCUSTOMTYPE5NAME")) {
              deviceDetails.setSupportsCustomType5Name(true);
              deviceDetails.setValueForCustomType5Name(value);
              deviceDetails.setOptionsForCustomType5Name(options);
          } else if (key.equals("LCUSTOMTYPE6MEDIA")) {
              deviceDetails.setSupportsCustomType6Media(true);
              deviceDetails.setValueForCustomType6Media(value);
              deviceDetails.setOptionsForCustomType6Media(options);
          } else if (key.equals("LCUSTOMTYPE6NAME")) {
              deviceDetails.setSupportsCustomType6Name(true);
              deviceDetails.setValueForCustomType6Name(value);
              deviceDetails.setOptionsForCustomType6Name(options);
          } else if (key.equals("LIMAGEORIENTATION")) {
              deviceDetails.setSupportsImageOrientation(true);
              deviceDetails.setValueForImageOrientation(value);
              deviceDetails.setOptionsForImageOrientation(options);
          } else if (key.equals("LIMAGEORIENTATION2")) {
              deviceDetails.setSupportsImageOrientation2(true);
              deviceDetails.setValueForImageOrientation2(value);
              deviceDetails.setOptionsForImageOrientation2(options);
          } else if (key.equals("LIMAGEORIENTATION3")) {
              deviceDetails.setSupportsImageOrientation3(true);
              deviceDetails.setValueForImageOrientation3(value);
              deviceDetails.setOptionsForImageOrientation3(options);
          } else if (key.equals("HOLD")) {
              deviceDetails.setSupportsHold(true);
              deviceDetails.setValueForHold(value);
              deviceDetails.setOptionsForHold(options);
          } else if (key.equals("HOLDTYPE")) {
              deviceDetails.setSupportsHoldType(true);
              deviceDetails.setValueForHoldType(value);
              deviceDetails.setOptionsForHoldType(options);
          } else if (key.equals("HOLDKEY")) {
              deviceDetails.setSupportsHoldKey(true);
              deviceDetails.setValueForHoldKey(value);
              deviceDetails.setOptionsForHoldKey(options);
          } else if (key.equals("LSEPARATORSHEETS")) {
              deviceDetails.setSupportsSeparatorSheets(true);
              deviceDetails.setValueForSeparatorSheets(value);
              deviceDetails.setOptionsForSeparatorSheets(options);
          } else if (key.equals("LSEPARATORSOURCE")) {
              deviceDetails.setSupportsSeparatorSource(true);
              deviceDetails.setValueForSeparatorSource(value);
              deviceDetails.setOptionsForSeparatorSource(options);
          } else if (key.equals("LMULTIPAGEBORDER")) {
              deviceDetails.setSupportsMultiPageBorder(true);
              deviceDetails.setValueForMultiPageBorder(value);
              deviceDetails.setOptionsForMultiPageBorder(options);
          } else if (key.equals("LMULTIPAGEORDER")) {
              deviceDetails.setSupportsMultiPageOrder(true);
              deviceDetails.setValueForMultiPageOrder(value);
              deviceDetails.setOptionsForMultiPageOrder(options);
          } else if (key.equals("LMULTIPAGEVIEW")) {
              deviceDetails.setSupportsMultiPageView(true);
              deviceDetails.setValueForMultiPageView(value);
              deviceDetails.setOptionsForMultiPageView(options);
          } else if (key.equals("LIMAGEENHANCE")) {
              deviceDetails.setSupportsImageEnhance(true);
              deviceDetails.setValueForImageEnhance(value);
              deviceDetails.setOptionsForImageEnhance(options);
          } else if (key.equals("LIMAGEENHANCETYPE")) {
              deviceDetails.setSupportsImageEnhanceType(true);
              deviceDetails.setValueForImageEnhanceType(value);
              deviceDetails.setOptionsForImageEnhanceType(options);
          } else if (key.equals("LSTAPLE")) {
              deviceDetails.setSupportsStaple(true);
              deviceDetails.setValueForStaple(value);
              deviceDetails.setOptionsForStaple(options);
          } else if (key.equals("LFOLD")) {
              deviceDetails.setSupportsFold(true);
              deviceDetails.setValueForFold(value);
              deviceDetails.setOptionsForFold(options);
          } else if (key.equals("LPUNCH")) {
              deviceDetails.setSupportsHolePunch(true);
              deviceDetails.setValueForHolePunch(value);
              deviceDetails.setOptionsForHolePunch(options);
          } else if (key.equals("LHOLEPUNCHMODE")) {
              deviceDetails.setValueForHolePunchMode(value);
              deviceDetails.setOptionsForHolePunchMode(options);
          } else if (key.equals("OUTBIN")) {
              deviceDetails.setSupportsOutputBin(true);
              deviceDetails.setValueForOutputBin(value);
              deviceDetails.setOptionsForOutputBin(options);
          } else if (key.equals("LSTANDARDOUTBINNAME")) {
              deviceDetails.setValueForStandardBin(value);
          } else if (key.equals("LOPTIONALOUTBIN1NAME")) {
              deviceDetails.setValueForOutputBin1Name(value);
          } else if (key.equals("LOPTIONALOUTBIN2NAME")) {
              deviceDetails.setValueForOutputBin2Name(value);
          } else if (key.equals("LOPTIONALOUTBIN3NAME")) {
              deviceDetails.setValueForOutputBin3Name(value);
          } else if (key.equals("LOPTIONALOUTBIN4NAME")) {
              deviceDetails.setValueForOutputBin4Name(value);
          } else if (key.equals("LOPTIONALOUTBIN5NAME")) {
              deviceDetails.setValueForOutputBin5Name(value);
          } else if (key.equals("LOPTIONALOUTBIN6NAME")) {
              deviceDetails.setValueForOutputBin6Name(value);
          } else if (key.equals("LOPTIONALOUTBIN7NAME")) {
              deviceDetails.setValueForOutputBin7Name(value);
          } else if (key.equals("LOPTIONALOUTBIN8NAME")) {
              deviceDetails.setValueForOutputBin8Name(value);
          } else if (key.equals("LOPTIONALOUTBIN9NAME")) {
              deviceDetails.setValueForOutputBin9Name(value);
          } else if (key.equals("LOPTIONALOUTBIN10NAME")) {
              deviceDetails.setValueForOutputBin10Name(value);
          } else if (key.equals("LOPTIONALOUTBIN11NAME")) {
              deviceDetails.setValueForOutputBin11Name(value);
          } else if (key.equals("LOPTIONALOUTBIN12NAME")) {
              deviceDetails.setValueForOutputBin12Name(value);
          } else if (key.equals("LOPTIONALOUTBIN13NAME")) {
              deviceDetails.setValueForOutputBin13Name(value);
          } else if (key.equals("LOPTIONALOUTBIN14NAME")) {
              deviceDetails.setValueForOutputBin14Name(value);
          } else if (key.equals("LOPTIONALOUTBIN15NAME")) {
              deviceDetails.setValueForOutputBin15Name(value);
          }
        }
      }
    } catch (Exception e) {
      // parsing stops at the first error
    }
  }

    @Deprecated
  private void parseVersionAttributes(String publicDetails) {
    try {
      final JSONObject json = new JSONObject(publicDetails);
      deviceDetails.setVersion(getJsonString(json, "VERSION"));
      deviceDetails.setCapabilities(getJsonString(json, "CAPABILITIES"));
      deviceDetails.setApi(getJsonString(json, "API"));
      deviceDetails.setSoltaVioApiVersion(getJsonString(json, "PRINT_RELEASE_API_VERSION"));
      deviceDetails.setDocumentAccountingApiVersion(getJsonString(json, "DOCUMENT_ACCOUNTING_API_VERSION"));
      deviceDetails.setPrintSubmissionApiVersion(getJsonString(json, "PRINT_SUBMISSION_API_VERSION"));
      deviceDetails.setBuildNumber(getJsonString(json, "BUILD_NUMBER"));
      deviceDetails.setRevision(getJsonString(json, "REVISION"));
      deviceDetails.setServerSettingsForCopies(getJsonString(json, "COPIES"));
      deviceDetails.setServerSettingsForDuplex(getJsonString(json, "DUPLEX"));
      deviceDetails.setServerSettingsForNup(getJsonString(json, "NUP"));
      deviceDetails.setServerSettingsForColor(getJsonString(json, "COLOR"));
      deviceDetails.setServerSettingsForCollation(getJsonString(json, "COLLATION"));
      deviceDetails.setServerSettingsForTitle(getJsonString(json, "TITLE"));
      deviceDetails.setServerSettingsForDescription(getJsonString(json, "DESCRIPTION"));
      deviceDetails.setSupportsThirdParty(Boolean.valueOf(getJsonString(json, "THIRD_PARTY_RELEASE_ENABLED")));
      deviceDetails.setSupportsQuota(Boolean.valueOf(getJsonString(json, "QUOTA_ENABLED")));
      deviceDetails.setSupportsDelegators(Boolean.valueOf(getJsonString(json, "DELEGATORS_ENABLED")));
      deviceDetails.setSupportsServerSoltaVio(Boolean.valueOf(getJsonString(json, "SERVER_RELEASE_ENABLED")));
      deviceDetails.setSupportsPolicies(Boolean.valueOf(getJsonString(json, "POLICIES_ENABLED")));
      deviceDetails.setCurrentVersion(getJsonString(json, "CURRENT_VERSION"));
      deviceDetails.setSupportedVersions(getJsonString(json, "SUPPORTED_VERSIONS"));
    } catch (Exception e) {
      // parsing errors are ignored
    }
  }

  /**
   * Null capabilities leave the classification unchanged. If both tests below fail, the value
   * stays NA and the next call tries again.
   */
  private void detectFunctionality(PrinterCapabilities printerDetails) {
      if(printerDetails == null) {
          return;
      }
    switch (this.functionality) {
      case NA:
        // the model prefix decides first, the reported capabilities are the fallback
        final String printerMakeAndModel = printerDetails.getPrinterMakeAndModel();
        if (printerMakeAndModel != null) {
          // The model is taken as the second whitespace-separated word, or the only word. Example:
          // "Brand CX725de" gives "CX725de", which is MFP. "MS610" alone is SFP. "Brand XY100"
          // matches neither prefix and falls through to the capability test. An empty string
          // splits to one empty word and matches nothing.
          final String[] modelArray = printerMakeAndModel.trim().split("\\s+");
          final String printerModel;
          if (modelArray.length > 1) {
            printerModel = modelArray[1];
          } else {
            printerModel = modelArray[0];
          }
          if (printerModel.startsWith("CX") || printerModel.startsWith("MX")) {
            this.functionality = Functionality.MFP;
          } else if (printerModel.startsWith("CS") || printerModel.startsWith("MS")) {
            this.functionality = Functionality.SFP;
          }
        }
        // Runs only when the model prefix decided nothing. All four capabilities (collation
        // options, a duplex value, colour and a non-empty finisher) give MFP. Colour alone gives
        // SFP. Anything else stays NA.
        if (Functionality.NA == this.functionality) {
          final String printerFinisher = printerDetails.getPrinterFinisher();
          final boolean hasFinisher = (printerFinisher != null && !printerFinisher.isEmpty());
          if (printerDetails.getHasCollationOptions()
              && printerDetails.getHasDuplexValue()
              && printerDetails.getColorSupported()
              && hasFinisher) {
            this.functionality = Functionality.MFP;
          } else if (printerDetails.getColorSupported()) {
            this.functionality = Functionality.SFP;
          }
        }
        break;
      // A classification already made is kept, even if later capabilities would give a different
      // answer.
      case MFP:
      case SFP:
        break;
    }
  }

  /**
   * Parses only while the cache is null, so a later setDomains updates the raw string but keeps
   * the earlier DomainConfig. Gson returns null for a null string, which leaves the cache empty.
   */
  private void loadDomainDetails(String details) {
    final Gson mapper = new Gson();
    if (this.domainDetails == null) {
      this.domainDetails = mapper.fromJson(details, DomainConfig.class);
    }
  }

  /**
   * The PJL options are parsed from the same details string, and only when the capabilities report
   * PJL attributes. Otherwise printerPjlDetails keeps its previous value.
   */
  private void loadPrinterDetails(String details) {
    final Gson mapper = new Gson();
    if (this.printerDetails == null) {
      this.printerDetails = mapper.fromJson(details, PrinterCapabilities.class);
      detectFunctionality(this.printerDetails);
    }
    if (this.printerDetails != null && this.printerDetails.getHasPjlAttributes()) {
      this.printerPjlDetails = mapper.fromJson(details, PrintOptions.class);
    }
  }

  /**
   * printerDetails is overwritten first, so loadPrinterDetails skips its null branch when the
   * parse succeeds and only handles the PJL options. The final detectFunctionality call covers
   * classification in that case. Malformed JSON makes Gson throw JsonSyntaxException out of
   * setDetails. The three org.json parsers swallow their own errors.
   */
  private void loadDetails(String details) {
    final Gson mapper = new Gson();
    this.printerDetails = mapper.fromJson(details, PrinterCapabilities.class);
    this.serverDetails = mapper.fromJson(details, ServerInfo.class);
    loadPrinterDetails(details);
    if(deviceDetails == null) {
      // Must exist before the parse methods below, which write into it.
      deviceDetails = new PrinterAttributes();
    }
    parsePrinterAttributes(details);
    parseOptionAttributes(details);
    parseVersionAttributes(details);
    detectFunctionality(printerDetails);
  }

  /**
   * Parses again on every call and overwrites printerDetails and serverDetails, even when the
   * string is unchanged.
   */
  public void setDetails(String details) {
    this.details = details;
    loadDetails(details);
  }

  public void setDomains(String domains) {
    this.domains = domains;
    loadDomainDetails(domains);
  }

  /**
   * Replaces the cache directly without touching printerPjlDetails. Classification follows the new
   * capabilities only if it is still NA.
   */
  public void setPrinterDetails(PrinterCapabilities details) {
    this.printerDetails = details;
    detectFunctionality(this.printerDetails);
  }

  public void setScannerDeviceDataSource(ScannerRepository scannerDeviceDataSource) {
    // The event fires before the field changes, so listeners reading the getter still see the old
    // value. PropertyChangeSupport skips the event when old and new values are equal and non-null.
    propertiesManager.firePropertyChange("scannerDeviceDataSource", this.scannerDeviceDataSource,
        scannerDeviceDataSource);
    this.scannerDeviceDataSource = scannerDeviceDataSource;
  }

  public void setScannerStatus(ScannerStatus status) {
    // Same order as above: listeners are notified before scannerStatus is replaced.
    propertiesManager.firePropertyChange("scannerStatus", this.scannerStatus, status);
    this.scannerStatus = status;
  }

  public void setAddress(String address) {
    this.address = address;
  }

    @Deprecated
  public void setDeviceDetails(PrinterAttributes deviceDetails) {
    this.deviceDetails = deviceDetails;
  }

  public void setHasScanner(boolean hasScanner) {
    this.hasScanner = hasScanner;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMacAddress(String macAddress) {
    this.macAddress = macAddress;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPjl(String pjl) {
    this.pjl = pjl;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  public void setServerDetails(ServerInfo serverInfo) {
    this.serverDetails = serverInfo;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setThirdParty(boolean thirdParty) {
    this.thirdParty = thirdParty;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertiesManager.addPropertyChangeListener(listener);
  }

  public String getAddress() {
    return address;
  }

  public String getDetails() {
    return details;
  }

  public String getDomains() {
    return domains;
  }

    @Deprecated
  public PrinterAttributes getDeviceDetails() {
    // With details still null, setDetails(null) produces an empty PrinterAttributes, because Gson
    // returns null and the org.json parsers swallow their errors.
    if(deviceDetails == null) {
      setDetails(details);
    }
    return deviceDetails;
  }

  public DomainConfig getDomainDetails() {
    // Parses the domains string on first use. If it yields null, every later call tries again.
    if (domainDetails == null) {
      setDomains(domains);
    }
    return domainDetails;
  }

  public PrinterCapabilities getPrinterDetails() {
    // Reparses details on each call for as long as the result stays null, and also refreshes
    // serverDetails as a side effect.
    if (printerDetails == null) {
      setDetails(details);
    }
    return printerDetails;
  }

  public PrintOptions getPrinterPjlDetails() {
    // details is tried first; it fills printerPjlDetails only when the capabilities report PJL
    // attributes. The separate pjl string is the fallback.
    if(printerPjlDetails == null) {
      setDetails(details);
    }
    if (printerPjlDetails == null) {
      final Gson mapper = new Gson();
      printerPjlDetails = mapper.fromJson(pjl, PrintOptions.class);
    }
    return printerPjlDetails;
  }

  public ServerInfo getServerDetails() {
    // Like getPrinterDetails, this lazy load also overwrites printerDetails.
    if (serverDetails == null) {
      setDetails(details);
    }
    return serverDetails;
  }

  public String getId() {
    return id;
  }

  public String getMacAddress() {
    return macAddress;
  }

  public String getName() {
    return name;
  }

  public String getPjl() {
    return pjl;
  }

  public List<? extends ScanSetting> getScanOptions() {
    return scanOptions;
  }

  public ScannerRepository getScannerDeviceDataSource() {
    return scannerDeviceDataSource;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public int getState() {
    return state;
  }

  public String getType() {
    return type;
  }

  public boolean hasScanner() {
    return hasScanner;
  }

  public boolean isSfp() {
    // False both while unclassified (NA) and for MFP.
    return Functionality.SFP == this.functionality;
  }

  public boolean isThirdParty() {
    return thirdParty;
  }

  /**
   * Returns true only when all six checks pass: colour "true", n-up "1", orientation "Portrait",
   * duplex equal to the printer's default, no page range, and tray equal to the printer's default.
   * Any of these settings that is null leaves its check false, so the result is false.
   */
  public boolean isDefaultPrintSettings(Job job, JobFileProvider jobFileProvider) {
    FileLogger.verbose(TAG, "Checking if print settings for job is default");
    // Uses the provider's Gson, so job JSON and PJL values are read with that configuration.
    final Gson mapper = jobFileProvider.getGson();
    final PrintSettings printSettings;
    String json = job.getJsonData();
    // A job with no stored settings is never treated as default.
    if(json != null) {
      printSettings = mapper.fromJson(json, PrintSettings.class);
    } else {
      return false;
    }
    String tmpPrinterPjl = this.getPjl();
    // Without a PJL string no printer defaults can be found, so the result is false.
    if (tmpPrinterPjl == null) {
      return false;
    }
    final PrintOptions printOptions;
    // Reuses the cached options when present. Otherwise it parses pjl directly and does not
    // trigger the lazy load in getPrinterPjlDetails.
    if(printerPjlDetails == null) {
      printOptions = mapper.fromJson(tmpPrinterPjl, PrintOptions.class);
    } else {
      printOptions = printerPjlDetails;
    }
    // Fallback defaults, used when the printer's PJL lacks duplex or paper-source entries or when
    // they fail to parse.
    String defaultPaperSourceTray = "TRAY1";
    String defaultDuplex = "OFF";
    String json2 = printOptions.getDuplex();
    if(json2 != null) {
      PjlVariable current = null;
      try {
        // The duplex entry is itself JSON holding the current value. Example: {"value":"ON"} makes
        // "ON" the default, so a job with duplex "OFF" fails the duplex check.
        current = mapper.fromJson(json2, PjlVariable.class);
      } catch (JsonSyntaxException ex) {
        FileLogger.warning(TAG, " Exception: " + ex.getMessage()
            + " JSONString: " + json2);
        ex.printStackTrace();
      } catch (IllegalStateException ex) {
        FileLogger.warning(TAG, " Exception: " + ex.getMessage()
            + " JSONString: " + json2);
        ex.printStackTrace();
      }
      if (current != null) {
        // If the parsed entry has a null value, the default becomes null and the duplex check
        // below fails for any job value.
        defaultDuplex = current.getValue();
      }
    }
    String json3 = printOptions.getPaperSource();
    if(json3 != null) {
      PjlVariable current = null;
      try {
        // Parse failures are only logged, and the tray default stays "TRAY1".
        current = mapper.fromJson(json3, PjlVariable.class);
      } catch (JsonSyntaxException | IllegalStateException ex) {
        FileLogger.warning(TAG, " Exception: " + ex.getMessage()
            + " JSONString: " + json3);
        ex.printStackTrace();
      }
      if (current != null) {
        defaultPaperSourceTray = current.getValue();
      }
    }

    boolean isDefaultSettings = false;

    boolean colorTest = false;
    boolean nupTest = false;
    boolean orientationTest = false;
    boolean duplexTest = false;
    boolean pageRangeTest = false;
    boolean trayTest = false;

    String tmpColor = printSettings.getColor();
    if (tmpColor != null) {
      if (tmpColor.equals("true")) {
        colorTest = true;
      } else {
        FileLogger.verbose(TAG, "Color is not default!");
      }
    }
    String tmpNup = printSettings.getNup();
    if (tmpNup != null) {
      if (tmpNup.equals("1")) {
        nupTest = true;
      } else {
        FileLogger.verbose(TAG, "Nup is not default!");
      }
    }
    String tmpOrientation = printSettings.getOrientation();
    if (tmpOrientation != null) {
      if (tmpOrientation.equals("Portrait")) {
        orientationTest = true;
      } else {
        FileLogger.verbose(TAG, "Orientation is not default!");
      }
    }
    String testDuplex = printSettings.getDuplex();
    if (testDuplex != null) {
      if (testDuplex.equals(defaultDuplex)) {
        duplexTest = true;
      } else {
        FileLogger.verbose(TAG, "Duplex/TwoSided is not default!");
      }
    }
    String testPageRange = printSettings.getPageRange();
    if (testDuplex != null) {
      if (testPageRange == null) {
        pageRangeTest = true;
      } else {
        FileLogger.verbose(TAG, "Page range is not default!");
      }
    }
    String testPaperTray = printSettings.getPaperTray();
    if (testPaperTray != null) {
      if (testPaperTray.equals(defaultPaperSourceTray)) {
        trayTest = true;
      } else {
        FileLogger.verbose(TAG, "Paper tray is not default!");
      }
    }
    // Every check must pass. A single mismatch or missing setting makes the whole result false.
    if (colorTest && nupTest && orientationTest && duplexTest && pageRangeTest && trayTest) {
      FileLogger.verbose(TAG, "Default print settings were used");
      isDefaultSettings = true;
    }

    return isDefaultSettings;
  }

}
