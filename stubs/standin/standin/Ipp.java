/*
 * STAND-IN: the IPP side of the printer stand-in (PrinterStandIn): reads an IPP request (RFC 8010 encoding)
 * and writes the reply from the stand-in's settings. Print-Job keeps the job's attributes and document.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Ipp {
  static final int GET_PRINTER_ATTRIBUTES = 0x000B;
  static final int PRINT_JOB = 0x0002;
  static final int VALIDATE_JOB = 0x0004;
  static final int CANCEL_JOB = 0x0008;
  static final int GET_JOB_ATTRIBUTES = 0x0009;
  static final int GET_JOBS = 0x000A;

  private static final int INTEGER = 0x21, BOOLEAN = 0x22, ENUM = 0x23, RANGE = 0x33;
  private static final int TEXT = 0x41, NAME = 0x42, KEYWORD = 0x44, URI = 0x45;
  private static final int CHARSET = 0x47, LANGUAGE = 0x48, MIME = 0x49;

  private Ipp() {
  }

  /** A parsed request: operation, request id, attributes by name, and the data after the end tag. */
  static final class Request {
    int operation;
    int requestId;
    final Map<String, List<String>> attributes = new LinkedHashMap<>();
    byte[] document = new byte[0];
  }

  static Request parse(byte[] body) {
    ByteBuffer b = ByteBuffer.wrap(body);
    Request r = new Request();
    b.getShort(); // version
    r.operation = b.getShort() & 0xffff;
    r.requestId = b.getInt();
    String last = null;
    while (b.hasRemaining()) {
      int tag = b.get() & 0xff;
      if (tag == 0x03) {
        break;
      }
      if (tag < 0x10) {
        continue; // group delimiter
      }
      int nameLength = b.getShort() & 0xffff;
      byte[] name = new byte[nameLength];
      b.get(name);
      int valueLength = b.getShort() & 0xffff;
      byte[] value = new byte[valueLength];
      b.get(value);
      if (nameLength > 0) {
        last = new String(name, StandardCharsets.UTF_8);
      }
      if (last != null) {
        r.attributes.computeIfAbsent(last, k -> new ArrayList<>()).add(decode(tag, value));
      }
    }
    r.document = new byte[b.remaining()];
    b.get(r.document);
    return r;
  }

  private static String decode(int tag, byte[] v) {
    ByteBuffer b = ByteBuffer.wrap(v);
    if ((tag == INTEGER || tag == ENUM) && v.length == 4) {
      return String.valueOf(b.getInt());
    }
    if (tag == BOOLEAN && v.length == 1) {
      return v[0] != 0 ? "true" : "false";
    }
    if (tag == RANGE && v.length == 8) {
      return b.getInt() + "-" + b.getInt();
    }
    return new String(v, StandardCharsets.UTF_8);
  }

  static byte[] handle(PrinterStandIn p, byte[] body) throws IOException {
    Request r = parse(body);
    Writer w = new Writer(r.requestId);
    switch (r.operation) {
      case GET_PRINTER_ATTRIBUTES:
        w.status(0).operationGroup();
        // Any requested-attributes in the request are ignored and the full set is always written,
        // unlike RFC 8011, where the printer returns only the attributes asked for.
        printerAttributes(p, w);
        break;
      case PRINT_JOB: {
        int id = p.addJob("ipp", r.attributes, r.document);
        w.status(0).operationGroup();
        // Print-Job answers pending (3), and Get-Job-Attributes and Get-Jobs report every job as
        // completed (9), so jobs here never pass through processing (5).
        jobAttributes(w, id, 3);
        break;
      }
      case GET_JOB_ATTRIBUTES: {
        List<String> ids = r.attributes.get("job-id");
        int id = ids == null ? 0 : Integer.parseInt(ids.get(0));
        if (id < 1 || id > p.getJobs().size()) {
          w.status(0x0406).operationGroup(); // client-error-not-found
        } else {
          w.status(0).operationGroup();
          jobAttributes(w, id, 9);
        }
        break;
      }
      case GET_JOBS:
        // which-jobs and limit are not read, so every stored job is listed, whereas under RFC 8011
        // a request without which-jobs lists only jobs not yet completed.
        w.status(0).operationGroup();
        for (PrinterStandIn.Job job : p.getJobs()) {
          jobAttributes(w, job.id, 9);
        }
        break;
      case VALIDATE_JOB:
      // Both operations answer success without checking the attributes or document format, and
      // Cancel-Job changes no job, where RFC 8011 has a cancelled job move to canceled (7).
      case CANCEL_JOB:
        w.status(0).operationGroup();
        break;
      default:
        w.status(0x0501).operationGroup(); // server-error-operation-not-supported
    }
    return w.end();
  }

  private static void jobAttributes(Writer w, int id, int state) throws IOException {
    w.group(0x02);
    w.integer(INTEGER, "job-id", id);
    w.string(URI, "job-uri", "ipp://127.0.0.1/jobs/" + id);
    w.integer(ENUM, "job-state", state);
    w.string(KEYWORD, "job-state-reasons", state == 9 ? "job-completed-successfully" : "none");
  }

  private static void printerAttributes(PrinterStandIn p, Writer w) throws IOException {
    w.group(0x04);
    w.string(TEXT, "printer-make-and-model", p.model);
    w.string(NAME, "printer-dns-sd-name", p.model);
    w.string(TEXT, "printer-device-id", "MFG:Stand-in;MDL:" + p.model + ";CMD:PJL,PDF,PostScript;");
    w.string(TEXT, "printer-firmware-string-version", p.firmware);
    w.string(TEXT, "printer-location", "This machine");
    w.string(URI, "printer-uuid", "urn:uuid:00000000-0000-4000-8000-" + p.macAddress.toLowerCase());
    w.integer(ENUM, "printer-state", p.state);
    w.string(TEXT, "printer-state-message", p.stateMessage);
    w.strings(KEYWORD, "printer-state-reasons", p.stateReasons.split(","));
    w.bool("printer-is-accepting-jobs", p.state != 5);
    w.bool("color-supported", p.color);
    w.strings(MIME, "document-format-supported", "application/pdf", "application/postscript",
        "application/vnd.hp-PCL", "image/pwg-raster", "application/octet-stream");
    w.string(MIME, "document-format-preferred", "application/pdf");
    w.strings(KEYWORD, "ipp-features-supported", "ipp-everywhere");
    w.strings(KEYWORD, "ipp-versions-supported", "1.0", "1.1", "2.0");
    w.string(KEYWORD, "media-default", "na_letter_8.5x11in");
    w.strings(KEYWORD, "media-supported", "na_letter_8.5x11in", "na_legal_8.5x14in", "iso_a4_210x297mm");
    w.strings(KEYWORD, "media-ready", "na_letter_8.5x11in");
    w.strings(KEYWORD, "media-source-supported", "auto", "tray-1", "manual");
    w.string(KEYWORD, "media-source-default", "auto");
    w.strings(KEYWORD, "media-type-supported", "stationery", "cardstock", "transparency");
    w.string(KEYWORD, "media-type-default", "stationery");
    w.string(KEYWORD, "output-bin-default", "face-down");
    w.strings(KEYWORD, "output-bin-supported", "face-down");
    w.integer(INTEGER, "number-up-default", 1);
    w.integers("number-up-supported", 1, 2, 4, 6, 9, 16);
    w.strings(KEYWORD, "sides-supported", "one-sided", "two-sided-long-edge", "two-sided-short-edge");
    w.string(KEYWORD, "sides-default", "one-sided");
    w.strings(KEYWORD, "print-color-mode-supported", p.color ? new String[] {"auto", "color", "monochrome"} : new String[] {"monochrome"});
    w.string(KEYWORD, "print-color-mode-default", p.color ? "color" : "monochrome");
    w.strings(KEYWORD, "print-scaling-supported", "auto", "fit", "fill", "none");
    w.string(KEYWORD, "print-scaling-default", "auto");
    w.bool("page-ranges-supported", true);
    w.strings(KEYWORD, "multiple-document-handling-supported", "separate-documents-collated-copies",
        "separate-documents-uncollated-copies");
    w.strings(KEYWORD, "pdf-versions-supported", "adobe-1.7", "iso-32000-1_2008");
    w.integer(INTEGER, "pages-per-minute", 40);
    if (p.color) {
      w.integer(INTEGER, "pages-per-minute-color", 40);
    }
    List<String> names;
    List<Integer> levels;
    synchronized (p.supplies) {
      names = new ArrayList<>(p.supplies.keySet());
      levels = new ArrayList<>(p.supplies.values());
    }
    if (!names.isEmpty()) {
      w.strings(NAME, "marker-names", names.toArray(new String[0]));
      w.strings(KEYWORD, "marker-types", names.stream().map(n -> "toner-cartridge").toArray(String[]::new));
      w.integers("marker-levels", levels.stream().mapToInt(Integer::intValue).toArray());
    }
    w.strings(URI, "printer-uri-supported", "ipp://127.0.0.1/ipp/print");
    synchronized (p.extraAttributes) {
      for (Map.Entry<String, List<String>> e : p.extraAttributes.entrySet()) {
        w.strings(TEXT, e.getKey(), e.getValue().toArray(new String[0]));
      }
    }
  }

  /** Writes an IPP reply. */
  private static final class Writer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final int requestId;

    Writer(int requestId) {
      this.requestId = requestId;
    }

    Writer status(int status) throws IOException {
      out.writeShort(0x0101);
      out.writeShort(status);
      out.writeInt(requestId);
      return this;
    }

    void operationGroup() throws IOException {
      group(0x01);
      string(CHARSET, "attributes-charset", "utf-8");
      string(LANGUAGE, "attributes-natural-language", "en");
    }

    void group(int tag) throws IOException {
      out.writeByte(tag);
    }

    private void value(int tag, String name, byte[] value) throws IOException {
      byte[] n = name.getBytes(StandardCharsets.UTF_8);
      out.writeByte(tag);
      out.writeShort(n.length);
      out.write(n);
      out.writeShort(value.length);
      out.write(value);
    }

    void string(int tag, String name, String value) throws IOException {
      value(tag, name, value.getBytes(StandardCharsets.UTF_8));
    }

    void strings(int tag, String name, String... values) throws IOException {
      for (int i = 0; i < values.length; i++) {
        string(tag, i == 0 ? name : "", values[i].trim());
      }
    }

    void integer(int tag, String name, int value) throws IOException {
      value(tag, name, ByteBuffer.allocate(4).putInt(value).array());
    }

    void integers(String name, int... values) throws IOException {
      for (int i = 0; i < values.length; i++) {
        integer(INTEGER, i == 0 ? name : "", values[i]);
      }
    }

    void bool(String name, boolean value) throws IOException {
      value(BOOLEAN, name, new byte[] {(byte) (value ? 1 : 0)});
    }

    byte[] end() throws IOException {
      out.writeByte(0x03);
      out.flush();
      return bytes.toByteArray();
    }
  }
}
