/*
 * STAND-IN: the scanner of the printer stand-in (PrinterStandIn). It is not the app's code.
 * Its settings below (feeder, pages, colour, resolutions, which service answers) decide every reply of
 * MojaScanService (/webservices/) and LegacyScanService (/netscan/). A started scan is kept in getScans()
 * and its pages are rendered from the stand-in's own page image, at the size, resolution, colour type and
 * file format the scan parameters ask for, then pushed to the socket the app opened (ipAddress:tcpPort)
 * in the block format the app's ScanCollector reads: a 2-byte header, then 18-byte commands
 * "BLOCK=nnnnnn" (followed by nnnnnn bytes of the page), "NEWFILE" between pages and "JOBDONE" at the end.
 */
package standin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class StandInScanner {

  // ---- settings (public so a test or a run can change them) ----
  public volatile String modelName = "Stand-in Laser CX725";
  /** The document feeder is installed; loaded means paper lies in it. */
  public volatile boolean adfInstalled = true;
  public volatile boolean adfLoaded = true;
  /** Pages the feeder holds; the flatbed always gives one page. */
  public volatile int adfPages = 2;
  public volatile boolean color = true;
  public volatile boolean duplex = true;
  public volatile boolean busy = false;
  public volatile int minResolution = 150;
  public volatile int maxResolution = 600;
  /** When true the legacy /netscan/ service answers, and the app takes that path; else it answers 404. */
  public volatile boolean legacy = false;
  /** Milliseconds between the reply to the start request and the push of the pages, and between pages. */
  public volatile int pushDelayMillis = 200;

  /** A scan that was started: the service, the parameters as received and the pages sent. */
  public static class Scan {
    public final String service;
    public final Map<String, String> parameters;
    public final String size;
    public final int dpi;
    public final String type;
    public final String format;
    public final List<byte[]> pages = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean delivered;
    public volatile String error;

    Scan(String service, Map<String, String> parameters, String size, int dpi, String type, String format) {
      this.service = service;
      this.parameters = parameters;
      this.size = size;
      this.dpi = dpi;
      this.type = type;
      this.format = format;
    }
  }

  private final List<Scan> scans = Collections.synchronizedList(new ArrayList<>());

  public List<Scan> getScans() {
    return scans;
  }

  /** Paper sizes in points (1/72 inch), by the names the scanner reports (MediaSizes). */
  static int[] sizePoints(String size) {
    switch (size == null ? "LETTER" : size.toUpperCase(Locale.ROOT)) {
      case "LEGAL": return new int[] {612, 1008};
      case "A3": return new int[] {842, 1191};
      case "A4": return new int[] {595, 842};
      case "A5": return new int[] {420, 595};
      case "A6": return new int[] {298, 420};
      case "OFICIO": return new int[] {612, 965};
      case "TABLOID": return new int[] {792, 1224};
      default: return new int[] {612, 792};
    }
  }

  /** The colour type for a scan-type code: 1 black and white, 2 or 8 grey, 3 or 24 colour. */
  String type(String code) {
    if (code == null || code.isEmpty()) {
      return color ? "color" : "gray";
    }
    switch ((int) Double.parseDouble(code)) {
      case 1: return "bw";
      case 2: case 8: return "gray";
      default: return color ? "color" : "gray";
    }
  }

  /** The pages a source code gives: 0 feeder, 1 flatbed, 2 either (the feeder when it holds paper). */
  int pageCount(String source) {
    int code = source == null || source.isEmpty() ? 2 : (int) Double.parseDouble(source);
    boolean feeder = code == 0 || (code == 2 && adfLoaded);
    return feeder ? (adfLoaded ? adfPages : 0) : 1;
  }

  static String format(String compression) {
    String c = compression == null ? "JPEG" : compression.toUpperCase(Locale.ROOT);
    if (c.startsWith("TIF")) {
      return "tiff";
    }
    if (c.equals("PNG")) {
      return "png";
    }
    return "jpeg";
  }

  /** Records a started scan and pushes its pages to host:port on a thread of its own. */
  Scan start(String service, Map<String, String> parameters, String host, int port, String size, String dpi,
      String typeCode, String compression, String source) {
    int resolution = dpi == null || dpi.isEmpty() ? minResolution : (int) Double.parseDouble(dpi);
    Scan scan = new Scan(service, parameters, size == null || size.isEmpty() ? "LETTER" : size, resolution,
        type(typeCode), format(compression));
    scans.add(scan);
    int count = pageCount(source);
    Thread t = new Thread(() -> deliver(scan, host, port, count), "standin-scan");
    t.setDaemon(true);
    t.start();
    return scan;
  }

  private void deliver(Scan scan, String host, int port, int count) {
    try {
      Thread.sleep(pushDelayMillis);
      for (int i = 1; i <= count; i++) {
        scan.pages.add(render(i, scan.size, scan.dpi, scan.type, scan.format));
      }
      try (Socket socket = new Socket(host, port); OutputStream out = socket.getOutputStream()) {
        out.write(new byte[] {'S', 'I'});
        for (int i = 0; i < scan.pages.size(); i++) {
          if (i > 0) {
            // a feeder takes its time per page; the app names each page file by the millisecond
            Thread.sleep(pushDelayMillis);
            out.write(command("NEWFILE"));
          }
          byte[] page = scan.pages.get(i);
          for (int offset = 0; offset < page.length; offset += 999999) {
            int n = Math.min(999999, page.length - offset);
            out.write(command(String.format(Locale.ROOT, "BLOCK=%06d", n)));
            out.write(page, offset, n);
          }
        }
        out.write(command("JOBDONE"));
        out.flush();
      }
      scan.delivered = true;
    } catch (Exception e) {
      scan.error = e.toString();
    }
  }

  /** One 18-byte command record, padded with spaces. */
  static byte[] command(String text) {
    byte[] record = new byte[18];
    java.util.Arrays.fill(record, (byte) ' ');
    byte[] b = text.getBytes(StandardCharsets.US_ASCII);
    System.arraycopy(b, 0, record, 0, b.length);
    return record;
  }

  /** Renders page n of the stand-in's page image at the given size and resolution, as the given type and format. */
  byte[] render(int n, String size, int dpi, String type, String format) throws IOException {
    int[] pt = sizePoints(size);
    int width = Math.max(1, Math.round(pt[0] / 72f * dpi));
    int height = Math.max(1, Math.round(pt[1] / 72f * dpi));
    BufferedImage image = new BufferedImage(width, height,
        "color".equals(type) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_BYTE_GRAY);
    Graphics2D g = image.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        "bw".equals(type) ? RenderingHints.VALUE_ANTIALIAS_OFF : RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, width, height);
    int margin = width / 12;
    g.setColor(new Color(20, 60, 160));
    g.setStroke(new BasicStroke(Math.max(1, dpi / 50f)));
    g.drawRect(margin, margin, width - 2 * margin, height - 2 * margin);
    g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, dpi / 4)));
    g.drawString(modelName, margin * 2, margin * 2 + dpi / 4);
    g.setColor(Color.BLACK);
    g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(6, dpi / 6)));
    g.drawString("Page " + n + "  " + size + "  " + dpi + " dpi  " + type, margin * 2, margin * 2 + dpi / 2);
    Color[] bars = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    int barWidth = (width - 4 * margin) / bars.length;
    for (int i = 0; i < bars.length; i++) {
      g.setColor(bars[i]);
      g.fillRect(margin * 2 + i * barWidth, height / 2, barWidth, height / 8);
    }
    g.dispose();
    if ("bw".equals(type)) {
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          int v = image.getRaster().getSample(x, y, 0);
          image.getRaster().setSample(x, y, 0, v < 128 ? 0 : 255);
        }
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (!ImageIO.write(image, format, out)) {
      throw new IOException("no image writer for " + format);
    }
    return out.toByteArray();
  }
}
