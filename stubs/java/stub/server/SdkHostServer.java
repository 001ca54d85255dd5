// Stand-in for the analytics SDK's server (MRGService.getMRGSHost(): pub/api.php and the
// api/<app_id>/... JSON calls): a small local server on 127.0.0.1 that records what arrives,
// and serves the showcase's campaigns from the plain data files in stubs/showcase/.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Issues bearer tokens on POST /oauth/token/ (client_credentials grant) and records each request:
 * POST /pub/api.php?action=...&amp;hash=... with its form field "POST"
 * (the SDK's queued requests; the agreement's events the same way on /pub/gdpr.php) and POST /api/&lt;app_id&gt;/&lt;call&gt; with a JSON body (metrics and
 * tracker events, refused with 401 without an issued token). pub/api.php answers {"action", "received"} with the count of requests of that
 * action so far; a JSON call answers {"status": "ok", "count"} with the number of events it held.
 * A request without action or with a body that is not JSON gets 400.
 * The showcase's campaign requests (iuas_check_campaign; iuas_test_campaign for the roller's own id)
 * get the roller of roller.json in the showcase folder (setting stub.showcase.dir, default
 * stubs/showcase) under "response", each creative file with the MD5 of the file served; GET or HEAD
 * /showcase/&lt;file&gt; serves that folder's files with their MD5 as ETag (recorded too).
 * The tracker's attribution request (pub/api.php action trackerAttribution) gets "deeplink":
 * attributionDeeplink; POST /support/code answers the helpdesk code (supportCode).
 * POST /api/&lt;app_id&gt;/config answers the app's remote config (configAnswer; the agreement's version
 * is the setting stub.gdpr.version).
 * The COPPA flow's api/&lt;app_id&gt;/email/create/ and email/check/ (with a token) send a letter to a
 * parent's address and tell whether that parent consented (consent).
 * GET /country answers the user's country and region (setCountry; US, NY by default) and is recorded.
 * Start: java stub.server.SdkHostServer [port]; the app is pointed at it with
 * -Dapp.mrgs.host=http://127.0.0.1:&lt;port&gt;/.
 */
public final class SdkHostServer {

    /** One request as it arrived: path, query parameters, form or JSON body. */
    public static final class Received {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String body;

        Received(String path, Map<String, String> query, Map<String, String> form, String body) {
            this.path = path;
            this.query = query;
            this.form = form;
            this.body = body;
        }

        /** The SDK action (pub/api.php), or null for a JSON call. */
        public String action() {
            return query.get("action");
        }
    }

    /** Lifetime of an issued token, in seconds. */
    private static final int TOKEN_SECONDS = 3600;

    private final HttpServer server;
    private final List<Received> received = new ArrayList<>();
    /** Tokens issued by /oauth/token/ (client_credentials grant), each with its client id. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** The support server's last helpdesk code for each user, and the users it refuses. */
    private final Map<String, String> supportKeys = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Set<String> supportRefused = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /**
     * The tracker's attribution deeplink, answered to each install's trackerAttribution request
     * (a placeholder campaign link); null answers an install that came from no campaign.
     */
    public volatile String attributionDeeplink = "https://apps.example/campaign/spring";
    /** What GET /country answers: a user in New York until setCountry says otherwise. */
    private String country = "US";
    private String region = "NY";
    /** The COPPA letters sent, by address, and the addresses whose parent consented. */
    private final Map<String, String> letters = new LinkedHashMap<>();
    private final Set<String> consented = new HashSet<>();

    public SdkHostServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        SdkHostServer server = new SdkHostServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        server.start();
        System.out.println("SDK host on " + server.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL with its trailing slash, as app.mrgs.host takes it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Received> getReceived() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = LocalApiServer.parseForm(exchange.getRequestURI().getRawQuery());
        String body = LocalApiServer.read(exchange.getRequestBody());
        if (path.startsWith("/showcase/") && !"POST".equals(exchange.getRequestMethod())) {
            record(new Received(path, query, new LinkedHashMap<>(), exchange.getRequestMethod()), null);
            sendShowcaseFile(exchange, new File(showcaseDir(), path.substring("/showcase/".length())));
            return;
        }
        if (path.equals("/country") && "GET".equals(exchange.getRequestMethod())) {
            record(new Received(path, query, new LinkedHashMap<>(), ""), null);
            LocalApiServer.send(exchange, 200, countryAnswer());
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            LocalApiServer.send(exchange, 405, "{\"error\":\"POST expected\"}");
            return;
        }
        try {
            if (path.equals("/pub/api.php") || path.equals("/pub/gdpr.php")) {
                String action = query.get("action");
                if (action == null || query.get("hash") == null) {
                    LocalApiServer.send(exchange, 400, "{\"error\":\"action and hash are required\"}");
                    return;
                }
                Map<String, String> form = LocalApiServer.parseForm(body);
                int count = record(new Received(path, query, form, body), action);
                JSONObject answer = new JSONObject().put("action", action).put("received", count);
                JSONObject roller = "iuas_check_campaign".equals(action) || "iuas_test_campaign".equals(action) ? roller() : null;
                String testId = LocalApiServer.parseForm(form.get("POST")).get("iuas_id");
                if (roller != null && (testId == null || testId.equals(roller.optString("id")))) {
                    answer.put("response", roller);
                }
                if ("trackerAttribution".equals(action)) {
                    answer.put("deeplink", attributionDeeplink == null ? "" : attributionDeeplink);
                }
                LocalApiServer.send(exchange, 200, answer.toString());
            } else if (path.equals("/oauth/token/")) {
                Map<String, String> form = LocalApiServer.parseForm(body);
                String clientId = form.get("client_id");
                if (clientId == null || !"client_credentials".equals(form.get("grant_type"))) {
                    LocalApiServer.send(exchange, 400, "{\"error\":\"invalid_request\"}");
                    return;
                }
                String token = issue(clientId);
                long now = System.currentTimeMillis() / 1000;
                LocalApiServer.send(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "bearer")
                        .put("scope", "").put("expires_in", TOKEN_SECONDS).put("access_token_expire", now + TOKEN_SECONDS).toString());
            } else if (path.startsWith("/api/")) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                if (authorization == null || !isIssued(authorization.replaceFirst("^Bearer ", ""))) {
                    LocalApiServer.send(exchange, 401, "{\"error\":\"invalid_token\"}");
                    return;
                }
                if (path.matches("/api/[^/]+/config")) {
                    record(new Received(path, query, new LinkedHashMap<>(), body), null);
                    LocalApiServer.send(exchange, 200, configAnswer(path.split("/")[2]));
                    return;
                }
                if (path.endsWith("/email/create/") || path.endsWith("/email/check/")) {
                    record(new Received(path, query, LocalApiServer.parseForm(body), body), null);
                    LocalApiServer.send(exchange, 200, coppaAnswer(path, body));
                    return;
                }
                Object json = body.trim().startsWith("[") ? new JSONArray(body) : new JSONObject(body.isEmpty() ? "{}" : body);
                int events = json instanceof JSONArray ? ((JSONArray) json).length() : 1;
                record(new Received(path, query, new LinkedHashMap<>(), body), null);
                LocalApiServer.send(exchange, 200, new JSONObject().put("status", "ok").put("count", events).toString());
            } else if (path.equals("/support/code")) {
                Map<String, String> form = LocalApiServer.parseForm(body);
                record(new Received(path, query, form, body), null);
                supportCode(exchange, form);
            } else {
                LocalApiServer.send(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (JSONException e) {
            LocalApiServer.send(exchange, 400, "{\"error\":\"bad json\"}");
        }
    }

    /**
     * The agreement version that the remote config answers when the setting stub.gdpr.version is not
     * given: a day newer than 1591736400, the version that the SDK assumes before any config.
     */
    public static final int DEFAULT_AGREEMENT_VERSION = 1591822800;

    /**
     * The app's remote config (POST api/&lt;app_id&gt;/config) as the SDK's ConfigLoader reads it:
     * action "config" and under "response" the agreement's version (setting stub.gdpr.version, read
     * at each answer; else DEFAULT_AGREEMENT_VERSION) with its date (the same seconds), and the
     * project's other keys (externId is the app id).
     */
    private static String configAnswer(String appId) throws JSONException {
        String setting = System.getProperty("stub.gdpr.version", "");
        int version = setting.isEmpty() ? DEFAULT_AGREEMENT_VERSION : Integer.parseInt(setting.trim());
        JSONObject config = new JSONObject().put("bundleId", "com.my.mygamesapp").put("externId", appId)
                .put("gdprVersion", version).put("gdprDate", version).put("mygamesLocale", 0).put("mytrackerSDK", "")
                .put("platformNum", 1).put("platformTitle", "Android").put("testProject", true);
        return new JSONObject().put("action", "config").put("response", config).toString();
    }

    /**
     * The support server's helpdesk code (POST /support/code with project_id, user_id, device_id):
     * a key of its own for the user, kept as the user's last key; 403 with an "error" for a user
     * that refuseSupport named, 400 without those fields.
     */
    private void supportCode(HttpExchange exchange, Map<String, String> form) throws IOException, JSONException {
        String userId = form.get("user_id");
        if (userId == null || form.get("project_id") == null || form.get("device_id") == null) {
            LocalApiServer.send(exchange, 400, "{\"error\":\"project_id, user_id and device_id are required\"}");
        } else if (supportRefused.contains(userId)) {
            LocalApiServer.send(exchange, 403, new JSONObject().put("error", "support is closed for user " + userId).toString());
        } else {
            String key = "hd-" + Long.toHexString(new java.security.SecureRandom().nextLong());
            supportKeys.put(userId, key);
            LocalApiServer.send(exchange, 200, new JSONObject().put("key", key).put("type", 1).toString());
        }
    }

    /** The support server refuses helpdesk codes to the user from now on. */
    public void refuseSupport(String userId) {
        supportRefused.add(userId);
    }

    /** The last helpdesk code given to the user, or null. */
    public String supportKey(String userId) {
        return supportKeys.get(userId);
    }

    /** The user's country and region, as GET /country answers them (the SDK's country check). */
    public synchronized void setCountry(String country, String region) {
        this.country = country;
        this.region = region;
    }

    private synchronized String countryAnswer() {
        return "{\"country\":" + JSONObject.quote(country) + ",\"region\":" + JSONObject.quote(region) + "}";
    }

    /** The parent of that e-mail address consents, as the COPPA letter's link tells the server. */
    public synchronized void consent(String email) {
        consented.add(email);
    }

    /**
     * The COPPA flow's parent e-mails: create (form field email) sends a letter under a token of
     * its own; check (JSON {"token": [addresses]}) tells for each address that got a letter its
     * token and whether its parent consented.
     */
    private synchronized String coppaAnswer(String path, String body) throws JSONException {
        if (path.endsWith("/email/create/")) {
            String email = LocalApiServer.parseForm(body).get("email");
            String token = "letter-" + (letters.size() + 1);
            letters.put(email, token);
            return new JSONObject().put("response", new JSONObject().put("email", email).put("token", token)).toString();
        }
        JSONArray emails = new JSONObject(body).optJSONArray("token");
        JSONArray results = new JSONArray();
        for (int i = 0; emails != null && i < emails.length(); i++) {
            String token = letters.get(emails.getString(i));
            if (token != null) {
                results.put(new JSONObject().put("token", token).put("isValid", 1)
                        .put("proceeded", consented.contains(emails.getString(i)) ? 1 : 0));
            }
        }
        return new JSONObject().put("response", results).toString();
    }

    /** The showcase's data folder: roller.json and the creative files it names. */
    private static File showcaseDir() {
        return new File(System.getProperty("stub.showcase.dir", "stubs/showcase"));
    }

    /**
     * The roller of roller.json, each creative_file* that names a file of the folder given its
     * creative_file_hash* (the file's MD5); null when there is no roller.json.
     */
    private static JSONObject roller() throws IOException, JSONException {
        File file = new File(showcaseDir(), "roller.json");
        if (!file.isFile()) {
            return null;
        }
        JSONObject roller = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        JSONArray campaigns = roller.optJSONArray("campaigns");
        for (int i = 0; campaigns != null && i < campaigns.length(); i++) {
            JSONObject campaign = campaigns.getJSONObject(i);
            for (String size : new String[] {"", "_800", "_1200", "_1920", "_2400"}) {
                String link = campaign.optString("creative_file" + size, "");
                File image = new File(showcaseDir(), link.replaceFirst("^showcase/", ""));
                if (link.startsWith("showcase/") && image.isFile()) {
                    campaign.put("creative_file_hash" + size, md5(Files.readAllBytes(image.toPath())));
                }
            }
        }
        return roller;
    }

    private static void sendShowcaseFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile() || !file.getCanonicalPath().startsWith(showcaseDir().getCanonicalPath() + File.separator)) {
            LocalApiServer.send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png" : "application/octet-stream");
        exchange.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(bytes);
            }
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized String issue(String clientId) {
        String token = "token-" + (tokens.size() + 1) + "-" + Integer.toHexString(clientId.hashCode());
        tokens.put(token, clientId);
        return token;
    }

    private synchronized boolean isIssued(String token) {
        return tokens.containsKey(token);
    }

    /** Keeps the request; gives how many requests of the action arrived so far. */
    private synchronized int record(Received request, String action) {
        received.add(request);
        int count = 0;
        for (Received r : received) {
            if (action != null && action.equals(r.action())) count++;
        }
        return count;
    }
}
