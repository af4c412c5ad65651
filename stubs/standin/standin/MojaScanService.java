/*
 * STAND-IN: the scanner's web service of the printer stand-in, under /webservices/netscan/v1/ (what the app's
 * scan/moja/MojaScanApi calls): info/scannerstatus, info/scannersupport (JSON built from StandInScanner's
 * settings) and startScan (a JSON scan profile; the pages are then pushed to the profile's ipAddress:tcpPort).
 * A busy scanner answers startScan with 500.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class MojaScanService implements HttpHandler {

  private final StandInScanner scanner;

  public MojaScanService(StandInScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
    byte[] body = exchange.getRequestBody().readAllBytes();
    if (path.endsWith("/netscan/v1/info/scannerstatus")) {
      reply(exchange, 200, status());
    } else if (path.endsWith("/netscan/v1/info/scannersupport")) {
      reply(exchange, 200, support());
    } else if (path.endsWith("/netscan/v1/startScan") && "POST".equals(exchange.getRequestMethod())) {
      if (scanner.busy) {
        reply(exchange, 500, "\"busy\"");
        return;
      }
      JsonObject profile = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
      Map<String, String> parameters = new LinkedHashMap<>();
      for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
        parameters.put(e.getKey(), e.getValue().isJsonNull() ? null
            : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
      }
      scanner.start("webservices", parameters, parameters.get("ipAddress"), Integer.parseInt(parameters.get("tcpPort")),
          parameters.get("mediaSize"), parameters.get("resolution"), parameters.get("imageComposition"),
          parameters.get("compression"), parameters.get("scanSource"));
      reply(exchange, 200, "\"started\"");
    } else {
      reply(exchange, 404, "\"not found\"");
    }
  }

  private String status() {
    return "{\"adfStatus\":{\"adfCoverOpen\":false,\"adfPaperLoaded\":" + scanner.adfLoaded + ",\"installed\":"
        + scanner.adfInstalled + ",\"jamPresent\":false},\"status\":{\"busy\":" + scanner.busy
        + ",\"flatbedCoverOpen\":false,\"irPresent\":false,\"powersaver\":false,\"ready\":" + !scanner.busy
        + ",\"warming\":false}}";
  }

  private String support() {
    String sizes = "{\"Letter\":\"LETTER\",\"Legal\":\"LEGAL\",\"A4\":\"A4\",\"A5\":\"A5\",\"A6\":\"A6\",\"Oficio\":\"OFICIO\"}";
    StringBuilder resolutions = new StringBuilder();
    // The offered resolutions are this fixed list cut to minResolution..maxResolution; settings
    // that exclude all five values give an empty supportedResolutions array.
    for (int r : new int[] {150, 200, 300, 400, 600}) {
      if (r >= scanner.minResolution && r <= scanner.maxResolution) {
        resolutions.append(resolutions.length() == 0 ? "" : ",").append("{\"xres\":").append(r).append(",\"yres\":").append(r).append('}');
      }
    }
    return "{\"adf\":" + scanner.adfInstalled + ",\"color\":" + scanner.color + ",\"duplex\":" + scanner.duplex
        + ",\"hardwareStatus\":0,\"integrated\":true,\"invalidScannerCode\":false,\"lddFamilyId\":1"
        + ",\"maxAdfHeight\":356,\"maxAdfWidth\":216,\"maxFbHeight\":297,\"maxFbWidth\":216,\"maxMixedScanHeight\":356"
        + ",\"maxres\":" + scanner.maxResolution + ",\"mechanicalDeskew\":false"
        + ",\"minAdfHeight\":148,\"minAdfWidth\":105,\"minFbHeight\":1,\"minFbWidth\":1,\"model\":7250"
        + ",\"modelName\":\"" + scanner.modelName + "\",\"multiFeedSensorInstalled\":false,\"revisionInfo\":\"SI.1.0.0\""
        + ",\"advancedImagingFeatures\":{\"AutoExecuteNetworkScan\":false,\"DocumentSource\":{},\"brightness\":true"
        + ",\"contrast\":true,\"sharpness\":true,\"supportedOrientations\":{\"0\":\"PORTRAIT\",\"1\":\"LANDSCAPE\"}}"
        + ",\"supportedMediaSizes\":{\"adf\":" + sizes + ",\"flatbed\":" + sizes + "}"
        + ",\"supportedResolutions\":[" + resolutions + "]"
        + ",\"supportedScanSources\":{\"adf\":0,\"any\":2,\"flatbed\":1}}";
  }

  static void reply(HttpExchange exchange, int code, String text) throws IOException {
    byte[] b = text.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", text.startsWith("{") || text.startsWith("\"")
        ? "application/json" : "text/plain");
    exchange.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(b);
    }
  }
}
