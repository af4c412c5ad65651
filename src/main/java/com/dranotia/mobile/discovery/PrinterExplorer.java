/*
 * Probes one host for an IPP printer and gathers its attributes, scanner support, optional PJL
 * settings and CGI history details into the inherited extras bundle. doDiscovery drives the flow:
 * probeIppPaths sends Get-Printer-Attributes requests through a RequestDispatcher and polls until
 * onResponse, the dispatcher's listener, stores the first successful response and rewrites host to
 * the URI that answered. doDiscovery then copies each attribute into a fresh extras bundle. It
 * tries two scanner APIs against the host as it was before probing, runs PJL discovery according
 * to the configured mode, and finally reads a serial number and MAC address from a cgi-bin page.
 * The response field is written on the dispatcher's callback thread and read by the polling
 * thread, so the probe must finish before any attribute is read.
 */
package com.dranotia.mobile.discovery;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.config4.LegacyScanApi;
import app.ipp.GetPrinterAttributesRequest;
import app.ipp.IppRequest;
import app.ipp.IppResponse;
import app.ipp.PrinterAttributesResponse;
import app.log.FileLogger;
import app.net.http.HttpConnector;
import app.net.http.RequestDispatcher;
import app.galrivia.GalriViaReader;
import app.protocol.StreamReader;
import app.scanservice.ScanApiService;
import ipp.attribute.IppRequestedAttributes;
import ipp.attribute.PrinterUri;
import ipp.attribute.RequestingUserName;
import ipp.transport.Transport;
import printer.PrinterSettingKeys;
import scan.ScannerStatus;
import scan.moja.MojaScanApi;

import id.AddressUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * <p>This class may be considered as a kind of uber transaction that is especially designed for the printer discovery.</p>
 */
public class PrinterExplorer extends HostDiscoveryRunnable implements RequestDispatcher.ResponseListener {
  private static final String TAG = "PrinterExplorer";

  /**
   * Written by onResponse on the dispatcher's callback thread and polled by sendProbesAndWait on
   * the discovery thread; volatile makes that write visible to the loop. Null means no probe has
   * succeeded yet, and nothing in this class sets it back to null.
   */
  private volatile PrinterAttributesResponse printerAttributesResponse = null;
  /**
   * Read from the options with "OFF" as default; runPjlDiscovery branches on the exact strings
   * OFF, FORCE, IDLE and PROCESSING and logs any other value as invalid.
   */
  private String pjlDiscoveryMode;
  /**
   * Port given to the PJL reader; the constructor defaults it to 9100 when the option is absent.
   */
  private int _rawPrintPort;
  private int _ippPort;

  /**
   * Milliseconds, applied to both the connect and read timeouts of the shared HttpConnector before
   * each probe connection is opened.
   */
  private static final int REQUEST_TIMEOUT = 30000;

  /**
   * Instantiates a new Printer explorer.
   *
   * @param discoveryAsyncTask the discovery async task
   * @param options            The options
   */
  PrinterExplorer(DiscoveryAsyncTask discoveryAsyncTask, Bundle options)
  {
    super(discoveryAsyncTask, options);

    // Each option falls back to its default when the key is missing; options itself must be
    // non-null, because getInt is called on it directly.
    _rawPrintPort = options.getInt("RAW_PRINT_PORT", 9100);
    _ippPort = options.getInt("IPP_PORT", 631);
    pjlDiscoveryMode = options.getString("PJL_SETTINGS_DISCOVERY_KEY", "OFF");
    FileLogger.verbose(TAG, "PJL discovery mode = " + pjlDiscoveryMode);
  }

  /**
   * Adds basic data fetched from CGI
   *
   * @param hostname - our hostname
   * @throws IOException
   */
  private void addCgiBinDetails(String hostname)
    throws IOException {
    FileLogger.verbose(TAG, "");
    if (hostname == null || hostname.isEmpty()) {
      return;
    }

    URL url = new URL(hostname + "cgi-bin/history");
    HttpURLConnection ippPrintConnection = (HttpURLConnection)url.openConnection();
    try {
      InputStream inputStream;
      inputStream = new BufferedInputStream(ippPrintConnection.getInputStream());
      parseCgiBinHistory(inputStream);
    }
    catch (IOException e) {
      FileLogger.warning(TAG, "addCGIBinDetailsToBundle: " + e.getLocalizedMessage());
    }
    finally {
      // Runs whether or not reading failed, so the connection is released on every path after it
      // was opened.
      ippPrintConnection.disconnect();
    }
  }

  /**
   * Set up the listening of response asynchronously from IPP lib
   *
   * @param dispatcher - connection pool class
   * @param resource   - resource to query
   */
  private void queryPrinterAttributes(RequestDispatcher dispatcher, String resource) {
    try {
      // The URL is built from the current host with the IPP port; port and host are then pulled
      // back out of it to build the printer URI.
      URL hostPortAsUrl = AddressUtils.toUrl(host, true, _ippPort);
      String hostName = hostPortAsUrl.getHost();
      int port = hostPortAsUrl.getPort();

      // getPort returns -1 when the URL has no explicit port, so the scheme default is used
      // instead. For example, an http URL with no port gets 80, which the next step then replaces
      // with the IPP port (631 by default).
      if (port == -1)
        port = hostPortAsUrl.getDefaultPort();

      // port 80 is replaced by the configured IPP port
      if (port == 80)
        port = _ippPort;

      PrinterUri printerUri = new PrinterUri(hostName, port, resource);
      // Joins the PrinterUri's host and port with the resource path; a null resource gives an
      // identifier ending in "/", the same as the empty root resource.
      String hostResourceIdentifier = printerUri.getHost() + ":" + printerUri.getPort() + "/" + (resource == null ? "" : resource);

      // allocate a new connection
      HttpConnector httpConnector = HttpConnector.getInstance();
      // The timeouts are set on the shared instance before openConnection, so they apply to this
      // connection and to any other user of the singleton.
      httpConnector.setConnectTimeout(REQUEST_TIMEOUT);
      httpConnector.setReadTimeout(REQUEST_TIMEOUT); // in ms, throw an exception after
      Transport transport = HttpConnector.getInstance().openConnection(hostResourceIdentifier);

      // Only these attributes are asked for. A new attribute must be added here and also read from
      // the response and put into extras in doDiscovery to reach the result bundle.
      IppRequestedAttributes printerAttributes = new IppRequestedAttributes();
      printerAttributes.addValue("printer-make-and-model");
      printerAttributes.addValue("document-format-supported");
      printerAttributes.addValue("dranotia.com-document-format-supported");
      printerAttributes.addValue("document-format-preferred");
      printerAttributes.addValue("ipp-features-supported");
      printerAttributes.addValue("ipp-versions-supported");
      printerAttributes.addValue("job-password-supported");
      printerAttributes.addValue("media-default");
      printerAttributes.addValue("mopria-certified");
      printerAttributes.addValue("output-bin-default");
      printerAttributes.addValue("output-bin-supported");
      printerAttributes.addValue("printer-alert-description");
      printerAttributes.addValue("printer-device-id");
      printerAttributes.addValue("printer-dns-sd-name");
      printerAttributes.addValue("printer-firmware-string-version");
      printerAttributes.addValue("printer-icons");
      printerAttributes.addValue("printer-state");
      printerAttributes.addValue("printer-state-message");
      printerAttributes.addValue("printer-state-reasons");
      printerAttributes.addValue("printer-uri-supported");
      printerAttributes.addValue("color-supported");
      printerAttributes.addValue("pages-per-minute");
      printerAttributes.addValue("pages-per-minute-color");
      printerAttributes.addValue("printer-finisher");
      printerAttributes.addValue("marker-levels");
      printerAttributes.addValue("identify-actions-default");
      printerAttributes.addValue("identify-actions-supported");
      printerAttributes.addValue("job-creation-attributes-supported");
      printerAttributes.addValue("media-ready");
      printerAttributes.addValue("media-source");
      printerAttributes.addValue("media-source-default");
      printerAttributes.addValue("media-source-supported");
      printerAttributes.addValue("media-supported");
      printerAttributes.addValue("media-type");
      printerAttributes.addValue("media-type-default");
      printerAttributes.addValue("media-type-supported");
      printerAttributes.addValue("number-up");
      printerAttributes.addValue("number-up-default");
      printerAttributes.addValue("number-up-supported");
      printerAttributes.addValue("output-mode-default");
      printerAttributes.addValue("pdf-versions-supported");
      printerAttributes.addValue("print-color-mode-default");
      printerAttributes.addValue("print-color-mode-supported");
      printerAttributes.addValue("printer-location");
      printerAttributes.addValue("print-scaling-default");
      printerAttributes.addValue("print-scaling-supported");
      printerAttributes.addValue("printer-input-tray");
      printerAttributes.addValue("printer-output-tray");
      printerAttributes.addValue("printer-supply");
      printerAttributes.addValue("sides");
      printerAttributes.addValue("sides-supported");
      printerAttributes.addValue("sides-default");
      printerAttributes.addValue("page-ranges");
      printerAttributes.addValue("page-ranges-supported");
      printerAttributes.addValue("multiple-document-handling-supported");
      printerAttributes.addValue("printer-is-accepting-jobs");
      printerAttributes.addValue("media-col-ready");

      GetPrinterAttributesRequest request = new GetPrinterAttributesRequest();
      request.setPrinterUri(printerUri);
      // Every probe identifies itself with the fixed user name "guest".
      request.setRequestingUserName(new RequestingUserName("guest"));
      request.setRequestedAttributes(printerAttributes);

      // The request is queued with this object as listener, so the outcome comes back through
      // onResponse or onError; sendProbesAndWait starts the dispatcher only after all probes of a
      // round are queued.
      dispatcher.addRequest(transport, request, this); // this: the listener to notify
    }
    catch (Exception e) {
      // A failure while building one probe is logged and only that resource is skipped; the other
      // resources in the same round are still queued.
      FileLogger.warningException(TAG, "exception ", e);
    }
  }

  /**
   * Add PJL attributes.
   *
   * @param pjlReader The PJL reader
   */
  private void addPjlAttributes(GalriViaReader pjlReader)
  {
    FileLogger.verbose(TAG, "");

    // Each of the three key groups is handled the same way: an empty string from
    // buildPjlVariableJson means the variable is missing or could not be serialized, so the key is
    // left out of extras rather than stored empty.
    for (String key : PrinterSettingKeys.paperSettingKeys())
    {
      String value = buildPjlVariableJson(pjlReader, key);
      if (!value.equals("")) {
        extras.putString(key, value);
      }
    }

    for (String key : PrinterSettingKeys.imageSettingKeys())
    {
      String value = buildPjlVariableJson(pjlReader, key);
      if (!value.equals("")) {
        extras.putString(key, value);
      }
    }

    for (String key : PrinterSettingKeys.outputBinKeys())
    {
      String value = buildPjlVariableJson(pjlReader, key);
      if (!value.equals("")) {
        extras.putString(key, value);
      }
    }
  }
  /**
   * Build JSON representation of a PJL variable.
   *
   * @param pjlReader The PJL reader
   * @param key       The key
   * @return string
   */
  private String buildPjlVariableJson(GalriViaReader pjlReader, String key)
  {
    // Stays "" unless the variable exists and the JSON object is built without an exception;
    // addPjlAttributes relies on "" as its skip signal.
    String result = "";
    JSONObject jsonValueObject = new JSONObject();
    JSONObject jsonOptionsObject = new JSONObject();
    // When the reader has no such variable, no lookup is attempted and the empty result is
    // returned after logging.
    if (pjlReader.hasVariable(key)) {
      try {
        // Produces {"type": description, "value": setting, "accepted_values": value} for one PJL
        // variable.
        JSONStringer jsonValue = new JSONStringer()
          .object()
          .key("type")
          .value(pjlReader.getVariableDescription(key))
          .key("value")
          .value(pjlReader.getVariableCurrent(key))
          .key("accepted_values")
          .value(pjlReader.getVariableValue(key));
        jsonValue.endObject();

        result = jsonValue.toString();
      }
      catch (Exception e) {
        FileLogger.infoException(TAG, "", e);
      }
    }
    else {
      FileLogger.verbose(TAG, "no pjl variable");
    }

    return result;
  }

  private boolean probeIppPaths()
    throws InterruptedException {
    // Two rounds run in order: the root resource alone first, then the list of common printer
    // paths only if the root got no successful answer. Returns true as soon as either round stores
    // a response.
    List<String> resources = new ArrayList<String>();

    resources.clear();
    resources.add("");
    if (sendProbesAndWait(resources)) {
      return true;
    }

    // All paths in this round are queued on one dispatcher and race each other; onResponse keeps
    // whichever successful answer arrives first.
    resources.clear();
    resources.add("ipp");
    resources.add("ipp/lp");
    resources.add("ipp/port1");
    resources.add("ipp/printer");
    resources.add("printers/Laserjet");
    resources.add("printers/lp1");
    resources.add("Epson_IPP_Printer");

    return sendProbesAndWait(resources);
  }

  private boolean sendProbesAndWait(List<String> resources)
    throws InterruptedException
  {
    boolean ok = true;

    // Each round gets a new dispatcher, so the second round never reuses the stopped dispatcher
    // from the first.
    RequestDispatcher dispatcher = new RequestDispatcher(true);
    int resourceCount = resources.size();
    for (int i = 0; i < resourceCount; i++) {
      queryPrinterAttributes(dispatcher, resources.get(i));
    }

    // Retrieve, process and log responses / errors
    dispatcher.start();
    // Polls every 50 ms until a response is stored or the dispatcher stops running. If all probes
    // fail or the task is cancelled, the loop ends with the field still null and the round reports
    // false.
    while (printerAttributesResponse == null && dispatcher.isRunning()) { //isRunning() here ensure the main thread to stop if canceled
      // An interrupt during the sleep propagates out through probeIppPaths; doDiscovery catches it
      // with its general exception handler and returns false.
      Thread.sleep(50);
    }
    if (printerAttributesResponse == null) {
      ok = false;
    }

    return ok;
  }

  /**
   * Format mac address
   *
   * @param mac - mac address WITHOUT colons (ie: AAA123BBBEEE)
   * @return mac address with colons (ie: AA:A1:23:BB:BE:EE)
   */
  private String formatMacAddress(String mac) {
    // Adds a colon before every even index except 0, so "AAA123BBBEEE" gives "AA:A1:23:BB:BE:EE".
    // An odd length leaves a final single character, so "ABC" gives "AB:C".
    String result = "";
    for (int h = 0; h < mac.length(); h++) {
      if (h > 0 && (h % 2 == 0)) {
        result += ":";
      }
      result += mac.charAt(h);
    }
    return result;
  }

  /**
   * Handle PJL discovery mode.
   * @param printerState - Printer IPP state
   */
  private void runPjlDiscovery(String printerState, String printerStateMessage)
  {
    FileLogger.verbose(TAG, "");
    // Starts false, so OFF, an empty mode, PROCESSING and any unknown mode all end with
    // HAS_PJL_ATTRIBUTES set to "false".
    boolean mustUseDiscovery = false;
    if (TextUtils.isEmpty(pjlDiscoveryMode) || pjlDiscoveryMode.equals("OFF")) {
      FileLogger.verbose(TAG, "Skip PJL discovery"); // default PJL status
    }
    else if (pjlDiscoveryMode.equals("FORCE")) {
      // Substring test on the state text: FORCE runs discovery for any state that does not contain
      // "5".
      if (!printerState.contains("5")) {
        FileLogger.verbose(TAG, "PJL discovery forced mode");
        mustUseDiscovery = true;
      }
    }
    else if (pjlDiscoveryMode.equals("IDLE")) {
      // IDLE runs discovery when the state contains "3", when there is no state message, or when
      // the message contains the lowercase word "idle"; for example, a message of "Idle" alone
      // does not match.
      mustUseDiscovery = (printerState.contains("3") || TextUtils.isEmpty(printerStateMessage) || printerStateMessage.contains("idle"));
      FileLogger.verbose(TAG, String.format("PJL discovery on '%s' state for %s", printerStateMessage, mustUseDiscovery));
    }
    else if (pjlDiscoveryMode.equals("PROCESSING")) {
    }
    else {
      FileLogger.verbose(TAG, String.format("PJL discovery mode (%s) is invalid", pjlDiscoveryMode));
    }

    if (mustUseDiscovery) {
      try {
        // need a URL in order to get the host object
        URL hostPortAsUrl = AddressUtils.toUrl(host, true, _ippPort);
        // Same host and port derivation as queryPrinterAttributes, including the replacement of
        // port 80 by the IPP port.
        String hostname = hostPortAsUrl.getHost();
        int port = hostPortAsUrl.getPort();
        if (port == -1)
          port = hostPortAsUrl.getDefaultPort();

        // port 80 is replaced by the configured IPP port
        if (port == 80)
          port = _ippPort;

        String hostName;

        PrinterUri printerUri = new PrinterUri(hostname, port, "");
        hostName = printerUri.getHost();

        // The reader gets only the scheme and host; the raw print port (9100 by default) is passed
        // separately rather than taken from this URL.
        URL pjlUrl = new URL("http://" + hostName);
        GalriViaReader pjlReader = new GalriViaReader(pjlUrl, _rawPrintPort);

        addPjlAttributes(pjlReader);
        // Set to "true" only if the reader was built and every key lookup finished without
        // throwing.
        extras.putString("HAS_PJL_ATTRIBUTES", "true");
      }
      catch (Exception e) {
        FileLogger.infoException(TAG, "", e);
        // Keys already written by addPjlAttributes before the exception stay in extras even though
        // the flag says "false".
        extras.putString("HAS_PJL_ATTRIBUTES", "false");
      }
    }
    else {
      extras.putString("HAS_PJL_ATTRIBUTES", "false");
    }
  }

  /**
   * Reads the CGI history page line by line and puts the serial number and MAC address into the bundle.
   *
   * @param inputStream The input stream
   */
  private void parseCgiBinHistory(InputStream inputStream) {
    // Scans lines until the first line starting with "@UAA ", then stops. A serial number only
    // counts if it appears before that line, and a later serial line overwrites an earlier one.
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
    String readLine;

    try {
      // Closing the reader in the finally block also closes the stream that addCgiBinDetails
      // opened.
      while (((readLine = bufferedReader.readLine()) != null)) {
        //Extract Serial number
        if (readLine.startsWith("Serial Number: ")) {
          // Captures everything after the prefix to the end of the line, so "Serial Number: X123"
          // stores "X123".
          Pattern pattern = Pattern.compile("Serial Number: (.*)$");
          Matcher matcher = pattern.matcher(readLine);
          while (matcher.find()) {
            extras.putString("SERIAL_NUMBER", matcher.group(1));
          }
        }
        //Extract MAC address
        else if (readLine.startsWith("@UAA ")) {
          // The second comma-separated token must be uppercase letters or digits; "@UAA ABC,
          // AAA123BBBEEE" stores "AA:A1:23:BB:BE:EE". Lowercase hex does not match, and no MAC
          // address is stored.
          Pattern pattern = Pattern.compile("@UAA ([A-Z0-9]+), ([A-Z0-9]+)");
          Matcher matcher = pattern.matcher(readLine);
          while (matcher.find()) {
            extras.putString("MAC_ADDRESS", formatMacAddress(matcher.group(2)));
          }
          // The loop ends after the first "@UAA " line whether or not the pattern matched, so
          // later lines are never read.
          break;
        }
      }

    }
    catch (IOException e) {
      FileLogger.warning(TAG, "addCGIBinDetailsToBundle: " + e.getLocalizedMessage());
    }
    finally {
      try {
        bufferedReader.close();
      }
      catch (IOException e) {
        FileLogger.warning(TAG, "addCGIBinDetailsToBundle: " + e.getLocalizedMessage());
      }
    }
  }
  /**
   * Extract value nested in {} as {key:value}.
   *
   * @param rawValue The raw value
   * @param key The key
   * @return string
   */
  private String extractNestedValue(String rawValue, String key)
  {
    // Null or empty input returns "".
    String result = "";
    if (!TextUtils.isEmpty(rawValue)) {
      // Removes every occurrence of the "{key:" prefix and then drops the final character. For
      // example, "{media-col-ready:abc}" becomes "abc}" and then "abc"; input without the prefix
      // just loses its last character.
      String buffer = rawValue.replace("{" + key + ":", "");
      result = buffer.substring(0, buffer.length() - 1);
    }
    return result;
  }

  @Override
  public void onResponse(RequestDispatcher requestDispatcher, Transport transport, IppRequest request, IppResponse ippResponse) {
    // Callbacks from concurrent probes are serialized, so the check below and the writes to the
    // response, host and schemePrefix happen for one response at a time.
    synchronized (this) {

      // check for success
      if (ippResponse != null) {
        // A response is used only if its status passes StreamReader.hasNoFlagBits; any other
        // status is ignored and the remaining probes keep running.
        if (StreamReader.hasNoFlagBits(ippResponse.getStatus())) {
          // Stopping the dispatcher on the first success lets the isRunning wait loop in
          // sendProbesAndWait end even if other probes are still outstanding.
          requestDispatcher.stop();
          // A second successful response arriving after the first is ignored, so host and the
          // stored attributes always come from the same probe.
          if (printerAttributesResponse == null) {
            printerAttributesResponse = (PrinterAttributesResponse)ippResponse;
            // The cast assumes each request sent through this listener is the
            // GetPrinterAttributesRequest built in queryPrinterAttributes. From here on, host
            // holds the string form of the printer URI that answered instead of the address first
            // given.
            host = ((GetPrinterAttributesRequest)request).getPrinterUri().toString();
            FileLogger.verbose(TAG, "is a printer");
            if (host.matches("^.*://.*")) {
              schemePrefix = "";
            } else {
              schemePrefix = "http://";
            }
          }
        }
      }
    }
  }

  @Override
  protected boolean doDiscovery() {
    Exception exception;
    String originalHost;
    String printerState;
    String printerStateMessage;

    try {
      // Keep the original host, the probe may replace it
      originalHost = host;

      // False when neither probe round got a successful answer; extras is not recreated in that
      // case.
      if (!probeIppPaths()) {
        return false; // Will exit the asynctask with no data
      }
      // extras is replaced only after a successful probe; every later step, including
      // runPjlDiscovery and parseCgiBinHistory, writes into this new bundle, so they must run
      // after this line.
      extras = new Bundle();
      FileLogger.verbose(TAG, "");

      String makeAndModel = printerAttributesResponse.getPrinterMakeAndModel();
      String documentFormatSupported = printerAttributesResponse.getDocumentFormatSupported();
      String dranotiaDocumentFormatSupported = printerAttributesResponse.getVendorDocumentFormatSupported();
      String documentFormatPreferred = printerAttributesResponse.getDocumentFormatPreferred();
      String ippFeaturesSupported = printerAttributesResponse.getIppFeaturesSupported();
      String ippVersionsSupported = printerAttributesResponse.getIppVersionsSupported();
      String mediaDefault = printerAttributesResponse.getMediaDefault();
      String mopriaCertified = printerAttributesResponse.getMopriaCertified();
      String outputBinDefault = printerAttributesResponse.getOutputBinDefault();
      String outputBinSupported = printerAttributesResponse.getOutputBinSupported();
      String alertDescription = printerAttributesResponse.getPrinterAlertDescription();
      String deviceId = printerAttributesResponse.getPrinterDeviceId();
      String dnsSdName = printerAttributesResponse.getPrinterDnsSdName();
      String firmwareVersion = printerAttributesResponse.getPrinterFirmwareStringVersion();
      String printerIcons = printerAttributesResponse.getPrinterIcons();
      printerState = printerAttributesResponse.getPrinterState();
      printerStateMessage = printerAttributesResponse.getPrinterStateMessage();
      String stateReasons = printerAttributesResponse.getPrinterStateReasons();
      String uriSupported = printerAttributesResponse.getPrinterUriSupported();
      String printerUuid = printerAttributesResponse.getPrinterUuid();
      String colorSupported = printerAttributesResponse.getColorSupported();
      String jobPasswordSupported = printerAttributesResponse.getJobPasswordSupported();
      String pagesPerMinute = printerAttributesResponse.getPagesPerMinute();
      String pagesPerMinuteColor = printerAttributesResponse.getPagesPerMinuteColor();
      String printerFinisher = printerAttributesResponse.getPrinterFinisher();
      String markerLevels = printerAttributesResponse.getMarkerLevels();
      String identifyActionsDefault = printerAttributesResponse.getIdentifyActionsDefault();
      String identifyActionsSupported = printerAttributesResponse.getIdentifyActionsSupported();
      String jobCreationAttributesSupported = printerAttributesResponse.getJobCreationAttributesSupported();
      String mediaReady = printerAttributesResponse.getMediaReady();
      String mediaSource = printerAttributesResponse.getMediaSource();
      String mediaSourceDefault = printerAttributesResponse.getMediaSourceDefault();
      String mediaSourceSupported = printerAttributesResponse.getMediaSourceSupported();
      String mediaSupported = printerAttributesResponse.getMediaSupported();
      String mediaType = printerAttributesResponse.getMediaType();
      String mediaTypeDefault = printerAttributesResponse.getMediaTypeDefault();
      String mediaTypeSupported = printerAttributesResponse.getMediaTypeSupported();
      String numberUp = printerAttributesResponse.getNumberUp();
      String numberUpDefault = printerAttributesResponse.getNumberUpDefault();
      String numberUpSupported = printerAttributesResponse.getNumberUpSupported();
      String outputModeDefault = printerAttributesResponse.getOutputModeDefault();
      String pdfVersionsSupported = printerAttributesResponse.getPdfVersionsSupported();
      String colorModeDefault = printerAttributesResponse.getPrintColorModeDefault();
      String colorModeSupported = printerAttributesResponse.getPrintColorModeSupported();
      String printerLocation = printerAttributesResponse.getPrinterLocation();
      String scalingDefault = printerAttributesResponse.getPrintScalingDefault();
      String scalingSupported = printerAttributesResponse.getPrintScalingSupported();
      String inputTray = printerAttributesResponse.getPrinterInputTray();
      String outputTray = printerAttributesResponse.getPrinterOutputTray();
      String printerSupply = printerAttributesResponse.getPrinterSupply();
      String sides = printerAttributesResponse.getSides();
      String sidesSupported = printerAttributesResponse.getSidesSupported();
      String sidesDefault = printerAttributesResponse.getSidesDefault();
      String pageRanges = printerAttributesResponse.getPageRanges();
      String pageRangesSupported = printerAttributesResponse.getPageRangesSupported();
      String documentHandlingSupported = printerAttributesResponse.getMultipleDocumentHandlingSupported();
      String acceptingJobs = printerAttributesResponse.getPrinterIsAcceptingJobs();
      // The raw media-col-ready value is unwrapped from its "{media-col-ready:...}" form by
      // extractNestedValue before it is stored.
      String mediaColReady = extractNestedValue(printerAttributesResponse.getMediaColReady(), "media-col-ready");

      extras.putString("type", "ipp");
      // host has been rewritten by onResponse at this point, so the address stored is the printer
      // URI that answered.
      extras.putString("address", host);
      extras.putString("NICKNAME", makeAndModel);
      extras.putString("printer-make-and-model", makeAndModel);
      extras.putString("document-format-supported", documentFormatSupported);
      extras.putString("dranotia.com-document-format-supported", dranotiaDocumentFormatSupported);
      extras.putString("document-format-preferred", documentFormatPreferred);
      extras.putString("ipp-features-supported", ippFeaturesSupported);
      extras.putString("ipp-versions-supported", ippVersionsSupported);
      extras.putString("media-default", mediaDefault);
      extras.putString("mopria-certified", mopriaCertified);
      extras.putString("output-bin-default", outputBinDefault);
      extras.putString("output-bin-supported", outputBinSupported);
      extras.putString("printer-alert-description", alertDescription);
      extras.putString("printer-device-id", deviceId);
      extras.putString("printer-dns-sd-name", dnsSdName);
      extras.putString("printer-firmware-string-version", firmwareVersion);
      extras.putString("printer-icons", printerIcons);
      extras.putString("printer-state", printerState);
      extras.putString("printer-state-message", printerStateMessage);
      extras.putString("printer-state-reasons", stateReasons);
      extras.putString("printer-uri-supported", uriSupported);
      extras.putString("printer-uuid", printerUuid);
      extras.putString("color-supported", colorSupported);
      extras.putString("job-password-supported", jobPasswordSupported);
      extras.putString("pages-per-minute", pagesPerMinute);
      extras.putString("pages-per-minute-color", pagesPerMinuteColor);
      extras.putString("printer-finisher", printerFinisher);
      extras.putString("marker-levels", markerLevels);
      extras.putString("identify-actions-default", identifyActionsDefault);
      extras.putString("identify-actions-supported", identifyActionsSupported);
      extras.putString("job-creation-attributes-supported", jobCreationAttributesSupported);
      extras.putString("media-ready", mediaReady);
      extras.putString("media-source", mediaSource);
      extras.putString("media-source-default", mediaSourceDefault);
      extras.putString("media-source-supported", mediaSourceSupported);
      extras.putString("media-supported", mediaSupported);
      extras.putString("media-type", mediaType);
      extras.putString("media-type-default", mediaTypeDefault);
      extras.putString("media-type-supported", mediaTypeSupported);
      extras.putString("number-up", numberUp);
      extras.putString("number-up-default", numberUpDefault);
      extras.putString("number-up-supported", numberUpSupported);
      extras.putString("output-mode-default", outputModeDefault);
      extras.putString("pdf-versions-supported", pdfVersionsSupported);
      extras.putString("print-color-mode-default", colorModeDefault);
      extras.putString("print-color-mode-supported", colorModeSupported);
      extras.putString("printer-location", printerLocation);
      extras.putString("print-scaling-default", scalingDefault);
      extras.putString("print-scaling-supported", scalingSupported);
      extras.putString("printer-input-tray", inputTray);
      extras.putString("printer-output-tray", outputTray);
      extras.putString("printer-supply", printerSupply);
      extras.putString("sides", sides);
      extras.putString("sides-supported", sidesSupported);
      extras.putString("sides-default", sidesDefault);
      extras.putString("page-ranges", pageRanges);
      extras.putString("page-ranges-supported", pageRangesSupported);
      extras.putString("multiple-document-handling-supported", documentHandlingSupported);
      extras.putString("printer-is-accepting-jobs", acceptingJobs);
      extras.putString("media-col-ready", mediaColReady);
    }
    catch (Exception except) {
      exception = except;
      FileLogger.warningException(TAG, "exception ", exception);
      return false;
    }

    try {
      ScanApiService scanApiService = null;
      ScannerStatus scannerStatus = null;
      try {
        // Scanner checks use the host saved before probing, not the printer URI. The legacy API is
        // tried first, and a null status counts as "no scanner there".
        scanApiService = new LegacyScanApi(originalHost);
        scannerStatus = scanApiService.openConnection();
        if (scannerStatus == null) {
          // A null status from the legacy API falls through to the second scanner API on the same
          // host.
          scanApiService = new MojaScanApi(originalHost);
          scannerStatus = scanApiService.openConnection();
        }
      }
      catch (Exception exception2) {
        // The fallback also runs when the legacy API throws; if this call throws too, the outer
        // catch stores "false".
        scanApiService = new MojaScanApi(originalHost);
        scannerStatus = scanApiService.openConnection();
      }

      // "true" only when one of the two APIs returned a non-null status.
      extras.putString("scanner", scannerStatus == null ? "false" : "true");
      FileLogger.verbose(TAG, scanApiService.getClass().getSimpleName() + " Scanning capability: " + scannerStatus);
    }
    catch (Exception except) {
      FileLogger.warning(TAG, "getScannerStatusSync: " + except.getLocalizedMessage());
      extras.putString("scanner", "false");
    }

    try {
      // Runs after the IPP and scanner entries, so the logged bundle does not yet contain the PJL
      // or CGI keys.
      Log.d(TAG, "_resultBundle: " + extras);

      // PJL discovery status
      runPjlDiscovery(printerState, printerStateMessage);

      // Attempt to add the serial number and MAC address
      int schemeEnd = host.indexOf("://");
      int pathStart = host.indexOf('/', schemeEnd < 0 ? 0 : schemeEnd + 3);
      addCgiBinDetails(pathStart < 0 ? host : host.substring(0, pathStart + 1));
      // All steps are done; the result is false only if the thread was interrupted, for example by
      // cancelling the task.
      return !Thread.currentThread().isInterrupted();
    }
    catch (Exception except) {
      exception = except;
      FileLogger.warningException(TAG, "exception ", exception);
    }
    return false;
  }

  @Override
  public void onError(RequestDispatcher rd, Transport tp, IppRequest req, Exception error) {
    // A failed probe is only logged; it stops nothing, so the wait loop keeps polling until
    // another probe succeeds or the dispatcher stops running.
    FileLogger.infoException(TAG, "Printer discovery exception ", error);
  }
}
