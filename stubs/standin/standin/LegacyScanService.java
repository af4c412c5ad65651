/*
 * STAND-IN: the scanner's older network-scan service of the printer stand-in, under /netscan/ (what the app's
 * app/config4/LegacyScanApi calls). It answers only while StandInScanner.legacy is set (else 404, and the app
 * falls back to /webservices/): GET capabilites gives the scanner's properties (FAMILY, COLOR, DUPLEX, MINRES,
 * MAXRES, WIDTH_FORMAT) from the settings; POST post selects a profile (SCANTYPE=4&NAME=...) or, when the form
 * carries IPADDRESS and TCPPORT, starts the scan, whose pages are then pushed to IPADDRESS:TCPPORT.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class LegacyScanService implements HttpHandler {

  private final StandInScanner scanner;

  public LegacyScanService(StandInScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
    byte[] body = exchange.getRequestBody().readAllBytes();
    if (!scanner.legacy) {
      MojaScanService.reply(exchange, 404, "Not Found");
    } else if (path.endsWith("/netscan/capabilites")) {
      MojaScanService.reply(exchange, 200, "FAMILY=0\nCOLOR=" + (scanner.color ? "COLOR" : "MONO")
          + "\nDUPLEX=" + scanner.duplex + "\nMINRES=" + scanner.minResolution + "\nMAXRES=" + scanner.maxResolution
          + "\nWIDTH_FORMAT=false\nMODEL=" + scanner.modelName + "\n");
    } else if (path.endsWith("/netscan/post") && "POST".equals(exchange.getRequestMethod())) {
      Map<String, String> form = new LinkedHashMap<>();
      for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
        int i = pair.indexOf('=');
        if (i > 0) {
          form.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
      }
      if (form.containsKey("IPADDRESS") && form.containsKey("TCPPORT")) {
        if (scanner.busy) {
          MojaScanService.reply(exchange, 500, "BUSY");
          return;
        }
        scanner.start("netscan", form, form.get("IPADDRESS"), Integer.parseInt(form.get("TCPPORT")), form.get("SIZE"),
            form.get("RESOLUTION"), form.get("DEPTH"), form.get("COMPRESSION"), form.get("SCANSOURCE"));
      }
      MojaScanService.reply(exchange, 200, "OK");
    } else {
      MojaScanService.reply(exchange, 404, "Not Found");
    }
  }
}
