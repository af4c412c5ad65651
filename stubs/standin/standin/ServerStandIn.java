/*
 * STAND-IN: the print-release servers for runs and tests on this machine. It is not the app's code.
 * One HTTP server on 127.0.0.1 plays all three hosts the app talks to:
 *  - the cloud print-management service (cpm/print-management-service/v3.0/..., identity-gateway/...,
 *    solutions-task-service/..., the upload/download links it hands out under blob/),
 *  - the sign-in pages and OAuth endpoints (oauth/authorize redirects back with a code, oauth/token,
 *    oauth/token/info, oauth/revoke, auth/users/sign_out, api/2.0/profile),
 *  - the on-premise release server (mobile/rest/info, idm/oauth/token, api/2.0/users/{user}/...,
 *    lpm/rest/..., api/2/jobs/mobileSoltaVio/...).
 * Users, tokens, documents, quotas, releases and accounting records are kept in memory for real:
 * what is uploaded is listed, downloaded, released (sent over IPP to the printer address given) and deleted.
 * A document's page count is that of the PDF held (1 for content PDFBox can't read).
 * Tokens are accepted as "Bearer x", "Bearer+x" or a raw "x".
 *
 * Start: mvn -q exec:java -Dexec.mainClass=standin.ServerStandIn -Dexec.args="8080"
 * In a test: ServerStandIn s = new ServerStandIn(); s.start(0); ... s.getBaseUrl() ... s.stop();
 * A user "user" with password "password" exists; addUser adds more. A user's delegators (User.delegators)
 * are the other users whose held documents the user may release: their queues are listed in the user info,
 * their documents in the on-premise document list. The cloud names a user by the identity id, the on-premise server by the name.
 * latencyMillis delays every answer, as over a network.
 * premise = false (second start argument "cloud") drops the on-premise info page: find device then adds the address as a cloud server.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerStandIn {

  public static final String ORGANIZATION = "org-1";
  private static final String P = "/cpm/print-management-service/v3.0/organizations/[^/]+";

  public static class User {
    public final String name;
    public final String password;
    public final String identityId;
    public final String email;
    public volatile long totalQuota = 100, colorQuota = 50, remainingTotal = 100, remainingColor = 50;
    public volatile boolean quotaEnabled = true;
    /** The users who let this user release their held documents (their delegates' queues). */
    public final List<User> delegators = new java.util.concurrent.CopyOnWriteArrayList<>();

    User(String name, String password) {
      this.name = name;
      this.password = password;
      this.identityId = "uid-" + name;
      this.email = name + "@example.com";
    }
  }

  public static class Document {
    public final String id;
    public final String owner;
    public final String name;
    public final String mimeType;
    public volatile byte[] content = new byte[0];
    public final Map<String, String> options = new LinkedHashMap<>();
    public final long submitted = System.currentTimeMillis();

    Document(String id, String owner, String name, String mimeType) {
      this.id = id;
      this.owner = owner;
      this.name = name;
      this.mimeType = mimeType;
    }
  }

  /** A release: the documents sent to a printer address, or a release workflow, with its state. */
  public static class Release {
    public final int jobId;
    public final String documentId;
    public final String printerAddress;
    public volatile String state;

    Release(int jobId, String documentId, String printerAddress, String state) {
      this.jobId = jobId;
      this.documentId = documentId;
      this.printerAddress = printerAddress;
      this.state = state;
    }
  }

  public final Map<String, User> users = Collections.synchronizedMap(new LinkedHashMap<>());
  public final Map<String, Document> documents = Collections.synchronizedMap(new LinkedHashMap<>());
  public final List<Release> releases = Collections.synchronizedList(new ArrayList<>());
  /** Accounting records as received (cloud job body or premise query). */
  public final List<String> accounting = Collections.synchronizedList(new ArrayList<>());
  /** The user that the sign-in page signs in (the page asks nothing). */
  public volatile String signInUser = "user";
  /** How long each answer takes, as over a real network (0: at once). */
  public volatile long latencyMillis = 0;
  /** False: the address plays the cloud only and has no on-premise info page, so find device takes it for a cloud server. */
  public volatile boolean premise = true;

  private final Map<String, String> codes = Collections.synchronizedMap(new LinkedHashMap<>());
  private final Map<String, String> accessTokens = Collections.synchronizedMap(new LinkedHashMap<>());
  private final Map<String, String> refreshTokens = Collections.synchronizedMap(new LinkedHashMap<>());
  /** The access tokens the cloud's sign-in gave (the others are the on-premise server's). */
  private final Set<String> cloudTokens = Collections.synchronizedSet(new HashSet<>());
  private final AtomicInteger ids = new AtomicInteger(1000);
  private final Gson gson = new Gson();
  private HttpServer server;

  public ServerStandIn() {
    addUser("user", "password");
  }

  public User addUser(String name, String password) {
    User user = new User(name, password);
    users.put(name.toLowerCase(), user);
    return user;
  }

  public synchronized void start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public String getBaseUrl() {
    return "http://127.0.0.1:" + getPort() + "/";
  }

  /** Adds a held document for a user, as if it had been submitted from elsewhere. */
  public Document hold(String userName, String name, byte[] content) {
    Document document = new Document("doc-" + ids.incrementAndGet(), userName.toLowerCase(), name, "application/pdf");
    document.content = content;
    documents.put(document.id, document);
    return document;
  }

  public List<Document> heldBy(String userName) {
    List<Document> list = new ArrayList<>();
    synchronized (documents) {
      for (Document d : documents.values()) {
        if (d.owner.equals(userName.toLowerCase())) {
          list.add(d);
        }
      }
    }
    return list;
  }

  // ---- dispatch ----

  private void handle(HttpExchange ex) throws IOException {
    try {
      String method = ex.getRequestMethod();
      String path = ex.getRequestURI().getRawPath();
      Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
      byte[] body = readAll(ex.getRequestBody());
      if (latencyMillis > 0) {
        try {
          Thread.sleep(latencyMillis);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
      Matcher m;

      // sign-in pages and OAuth
      if (path.equals("/oauth/authorize")) {
        String code = UUID.randomUUID().toString();
        codes.put(code, signInUser);
        // The code is issued at once for signInUser with no check of client_id or redirect_uri,
        // and a state parameter sent by the client is not echoed back, although OAuth 2.0 requires
        // the state to be returned when the request carries one.
        redirect(ex, query.get("redirect_uri"), "code=" + code);
      } else if (path.equals("/auth/users/sign_out")) {
        redirect(ex, query.get("redirect_uri"), null);
      } else if (path.equals("/oauth/token") && method.equals("POST")) {
        // The code and grant_type are read from the query string only; OAuth 2.0 token requests
        // carry them form-encoded in the body, so a client that sends them there gets 401 here.
        // The code is removed on first use, so exchanging it a second time fails.
        tokenRequest(ex, query, codes.remove(String.valueOf(query.get("code"))), true);
      } else if (path.equals("/idm/oauth/token") && method.equals("POST")) {
        Map<String, String> form = parseQuery(new String(body, StandardCharsets.UTF_8));
        User user = users.get(String.valueOf(form.get("username")).toLowerCase());
        if ("password".equals(form.get("grant_type")) && (user == null || !user.password.equals(form.get("password")))) {
          json(ex, 401, "{\"error\":\"invalid_grant\",\"error_description\":\"Bad credentials\"}");
        } else {
          tokenRequest(ex, form, user == null ? null : user.name, false);
        }
      } else if (path.equals("/oauth/revoke")) {
        JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the access-token table is touched, so a refresh token sent here stays usable,
        // whereas OAuth token revocation also covers refresh tokens. The body is read as JSON with
        // a token field; any other body ends in the 400 answer of the catch below.
        accessTokens.remove(o.get("token").getAsString());
        json(ex, 200, "{}");
      } else if ((path.equals("/mobile/rest/info") && premise) || path.equals("/rest/info")) {
        json(ex, 200, serverInfo());
      } else if (path.startsWith("/blob/")) {
        // The sig value in these links is never checked: a PUT to blob/<id> replaces the content
        // and every other method returns it, whichever link was handed out.
        blob(ex, method, path.substring("/blob/".length()), body);
      } else {
        // One token table serves every host played here, so a token from the cloud sign-in also
        // works on the on-premise paths and the reverse.
        User caller = caller(ex);
        if (caller == null) {
          json(ex, 401, "{\"code\":\"invalid_token\",\"message\":\"invalid token\"}");
        } else if ((m = match(P + "/users/([^/]+)/documents", path)) != null) {
          User user = user(m.group(1));
          if (method.equals("POST")) {
            cloudSubmit(ex, user, body);
          } else {
            json(ex, 200, "{\"content\":" + cloudDocuments(user) + "}");
          }
        } else if ((m = match(P + "/users/([^/]+)/documents/([^/]+)/url", path)) != null) {
          json(ex, 200, "{\"fileLink\":\"" + getBaseUrl() + "blob/" + m.group(2) + "?sig=download\"}");
        } else if ((m = match(P + "/users/([^/]+)/documents/([^/]+)", path)) != null) {
          // Any method on this path deletes the document, GET included, though HTTP treats GET as
          // safe; the answer is 204 when it existed and 404 otherwise.
          status(ex, documents.remove(m.group(2)) != null ? 204 : 404);
        } else if ((m = match(P + "/users/([^/]+)/info", path)) != null) {
          User user = user(m.group(1));
          StringBuilder delegators = new StringBuilder();
          for (User d : user.delegators) {
            delegators.append(delegators.length() == 0 ? "" : ",").append("{\"identityId\":\"").append(d.identityId)
                .append("\",\"identityEmail\":\"").append(d.email).append("\",\"jobCount\":\"").append(heldBy(d.name).size()).append("\"}");
          }
          json(ex, 200, "{\"documents\":" + cloudDocuments(user) + ",\"quota\":" + cloudQuota(user) + ",\"delegators\":[" + delegators + "]}");
        } else if ((m = match(P + "/users/([^/]+)/quota", path)) != null) {
          json(ex, 200, cloudQuota(user(m.group(1))));
        } else if (match(P + "/jobs", path) != null) {
          accounting.add(new String(body, StandardCharsets.UTF_8));
          status(ex, 201);
        } else if ((m = match("/solutions-task-service/organizations/[^/]+/users/[^/]+/workflow", path)) != null) {
          JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
          for (com.google.gson.JsonElement id : o.getAsJsonObject("inputs").getAsJsonArray("documents")) {
            releases.add(new Release(ids.incrementAndGet(), id.getAsString(), null, "Completed"));
            documents.remove(id.getAsString());
          }
          json(ex, 200, "{\"status\":\"accepted\"}");
        } else if (path.equals("/oauth/token/info")) {
          json(ex, 200, "{\"resource_owner\":{\"uid\":\"" + caller.identityId + "\",\"id\":\"" + caller.identityId
              + "\",\"organization_id\":\"" + ORGANIZATION + "\"}}");
        } else if (path.equals("/api/2.0/profile")) {
          // the cloud names a user by the identity id, as its token info does; the on-premise server by the name
          String userId = cloudTokens.contains(token(ex)) ? caller.identityId : caller.name;
          json(ex, 200, "{\"userId\":\"" + userId + "\",\"email\":\"" + caller.email + "\",\"homeServerUrl\":\""
              + getBaseUrl() + "\",\"firstName\":\"" + caller.name + "\",\"lastName\":\"\",\"domain\":\"\"}");
        } else if ((m = match("/identity-gateway/api/2.0/identity/organizations/([^/]+)", path)) != null) {
          json(ex, 200, "{\"id\":\"" + m.group(1) + "\",\"name\":\"Stand-in organisation\",\"federated\":true}");
        } else if (match("/identity-gateway/api/2.0/identity/organizations/[^/]+/users/federatedAccessCode", path) != null) {
          String code = String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000);
          json(ex, 200, "{\"uuid\":\"" + UUID.randomUUID() + "\",\"userIdentityId\":\"" + caller.identityId
              + "\",\"accessCode\":\"" + code + "\",\"accessCodeDuration\":5,\"organizationId\":\"" + ORGANIZATION + "\"}");
        } else if (match("/identity-gateway/api/3.0/identity/organizations/[^/]+/users/device/qrCode", path) != null) {
          json(ex, 200, "{\"status\":\"success\"}");
        } else if ((m = match("/api/2.0/users/([^/]+)/quotas/remaining", path)) != null) {
          User user = user(m.group(1));
          user.remainingTotal -= parseLong(query.get("decrementTotalQuota"));
          user.remainingColor -= parseLong(query.get("decrementColorQuota"));
          json(ex, 200, premiseQuotas(user));
        } else if ((m = match("/api/2.0/users/([^/]+)/quotas", path)) != null) {
          json(ex, 200, premiseQuotas(user(m.group(1))));
        } else if ((m = match("/api/2.0/users/([^/]+)/strictTime/policy", path)) != null) {
          json(ex, 200, "{\"status\":\"success\",\"data\":{\"isAllowed\":true,\"strictTimeCode\":0,\"remainingMinutes\":0,\"message\":\"\"}}");
        } else if ((m = match("/api/2.0/users/([^/]+)/info", path)) != null) {
          User user = user(m.group(1));
          // The queues the user may release: the user's own first, then those of the delegators.
          StringBuilder queues = new StringBuilder();
          List<User> owners = new ArrayList<>();
          owners.add(user);
          owners.addAll(user.delegators);
          for (User d : owners) {
            queues.append(queues.length() == 0 ? "" : ",").append("{\"userId\":\"").append(d.name).append("\",\"email\":\"")
                .append(d.email).append("\",\"jobCount\":\"").append(heldBy(d.name).size()).append("\"}");
          }
          json(ex, 200, "{\"userId\":\"" + user.name + "\",\"documents\":" + premiseDocuments(heldBy(user.name)) + ",\"quotas\":"
              + premiseQuotas(user) + ",\"delegators\":{\"users\":[" + queues + "]}}");
        } else if ((m = match("/api/2.0/users/([^/]+)/printdocs", path)) != null) {
          User user = user(m.group(1));
          if (method.equals("POST")) {
            premiseSubmit(ex, user, body);
          } else {
            // the user's own documents and those of the users who delegated to the user
            List<Document> held = heldBy(user.name);
            for (User d : user.delegators) held.addAll(heldBy(d.name));
            json(ex, 200, "{\"count\":" + held.size() + ",\"_embedded\":{\"printdocs\":" + premiseDocuments(held) + "}}");
          }
        } else if ((m = match("/api/2.0/users/([^/]+)/printdocs/([^/]+)/content", path)) != null) {
          Document d = documents.get(m.group(2));
          send(ex, d == null ? 404 : 200, d == null ? new byte[0] : d.content, d == null ? "text/plain" : d.mimeType);
        } else if ((m = match("/api/2.0/users/([^/]+)/printdocs/([^/]+)/release", path)) != null) {
          Map<String, String> form = parseQuery(new String(body, StandardCharsets.UTF_8));
          Release release = release(m.group(2), form.get("address"), !"true".equals(form.get("keep")));
          json(ex, 200, "{\"status\":\"success\",\"data\":{\"state\":\"" + release.state + "\",\"jobId\":" + release.jobId
              + ",\"percentComplete\":100}}");
        } else if ((m = match("/api/2.0/users/([^/]+)/printdocs/([^/]+)", path)) != null) {
          // As above, any method removes the document, and the 404 answer still carries a success
          // body.
          json(ex, documents.remove(m.group(2)) != null ? 200 : 404, "{\"status\":\"success\"}");
        } else if ((m = match("/lpm/rest/jsapiJobs/(\\d+)", path)) != null) {
          String state = "Error";
          synchronized (releases) {
            for (Release r : releases) {
              if (r.jobId == Integer.parseInt(m.group(1))) state = r.state;
            }
          }
          json(ex, 200, "{\"status\":\"success\",\"data\":{\"state\":\"" + state + "\",\"percentComplete\":100}}");
        } else if (path.equals("/lpm/rest/quotas/soltaVioPermission")) {
          User user = user(query.get("userId"));
          Document d = documents.get(query.get("documentId"));
          long pages = d == null ? 1 : pages(d);
          long needed = pages * Math.max(1, parseLong(query.get("copyCount")));
          boolean allowed = !user.quotaEnabled || (needed <= user.remainingTotal
              && (!"true".equals(query.get("color")) || needed <= user.remainingColor));
          json(ex, 200, "{\"success\":" + allowed + ",\"message\":\"" + (allowed ? "Ok" : "User has insufficient quota.")
              + "\",\"pageCount\":" + pages + "}");
        } else if (match("/api/2/jobs/mobileSoltaVio/[^/]+/releases", path) != null) {
          accounting.add(ex.getRequestURI().getRawQuery());
          json(ex, 200, "{\"status\":\"success\"}");
        } else {
          json(ex, 404, "{\"code\":\"not_found\",\"message\":\"" + path + "\"}");
        }
      }
    } catch (RuntimeException e) {
      json(ex, 400, "{\"code\":\"bad_request\",\"message\":\"" + e + "\"}");
    } finally {
      ex.close();
    }
  }

  // ---- OAuth ----

  private void tokenRequest(HttpExchange ex, Map<String, String> params, String userForGrant, boolean cloud) throws IOException {
    String grant = params.get("grant_type");
    String userName = "refresh_token".equals(grant) ? refreshTokens.remove(String.valueOf(params.get("refresh_token"))) : userForGrant;
    if (userName == null) {
      json(ex, 401, "{\"error\":\"invalid_grant\",\"error_description\":\"unknown code or token\"}");
      return;
    }
    String access = UUID.randomUUID().toString();
    String refresh = UUID.randomUUID().toString();
    accessTokens.put(access, userName.toLowerCase());
    if (cloud) cloudTokens.add(access);
    refreshTokens.put(refresh, userName.toLowerCase());
    // expires_in is only advertised: tokens never lapse with time here and stay valid until
    // expireTokens, revocation or server stop; a refresh uses up the refresh token but leaves the
    // old access token working.
    json(ex, 200, "{\"access_token\":\"" + access + "\",\"refresh_token\":\"" + refresh
        + "\",\"token_type\":\"bearer\",\"expires_in\":7200,\"created_at\":" + System.currentTimeMillis() / 1000 + "}");
  }

  /** The Authorization header's token, or null. */
  private static String token(HttpExchange ex) {
    String header = ex.getRequestHeaders().getFirst("Authorization");
    return header == null ? null : header.replaceFirst("^(?i)bearer[ +]", "").trim();
  }

  /** The user that the Authorization header's token belongs to, or null. */
  private User caller(HttpExchange ex) {
    String name = accessTokens.get(token(ex));
    return name == null ? null : users.get(name);
  }

  /** Expires every token a user holds, so the app has to refresh or sign in again. */
  public void expireTokens() {
    // Refresh tokens are kept, so after this the app can still obtain new access tokens through
    // the refresh grant.
    accessTokens.clear();
  }

  private User user(String nameOrIdentity) {
    if (nameOrIdentity == null) throw new IllegalArgumentException("no user");
    synchronized (users) {
      for (User u : users.values()) {
        if (u.name.equalsIgnoreCase(nameOrIdentity) || u.identityId.equals(nameOrIdentity)) return u;
      }
    }
    throw new IllegalArgumentException("unknown user " + nameOrIdentity);
  }

  // ---- documents ----

  private void cloudSubmit(HttpExchange ex, User user, byte[] body) throws IOException {
    JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    String mime = o.has("metadata") ? o.getAsJsonObject("metadata").get("mimeType").getAsString() : "application/pdf";
    Document d = new Document("doc-" + ids.incrementAndGet(), user.name, o.get("name").getAsString(), mime);
    if (o.has("requestedOptions")) {
      for (com.google.gson.JsonElement e : o.getAsJsonArray("requestedOptions")) {
        JsonObject opt = e.getAsJsonObject();
        d.options.put(opt.get("name").getAsString(), opt.has("value") ? opt.get("value").getAsString() : null);
      }
    }
    documents.put(d.id, d);
    String size = o.has("metadata") ? o.getAsJsonObject("metadata").get("jobSize").getAsString() : "0";
    json(ex, 200, "{\"id\":\"" + d.id + "\",\"fileLink\":\"" + getBaseUrl() + "blob/" + d.id + "?sig=upload\","
        + "\"requiredHeaders\":{\"Content-Type\":\"" + mime + "\",\"Content-Length\":\"" + size
        + "\",\"x-ms-blob-type\":\"BlockBlob\"},\"metadata\":{\"mimeType\":\"" + mime + "\",\"jobSize\":\"" + size + "\"}}");
  }

  private void blob(HttpExchange ex, String method, String id, byte[] body) throws IOException {
    Document d = documents.get(id);
    if (d == null) {
      status(ex, 404);
    } else if (method.equals("PUT")) {
      d.content = body;
      status(ex, 201);
    } else {
      send(ex, 200, d.content, d.mimeType);
    }
  }

  private void premiseSubmit(HttpExchange ex, User user, byte[] body) throws IOException {
    String contentType = ex.getRequestHeaders().getFirst("Content-Type");
    String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
    Map<String, byte[]> parts = new LinkedHashMap<>();
    String fileName = "document";
    String text = new String(body, StandardCharsets.ISO_8859_1);
    for (String part : text.split(Pattern.quote(boundary))) {
      int headerEnd = part.indexOf("\r\n\r\n");
      if (headerEnd < 0) continue;
      String headers = part.substring(0, headerEnd);
      Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
      if (!name.find()) continue;
      Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
      if (file.find()) fileName = file.group(1);
      String value = part.substring(headerEnd + 4, part.length() - 2);
      parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
    }
    String mime = parts.containsKey("mimeType") ? new String(parts.get("mimeType"), StandardCharsets.UTF_8) : "application/pdf";
    Document d = new Document("doc-" + ids.incrementAndGet(), user.name, fileName, mime);
    d.content = parts.getOrDefault("file", new byte[0]);
    for (String option : new String[] {"title", "description", "duplex", "color", "nUp", "copies"}) {
      if (parts.containsKey(option)) d.options.put(option, new String(parts.get(option), StandardCharsets.UTF_8));
    }
    documents.put(d.id, d);
    json(ex, 200, "{\"status\":\"success\",\"id\":\"" + d.id + "\"}");
  }

  /** The pages of the document's PDF; 1 for content that is no PDF PDFBox reads. */
  private static int pages(Document d) {
    try (PDDocument pdf = PDDocument.load(d.content)) {
      return pdf.getNumberOfPages();
    } catch (IOException e) {
      return 1;
    }
  }

  private String cloudDocuments(User user) {
    JsonArray list = new JsonArray();
    for (Document d : heldBy(user.name)) {
      JsonObject o = new JsonObject();
      o.addProperty("id", d.id);
      o.addProperty("name", d.name);
      o.addProperty("title", d.options.getOrDefault("title", d.name));
      o.addProperty("description", "");
      o.addProperty("documentStatus", "held");
      o.addProperty("submittedTime", d.submitted);
      JsonObject client = new JsonObject();
      client.addProperty("type", "mobile");
      o.add("client", client);
      JsonObject metadata = new JsonObject();
      metadata.addProperty("pageCount", pages(d));
      metadata.addProperty("mimeType", d.mimeType);
      metadata.addProperty("jobSize", d.content.length);
      JsonArray options = new JsonArray();
      for (Map.Entry<String, String> e : d.options.entrySet()) {
        JsonObject opt = new JsonObject();
        opt.addProperty("name", e.getKey());
        opt.addProperty("value", e.getValue());
        options.add(opt);
      }
      metadata.add("options", options);
      o.add("metadata", metadata);
      list.add(o);
    }
    return gson.toJson(list);
  }

  private String premiseDocuments(List<Document> held) {
    JsonArray list = new JsonArray();
    for (Document d : held) {
      JsonObject o = new JsonObject();
      o.addProperty("id", d.id);
      o.addProperty("name", d.name);
      o.addProperty("title", d.options.getOrDefault("title", d.name));
      o.addProperty("userId", d.owner);
      o.addProperty("collate", false);
      o.addProperty("color", "true".equalsIgnoreCase(d.options.get("color")));
      o.addProperty("copies", parseLong(d.options.getOrDefault("copies", "1")));
      o.addProperty("duplex", d.options.containsKey("duplex") && !"none".equalsIgnoreCase(d.options.get("duplex")));
      o.addProperty("duplexType", d.options.get("duplex"));
      o.addProperty("numPages", pages(d));
      o.addProperty("nup", parseLong(d.options.getOrDefault("nUp", "1")));
      o.addProperty("date", d.submitted);
      o.addProperty("status", "held");
      o.addProperty("staple", false);
      o.addProperty("holePunch", false);
      list.add(o);
    }
    return gson.toJson(list);
  }

  private String cloudQuota(User user) {
    return "{\"totalRemaining\":" + user.remainingTotal + ",\"colorRemaining\":" + user.remainingColor
        + ",\"totalQuota\":" + user.totalQuota + ",\"colorQuota\":" + user.colorQuota + "}";
  }

  private String premiseQuotas(User user) {
    return "{\"allowColor\":true,\"allowOverage\":false,\"colorQuota\":" + user.colorQuota + ",\"isQuotaEnabled\":"
        + user.quotaEnabled + ",\"overageColorQuota\":0,\"overageTotalQuota\":0,\"remainingColorQuota\":"
        + user.remainingColor + ",\"remainingTotalQuota\":" + user.remainingTotal + ",\"totalQuota\":" + user.totalQuota
        + ",\"type\":\"monthly\"}";
  }

  private String serverInfo() {
    return "{\"printQueueName\":\"Stand-in queue\",\"version\":{\"documentAccountingApiVersion\":\"2.0\","
        + "\"soltaVioApiVersion\":\"2.0\",\"printSubmissionApiVersion\":\"2.0\"},\"capabilities\":{\"printSettings\":{},"
        + "\"serverSettings\":{\"delegatorsEnabled\":true,\"policiesEnabled\":false,\"quotaEnabled\":true,"
        + "\"serverReleaseEnabled\":true,\"thirdPartyReleaseEnabled\":false}},\"api\":{\"currentVersion\":\"2.0\","
        + "\"supportedVersions\":\"2.0\"},\"domains\":[]}";
  }

  // ---- release to a printer ----

  /** Sends a held document to the printer address over IPP (Print-Job), keeping the result as a release. */
  public Release release(String documentId, String printerAddress, boolean remove) {
    Document d = documents.get(documentId);
    int jobId = ids.incrementAndGet();
    String state = "Error";
    if (d != null && printerAddress != null) {
      try {
        // Any scheme and path in the address are dropped: the job always goes over plain HTTP to
        // /ipp/print, on port 631 unless the address names one, even when an https address is
        // given.
        String host = printerAddress.replaceFirst("^https?://", "").replaceAll("/.*$", "");
        URL url = new URL("http://" + (host.contains(":") ? host : host + ":631") + "/ipp/print");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/ipp");
        try (OutputStream out = c.getOutputStream()) {
          out.write(printJob(jobId, url.toString(), d));
        }
        // Success is judged by the HTTP status alone; the IPP status code inside the reply body is
        // not read, so a printer that answers 200 with an IPP error still counts as Completed.
        state = c.getResponseCode() == 200 ? "Completed" : "Error";
        c.disconnect();
      } catch (IOException e) {
        state = "Error";
      }
      // With remove set, the document is deleted only after a Completed release; a failed release
      // leaves it held.
      if (remove && state.equals("Completed")) documents.remove(documentId);
    }
    Release release = new Release(jobId, documentId, printerAddress, state);
    releases.add(release);
    return release;
  }

  private static byte[] printJob(int requestId, String printerUri, Document d) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    // Print-Job carries only the operation attributes below and no job-template attributes, so the
    // document's stored options (copies, duplex, color and the rest) never reach the printer.
    out.writeShort(0x0101);
    out.writeShort(0x0002);
    out.writeInt(requestId);
    out.writeByte(0x01);
    attribute(out, 0x47, "attributes-charset", "utf-8");
    attribute(out, 0x48, "attributes-natural-language", "en");
    attribute(out, 0x45, "printer-uri", printerUri);
    attribute(out, 0x42, "requesting-user-name", d.owner);
    attribute(out, 0x42, "job-name", d.name);
    attribute(out, 0x49, "document-format", d.mimeType);
    out.writeByte(0x03);
    out.write(d.content);
    return bytes.toByteArray();
  }

  private static void attribute(DataOutputStream out, int tag, String name, String value) throws IOException {
    byte[] n = name.getBytes(StandardCharsets.UTF_8);
    byte[] v = value.getBytes(StandardCharsets.UTF_8);
    out.writeByte(tag);
    out.writeShort(n.length);
    out.write(n);
    out.writeShort(v.length);
    out.write(v);
  }

  // ---- HTTP helpers ----

  private static Matcher match(String regex, String path) {
    Matcher m = Pattern.compile(regex).matcher(path);
    return m.matches() ? m : null;
  }

  private static long parseLong(String s) {
    try {
      return s == null ? 0 : Long.parseLong(s.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static Map<String, String> parseQuery(String raw) {
    Map<String, String> map = new LinkedHashMap<>();
    if (raw == null || raw.isEmpty()) return map;
    for (String pair : raw.split("&")) {
      int i = pair.indexOf('=');
      String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
      String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
      map.put(k, v);
    }
    return map;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    return in.readAllBytes();
  }

  private static void redirect(HttpExchange ex, String target, String query) throws IOException {
    if (target == null) {
      json(ex, 400, "{\"code\":\"missing_redirect_uri\"}");
      return;
    }
    if (target.matches("^https?://[^/]+$")) target += "/";
    String location = query == null ? target : target + (target.contains("?") ? "&" : "?") + query;
    ex.getResponseHeaders().add("Location", location);
    ex.sendResponseHeaders(302, -1);
  }

  private static void status(HttpExchange ex, int code) throws IOException {
    ex.sendResponseHeaders(code, -1);
  }

  private static void json(HttpExchange ex, int code, String json) throws IOException {
    send(ex, code, json.getBytes(StandardCharsets.UTF_8), "application/json");
  }

  private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
    ex.getResponseHeaders().add("Content-Type", type);
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    if (body.length > 0) {
      try (OutputStream out = ex.getResponseBody()) {
        out.write(body);
      }
    }
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.serverPort", 8080);
    ServerStandIn s = new ServerStandIn();
    s.premise = !(args.length > 1 && args[1].equals("cloud"));
    s.start(port);
    System.out.println("Server stand-in on " + s.getBaseUrl() + " (user \"user\", password \"password\")");
    Thread.currentThread().join();
  }
}
