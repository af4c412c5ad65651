/*
 * STAND-IN helper (not the app's code): reads what a printer takes from a PJL-wrapped print job that
 * the printer stand-in holds (PrinterStandIn.Job.document): the "@PJL SET NAME=value" settings
 * (COPIES or QTY, DUPLEX, BINDING, LCOLORMODEL, LPAPERSOURCE, PAPER, LMULTIPAGEPRINT, HOLD, ...) and the
 * document bytes after the "@PJL ENTER LANGUAGE" line up to the closing UEL.
 * In a test: PjlJobSettings s = PjlJobSettings.of(standIn.getJobs().get(0)); s.get("COPIES"); s.payload();
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class PjlJobSettings {
  private static final String UEL = "\u001b%-12345X";

  private final Map<String, String> settings = new LinkedHashMap<>();
  private final byte[] payload;

  private PjlJobSettings(byte[] document) {
    String text = new String(document, StandardCharsets.ISO_8859_1);
    int pos = text.startsWith(UEL) ? UEL.length() : 0;
    int start = pos;
    while (text.startsWith("@PJL", pos)) {
      int end = text.indexOf('\n', pos);
      if (end < 0) {
        end = text.length();
      }
      String line = text.substring(pos, end).trim();
      pos = end + 1;
      start = pos;
      String upper = line.toUpperCase();
      if (upper.startsWith("@PJL ENTER LANGUAGE")) {
        break;
      }
      int set = upper.indexOf(" SET ");
      int eq = line.indexOf('=');
      if (set >= 0 && eq > set) {
        String name = line.substring(set + 5, eq).trim();
        // "LPARM:<p> IPARM:<q> NAME" keeps only the variable name
        name = name.substring(name.lastIndexOf(' ') + 1);
        String value = line.substring(eq + 1).trim();
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
          value = value.substring(1, value.length() - 1);
        }
        settings.put(name.toUpperCase(), value);
      }
    }
    int end = text.lastIndexOf(UEL);
    payload = Arrays.copyOfRange(document, Math.min(start, document.length), end > start ? end : document.length);
  }

  public static PjlJobSettings of(PrinterStandIn.Job job) {
    return new PjlJobSettings(job.document);
  }

  public static PjlJobSettings of(byte[] document) {
    return new PjlJobSettings(document);
  }

  /** The value of a PJL variable the job set, or null. */
  public String get(String name) {
    return settings.get(name.toUpperCase());
  }

  public Map<String, String> all() {
    return settings;
  }

  /** The document the job carries (the PDF, PostScript, ... bytes). */
  public byte[] payload() {
    return payload;
  }
}
