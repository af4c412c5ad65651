/*
 * STAND-IN: a plain network printer for runs and tests on this machine. It is not the app's code.
 * It listens on 127.0.0.1 only:
 *  - an HTTP port: IPP (POST application/ipp on any path: Get-Printer-Attributes, Print-Job, Validate-Job,
 *    Get-Jobs, Get-Job-Attributes, Cancel-Job), GET /cgi-bin/history (serial number, MAC address), and the
 *    extra services other parts register through addHandler(path, handler) (the scanner side adds
 *    /webservices/ and /netscan/ in registerServices());
 *  - a raw port (9100 by default): PJL "@PJL INFO VARIABLES" and "@PJL INFO ID"; anything else is kept as a raw job;
 *  - announce() makes it known by mDNS (JmDNS on 127.0.0.1) as an "_ipp._tcp.local." service, as network printers do.
 * Every reply comes from the settings below (model, state, supplies, PJL variables), never from the request.
 * Received print jobs are kept (attributes and document) in getJobs().
 *
 * Start (it announces itself by mDNS): mvn -q exec:java -Dexec.mainClass=standin.PrinterStandIn -Dexec.args="8631 9100"
 *        (args: IPP/HTTP port, raw PJL port; or -Dstandin.ippPort / -Dstandin.pjlPort; defaults 631 and 9100).
 * In a test: PrinterStandIn p = new PrinterStandIn(); p.start(0, 0); ... p.getIppPort() ... p.stop();
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class PrinterStandIn {

  // ---- settings (public so a test or a run can change them) ----
  public volatile String model = "Stand-in Laser CX725";
  public volatile int state = 3;                       // 3 idle, 4 processing, 5 stopped
  public volatile String stateReasons = "none";
  public volatile String stateMessage = "Ready";
  public volatile boolean color = true;
  public volatile String serialNumber = "SI0123456789";
  public volatile String macAddress = "00AABB112233";
  public volatile String firmware = "SI.1.0.0";
  /** Supplies: marker name -> level (percent), in the order cyan, magenta, yellow, black. */
  public final Map<String, Integer> supplies = Collections.synchronizedMap(new LinkedHashMap<>());
  /** PJL variables: name -> [current value, type (ENUMERATED/RANGE), accepted values...]. */
  public final Map<String, List<String>> pjlVariables = Collections.synchronizedMap(new LinkedHashMap<>());
  /** Extra printer attributes (name -> values) sent as text unless given a tag in extraAttributeTags. */
  public final Map<String, List<String>> extraAttributes = Collections.synchronizedMap(new LinkedHashMap<>());

  /** A print job that arrived. */
  public static class Job {
    public final int id;
    public final String protocol;
    public final Map<String, List<String>> attributes;
    public final byte[] document;

    Job(int id, String protocol, Map<String, List<String>> attributes, byte[] document) {
      this.id = id;
      this.protocol = protocol;
      this.attributes = attributes;
      this.document = document;
    }
  }

  private final List<Job> jobs = Collections.synchronizedList(new ArrayList<>());
  private final Map<String, HttpHandler> handlers = new LinkedHashMap<>();
  /** The scanner side: its settings and the scans it received (StandInScanner). */
  public final StandInScanner scanner = new StandInScanner();
  private HttpServer http;
  private ServerSocket raw;
  private Thread rawThread;
  private JmDNS mdns;

  public PrinterStandIn() {
    supplies.put("Cyan Cartridge", 80);
    supplies.put("Magenta Cartridge", 60);
    supplies.put("Yellow Cartridge", 40);
    supplies.put("Black Cartridge", 20);
    pjlVariables.put("COPIES", List.of("1", "RANGE", "1", "999"));
    pjlVariables.put("PAPER", List.of("LETTER", "ENUMERATED", "LETTER", "LEGAL", "A4", "A5"));
    pjlVariables.put("DUPLEX", List.of("OFF", "ENUMERATED", "OFF", "ON"));
    pjlVariables.put("BINDING", List.of("LONGEDGE", "ENUMERATED", "LONGEDGE", "SHORTEDGE"));
    pjlVariables.put("ORIENTATION", List.of("PORTRAIT", "ENUMERATED", "PORTRAIT", "LANDSCAPE"));
    pjlVariables.put("MEDIATYPE", List.of("PLAIN", "ENUMERATED", "PLAIN", "CARDSTOCK", "TRANSPARENCY"));
    pjlVariables.put("LPAPERSOURCE", List.of("TRAY1", "ENUMERATED", "TRAY1", "TRAY2", "MPFEEDER"));
    // the paper loaded in each tray of LPAPERSOURCE: letter in tray 1 and the feeder, A4 in tray 2
    pjlVariables.put("INTRAY1SIZE", List.of("LETTER", "ENUMERATED", "LETTER", "LEGAL", "A4", "A5"));
    pjlVariables.put("LTRAY1PAPERTYPE", List.of("PLAIN", "ENUMERATED", "PLAIN", "CARDSTOCK", "TRANSPARENCY"));
    pjlVariables.put("INTRAY2SIZE", List.of("A4", "ENUMERATED", "LETTER", "LEGAL", "A4", "A5"));
    pjlVariables.put("LTRAY2PAPERTYPE", List.of("PLAIN", "ENUMERATED", "PLAIN", "CARDSTOCK", "TRANSPARENCY"));
    pjlVariables.put("LINMPFEEDERSIZE", List.of("LETTER", "ENUMERATED", "LETTER", "LEGAL", "A4", "A5"));
    pjlVariables.put("LMPFEEDERPAPERTYPE", List.of("PLAIN", "ENUMERATED", "PLAIN", "CARDSTOCK", "TRANSPARENCY"));
    // a finisher with a second bin, staples and a 3-hole punch
    pjlVariables.put("OUTBIN", List.of("UPPER", "ENUMERATED", "UPPER", "OPTIONALOUTBIN1"));
    pjlVariables.put("LSTAPLE", List.of("OFF", "ENUMERATED", "OFF", "AUTO"));
    pjlVariables.put("LHOLEPUNCHMODE", List.of("OFF", "ENUMERATED", "OFF", "3HOLE"));
    pjlVariables.put("HOLD", List.of("OFF", "ENUMERATED", "OFF", "ON", "STORE", "PROOF"));
    pjlVariables.put("HOLDTYPE", List.of("PUBLIC", "ENUMERATED", "PUBLIC", "PRIVATE"));
    registerServices();
  }

  /** The services of other parts of the stand-in, by path prefix (the longest prefix wins). */
  private void registerServices() {
    addHandler("/webservices/", new MojaScanService(scanner));
    addHandler("/netscan/", new LegacyScanService(scanner));
  }

  /** Adds an HTTP service for a path prefix; takes effect for servers started after the call too. */
  public synchronized void addHandler(String pathPrefix, HttpHandler handler) {
    handlers.put(pathPrefix, handler);
    if (http != null) {
      http.createContext(pathPrefix, handler);
    }
  }

  /** Starts both servers on 127.0.0.1; port 0 picks a free port. */
  public synchronized void start(int ippPort, int pjlPort) throws IOException {
    InetAddress loopback = InetAddress.getLoopbackAddress();
    http = HttpServer.create(new InetSocketAddress(loopback, ippPort), 0);
    http.createContext("/", this::handleRoot);
    for (Map.Entry<String, HttpHandler> e : handlers.entrySet()) {
      http.createContext(e.getKey(), e.getValue());
    }
    http.setExecutor(Executors.newCachedThreadPool());
    http.start();
    raw = new ServerSocket(pjlPort, 50, loopback);
    rawThread = new Thread(this::acceptRaw, "standin-pjl");
    rawThread.setDaemon(true);
    rawThread.start();
  }

  /** Announces the IPP service by mDNS on 127.0.0.1 (TXT: ty, usb_MFG, Color, Scan). */
  public synchronized void announce() throws IOException {
    mdns = JmDNS.create(InetAddress.getLoopbackAddress());
    Map<String, String> txt = new LinkedHashMap<>();
    txt.put("ty", model);
    txt.put("usb_MFG", "Stand-in");
    txt.put("Color", color ? "T" : "F");
    txt.put("Scan", handlers.containsKey("/webservices/") || handlers.containsKey("/netscan/") ? "T" : "F");
    mdns.registerService(ServiceInfo.create("_ipp._tcp.local.", model, getIppPort(), 0, 0, txt));
  }

  public synchronized void stop() {
    if (mdns != null) {
      try {
        mdns.close();
      } catch (IOException ignored) {
      }
      mdns = null;
    }
    if (http != null) {
      http.stop(0);
      http = null;
    }
    try {
      if (raw != null) {
        raw.close();
      }
    } catch (IOException ignored) {
    }
    raw = null;
  }

  public int getIppPort() {
    return http.getAddress().getPort();
  }

  public int getPjlPort() {
    return raw.getLocalPort();
  }

  public List<Job> getJobs() {
    synchronized (jobs) {
      return new ArrayList<>(jobs);
    }
  }

  // ---------------- HTTP / IPP ----------------

  private void handleRoot(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      if ("POST".equals(ex.getRequestMethod())) {
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] reply = Ipp.handle(this, body);
        ex.getResponseHeaders().set("Content-Type", "application/ipp");
        ex.sendResponseHeaders(200, reply.length);
        ex.getResponseBody().write(reply);
      } else if (path.endsWith("cgi-bin/history")) {
        byte[] page = ("Device History\n" + "Serial Number: " + serialNumber + "\n"
            + "@UAA X1, " + macAddress + "\n").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain");
        ex.sendResponseHeaders(200, page.length);
        ex.getResponseBody().write(page);
      } else {
        ex.sendResponseHeaders(404, -1);
      }
    } finally {
      ex.close();
    }
  }

  int addJob(String protocol, Map<String, List<String>> attributes, byte[] document) {
    synchronized (jobs) {
      int id = jobs.size() + 1;
      jobs.add(new Job(id, protocol, attributes, document));
      return id;
    }
  }

  // ---------------- raw port / PJL ----------------

  private void acceptRaw() {
    ServerSocket server = raw;
    while (server != null && !server.isClosed()) {
      try {
        Socket s = server.accept();
        Thread t = new Thread(() -> serveRaw(s), "standin-pjl-conn");
        t.setDaemon(true);
        t.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private void serveRaw(Socket s) {
    ByteArrayOutputStream all = new ByteArrayOutputStream();
    boolean answered = false;
    try (Socket socket = s) {
      socket.setSoTimeout(3000);
      InputStream in = socket.getInputStream();
      OutputStream out = socket.getOutputStream();
      ByteArrayOutputStream line = new ByteArrayOutputStream();
      int c;
      while ((c = in.read()) != -1) {
        all.write(c);
        if (c != '\n') {
          line.write(c);
          continue;
        }
        String text = line.toString(StandardCharsets.ISO_8859_1).replace("\u001b%-12345X", "").trim();
        line.reset();
        String upper = text.toUpperCase();
        if (upper.startsWith("@PJL INFO VARIABLES")) {
          out.write(pjlVariablesReply().getBytes(StandardCharsets.ISO_8859_1));
          out.flush();
          answered = true;
        } else if (upper.startsWith("@PJL INFO ID")) {
          out.write(("@PJL INFO ID\r\n\"" + model + "\"\r\n\f").getBytes(StandardCharsets.ISO_8859_1));
          out.flush();
          answered = true;
        }
      }
    } catch (IOException ignored) {
      // the client closes or goes quiet: what arrived is kept below
    }
    if (!answered && all.size() > 0) {
      addJob("raw", new LinkedHashMap<>(), all.toByteArray());
    }
  }

  /** "@PJL INFO VARIABLES", then NAME=value [n TYPE] and the n accepted values, each on a tab-indented line, then a form feed. */
  String pjlVariablesReply() {
    StringBuilder sb = new StringBuilder("@PJL INFO VARIABLES\r\n");
    synchronized (pjlVariables) {
      for (Map.Entry<String, List<String>> e : pjlVariables.entrySet()) {
        List<String> v = e.getValue();
        List<String> accepted = v.subList(2, v.size());
        sb.append(e.getKey()).append('=').append(v.get(0))
            .append(" [").append(accepted.size()).append(' ').append(v.get(1)).append("]\r\n");
        for (String a : accepted) {
          sb.append('\t').append(a).append("\r\n");
        }
      }
    }
    return sb.append('\f').toString();
  }

  public static void main(String[] args) throws Exception {
    int ipp = Integer.getInteger("standin.ippPort", 631);
    int pjl = Integer.getInteger("standin.pjlPort", 9100);
    if (args.length > 0) {
      ipp = Integer.parseInt(args[0]);
    }
    if (args.length > 1) {
      pjl = Integer.parseInt(args[1]);
    }
    PrinterStandIn standIn = new PrinterStandIn();
    standIn.start(ipp, pjl);
    standIn.announce();
    System.out.println("Printer stand-in: IPP/HTTP on 127.0.0.1:" + standIn.getIppPort()
        + ", PJL on 127.0.0.1:" + standIn.getPjlPort() + " (Ctrl-C to stop)");
    Thread.currentThread().join();
  }
}
