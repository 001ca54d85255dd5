// Stand-in for the remote API and auth servers that the app calls (API methods, /authorize,
// anonymous token, checkout JSON calls): a small local server on 127.0.0.1 with in-memory data.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers POST /method/&lt;name&gt; with {"response": ...} or {"error": {error_code, error_message,
 * request_params}}, POST /authorize and /get_anonym_token with a token for the stand-in user
 * (/authorize's extend_token grant: AuthApiHandlers.extendToken),
 * POST /checkout/&lt;call&gt; (JSON body with "auth") and /sdk/devtools/auth.
 * Start: java stub.server.LocalApiServer [port]; the app is pointed at it with
 * -Dapp.api.host=http://127.0.0.1:&lt;port&gt; -Dapp.oauth.host=http://127.0.0.1:&lt;port&gt;.
 */
public final class LocalApiServer {
    public static final int ERROR_UNKNOWN_METHOD = 40;
    public static final int ERROR_AUTH = 41;
    public static final int ERROR_PARAM = 42;

    /** The stand-in user that sign-in answers name. */
    public static final long USER_ID = 1L;

    private final HttpServer server;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    final Map<Long, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<Long, JSONObject> apps = new ConcurrentHashMap<>();
    /** storage: "appId/userId/global" -> key -> value */
    private final Map<String, Map<String, String>> storage = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> permissions = new ConcurrentHashMap<>();
    private final Map<String, Boolean> notifications = new ConcurrentHashMap<>();
    private final List<String> statEvents = new ArrayList<>();
    /** Every request received, in order: "METHOD path body". */
    private final List<String> received = new ArrayList<>();
    private final AtomicInteger tokenCounter = new AtomicInteger();
    /** uploaded photo id -> hash the upload answered with */
    private final Map<String, String> uploads = new ConcurrentHashMap<>();
    /** Sign-in and sign-up checks (auth.validate*). */
    public final AuthApiHandlers auth = new AuthApiHandlers(this);
    /** The calls behind a mini app's menu and boxes. */
    public final BrowserCallbackHandlers browserCallbacks = new BrowserCallbackHandlers(users, apps);
    /** "appId/userId" -> the parameters of the user's last launch of the app (apps.getEmbeddedUrl), which apps.getAppLaunchParams answers. */
    private final Map<String, JSONObject> launches = new ConcurrentHashMap<>();
    /** The calls behind a mini app's community and friends pickers. */
    public final PickerMethods pickers = new PickerMethods(this);
    /** The subscription box's create path (orders.createSubscription / confirmSubscription): never paid unless a test marks it. */
    public final SubscriptionOffers subscriptionOffers = new SubscriptionOffers(this);
    /** The checkout (billing) calls: never paid unless a test marks a transaction paid. */
    public final CheckoutServer checkoutServer;
    /** The account's phone and e-mail for the passport (account.getProfileShortInfo). */
    public final PassportHandlers passport = new PassportHandlers();
    /** The mailboxes of the sign-up e-mail screen (email.canCreate, email.create). */
    public final MailboxHandlers mailboxes = new MailboxHandlers();
    /** The user's identity card (identity.*): phones, e-mails and addresses a mini app may ask for. */
    public final IdentityHandlers identity = new IdentityHandlers();
    /** Account creation at the end of a sign-up (auth.signup). */
    final SignUpHandlers signUps = new SignUpHandlers(this);

    public LocalApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/icon/", AppIcons::serve);
        checkoutServer = new CheckoutServer(baseUrl());
        try {
            addUser(USER_ID, "Test", "User", "testuser");
            users.get(USER_ID).put("phone", "+79001234567");
            addUser(2L, "Second", "Person", "second");
            users.get(2L).put("phone", "+79007654321").put("phone_confirmed", false); // to be confirmed (auth.validatePhoneCheck)
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LocalApiServer server = new LocalApiServer(port);
        server.start();
        System.out.println("Local API server on " + server.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Lets a token stand for a user, as if the user had signed in. */
    public void addToken(String token, long userId) {
        tokens.put(token, userId);
    }

    /** The token no longer stands for its user (revoked): a call with it gets the auth error. */
    public void removeToken(String token) {
        tokens.remove(token);
    }

    /** The user whose token this is, null for an unknown token. */
    Long userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A mini app that apps.get and the screen name "app<id>" find; its web view opens webViewUrl. */
    public void addApp(long id, String title, String webViewUrl) throws JSONException {
        addApp(id, title, webViewUrl, null);
    }

    /** The app with more fields of apps.get's item (e.g. {"is_game":1,"has_profile_button":1,"added_to_profile":1}). */
    public void addApp(long id, String title, String webViewUrl, JSONObject more) throws JSONException {
        apps.put(id, new JSONObject().put("id", id).put("title", title).put("web_view_url", webViewUrl));
        apps.get(id).put("icon_" + AppIcons.SIZE, baseUrl() + "/icon/" + id + ".png");
        for (java.util.Iterator<String> keys = more == null ? java.util.Collections.emptyIterator() : more.keys(); keys.hasNext(); ) {
            String key = keys.next();
            apps.get(id).put(key, more.get(key));
        }
    }

    /** The requests received so far, in order. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public synchronized List<String> getStatEvents() {
        return new ArrayList<>(statEvents);
    }

    private void addUser(long id, String first, String last, String screenName) throws JSONException {
        users.put(id, new JSONObject().put("id", id).put("first_name", first).put("last_name", last)
                .put("screen_name", screenName).put("sex", 0).put("photo_100", "")
                .put("photo_200", ""));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        synchronized (received) {
            received.add(exchange.getRequestMethod() + " " + path + (body.isEmpty() ? "" : " " + body));
        }
        JSONObject answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod()) && !path.startsWith("/sdk/devtools/auth")) {
                answer = error(ERROR_PARAM, "POST expected", new TreeMap<>());
            } else if (path.startsWith("/method/")) {
                Map<String, String> params = parseForm(body);
                answer = method(path.substring("/method/".length()), params);
            } else if (path.equals("/authorize") || path.equals("/get_anonym_token")) {
                Map<String, String> form = parseForm(body);
                answer = path.equals("/authorize") && "extend_token".equals(form.get("grant_type")) ? auth.extendToken(form) : authorize(path, form);
            } else if (path.equals("/token")) {
                answer = auth.token(parseForm(body));
            } else if (path.startsWith("/sdk/devtools/auth")) {
                answer = new JSONObject().put("response", authData());
            } else if (path.equals("/upload/photo")) {
                answer = uploadPhoto(body);
            } else if (path.startsWith("/checkout/3ds_")) {
                // The bank's 3-D Secure pages take forms: the ACS page answers HTML.
                Map<String, String> form = parseForm(body);
                if (path.endsWith("acs")) {
                    sendHtml(exchange, checkoutServer.acsPage(form));
                    return;
                }
                answer = checkoutServer.call("3ds_term", new JSONObject(form), true);
            } else if (path.startsWith("/checkout/")) {
                answer = checkout(path.substring("/checkout/".length()), new JSONObject(body.isEmpty() ? "{}" : body));
            } else {
                send(exchange, 404, "{\"error\":\"not found\"}");
                return;
            }
        } catch (JSONException e) {
            send(exchange, 400, "{\"error\":\"bad json\"}");
            return;
        }
        send(exchange, 200, answer.toString());
    }

    private JSONObject authorize(String path, Map<String, String> params) throws JSONException {
        String clientId = params.get("client_id");
        if (clientId == null || clientId.isEmpty()) {
            return new JSONObject().put("error", "invalid_request").put("error_description", "client_id is missing");
        }
        String token = (path.equals("/authorize") ? "token-" : "anonym-") + tokenCounter.incrementAndGet();
        JSONObject answer = new JSONObject().put("access_token", token).put("expires_in", 0);
        if (path.equals("/authorize")) {
            browserCallbacks.grant(params);
            tokens.put(token, USER_ID);
            answer.put("user_id", USER_ID);
            if (params.get("group_ids") != null) answer.put("access_token_" + params.get("group_ids"), token); // a community's token (jsauth8)
        } else {
            tokens.put(token, 0L);
            answer.put("token", token);
        }
        return answer;
    }

    /** A multipart post with a "photo" part: keeps it and answers server, photo id and hash. */
    private JSONObject uploadPhoto(String body) throws JSONException {
        if (!body.contains("name=\"photo\"")) {
            return new JSONObject().put("error", "no photo part");
        }
        String photo = "photo" + tokenCounter.incrementAndGet();
        String hash = Integer.toHexString((photo + body).hashCode());
        uploads.put(photo, hash);
        return new JSONObject().put("server", "1").put("photo", photo).put("hash", hash);
    }

    private JSONObject authData() throws JSONException {
        return new JSONObject().put("auth_data", "data-" + USER_ID).put("auth_sign", "sign-" + USER_ID);
    }

    /** A checkout call answers OK when the body's auth matches the issued auth data. */
    private JSONObject checkout(String call, JSONObject body) throws JSONException {
        JSONObject auth = body.optJSONObject("auth");
        JSONObject expected = authData();
        String status = auth != null && expected.getString("auth_data").equals(auth.optString("auth_data"))
                && expected.getString("auth_sign").equals(auth.optString("auth_sign")) ? "OK" : "ERR_AUTH_DATA_MALFORMED";
        return checkoutServer.call(call, body, status.equals("OK"));
    }

    private JSONObject method(String name, Map<String, String> params) throws JSONException {
        Long userId = null;
        String token = params.get("access_token");
        if (token != null) {
            userId = tokens.get(token);
            if (userId == null) {
                return error(ERROR_AUTH, "invalid access token", params);
            }
        }
        try {
            Object response = call(name, params, userId);
            if (response == null) {
                return error(ERROR_UNKNOWN_METHOD, "unknown method", params);
            }
            return new JSONObject().put("response", response);
        } catch (ApiError e) {
            return error(e.code, e.getMessage(), params);
        }
    }

    private Object call(String name, Map<String, String> p, Long userId) throws JSONException, ApiError {
        if (name.equals("users.search")) return PeopleSearch.search(users, p);
        switch (name) {
            case "users.get": {
                JSONArray result = new JSONArray();
                String ids = p.get("user_ids") != null ? p.get("user_ids") : p.get("user_id");
                if (ids == null) {
                    ids = String.valueOf(signedIn(userId));
                }
                for (String id : ids.split(",")) {
                    JSONObject user = users.get(parseLong(id, "user_ids"));
                    if (user != null) {
                        result.put(user);
                    }
                }
                return result;
            }
            case "account.getProfileShortInfo":
                return passport.profile(signedIn(userId), users.get(signedIn(userId)));
            case "users.search": {
                String q = p.containsKey("q") ? p.get("q").toLowerCase() : "";
                JSONArray items = new JSONArray();
                for (JSONObject user : users.values()) {
                    String full = (user.getString("first_name") + " " + user.getString("last_name")).toLowerCase();
                    if (full.contains(q)) {
                        items.put(user);
                    }
                }
                return new JSONObject().put("count", items.length()).put("items", items);
            }
            case "utils.resolveScreenName": {
                String screenName = required(p, "screen_name");
                for (JSONObject user : users.values()) {
                    if (screenName.equals(user.getString("screen_name"))) {
                        return new JSONObject().put("type", "user").put("object_id", user.getLong("id"));
                    }
                }
                for (JSONObject app : apps.values()) {
                    if (screenName.equals("app" + app.getLong("id"))) {
                        return new JSONObject().put("type", "application").put("object_id", app.getLong("id"));
                    }
                }
                return new JSONArray();
            }
            case "storage.set": {
                String key = required(p, "key");
                Map<String, String> store = store(p, userId);
                String value = p.get("value");
                if (value == null || value.isEmpty()) {
                    store.remove(key);
                } else {
                    store.put(key, value);
                }
                return 1;
            }
            case "storage.get": {
                Map<String, String> store = store(p, userId);
                JSONArray result = new JSONArray();
                for (String key : required(p, "keys").split(",")) {
                    result.put(new JSONObject().put("key", key).put("value", store.getOrDefault(key, "")));
                }
                return result;
            }
            case "storage.getKeys": {
                List<String> keys = new ArrayList<>(store(p, userId).keySet());
                int offset = (int) parseLong(p.getOrDefault("offset", "0"), "offset");
                int count = (int) parseLong(p.getOrDefault("count", "100"), "count");
                JSONArray result = new JSONArray();
                for (int i = offset; i < keys.size() && i < offset + count; i++) {
                    result.put(keys.get(i));
                }
                return result;
            }
            case "apps.get": {
                JSONObject app = apps.get(parseLong(required(p, "app_id"), "app_id"));
                if (app == null) {
                    throw new ApiError(ERROR_PARAM, "no such app");
                }
                return new JSONObject().put("count", 1).put("items", new JSONArray().put(app));
            }
            case "apps.getEmbeddedUrl": {
                // The launch url: the app's web view url with the launch parameters of this user.
                JSONObject app = apps.get(parseLong(required(p, "app_id"), "app_id"));
                if (app == null) {
                    throw new ApiError(ERROR_PARAM, "no such app");
                }
                String base = app.getString("web_view_url");
                String viewUrl = base + (base.contains("?") ? "&" : "?") + "app_id=" + app.getLong("id")
                        + "&user_id=" + signedIn(userId) + (p.get("ref") != null ? "&ref=" + p.get("ref") : "");
                launches.put(app.getLong("id") + "/" + signedIn(userId), new JSONObject().put("app_id", app.getLong("id"))
                        .put("user_id", signedIn(userId)).putOpt("ref", p.get("ref")));
                return new JSONObject().put("view_url", viewUrl).put("original_url", required(p, "url"));
            }
            case "apps.getAppLaunchParams": {
                // The launch parameters of the user's last launch of the app (those of its view url).
                JSONObject launch = launches.get(parseLong(required(p, "mini_app_id"), "mini_app_id") + "/" + signedIn(userId));
                if (launch == null) {
                    throw new ApiError(ERROR_PARAM, "One of the parameters specified was missing or invalid: the app was not launched");
                }
                return new JSONObject(launch.toString());
            }
            case "apps.getDevicePermissions": {
                String appId = required(p, "app_id");
                JSONArray scopes = new JSONArray();
                for (String scope : permissions.getOrDefault(appId + "/" + signedIn(userId), Set.of())) {
                    scopes.put(scope);
                }
                return new JSONObject().put("permissions", scopes).put("vk_connect_permissions", BrowserCallbackHandlers.scopeTexts());
            }
            case "apps.setDevicePermissions": {
                String key = required(p, "app_id") + "/" + signedIn(userId);
                String permission = required(p, "name");
                Set<String> set = permissions.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
                if ("1".equals(p.get("value")) || "true".equals(p.get("value"))) {
                    set.add(permission);
                } else {
                    set.remove(permission);
                }
                return 1;
            }
            case "apps.allowNotifications":
            case "apps.denyNotifications":
                notifications.put(required(p, "app_id") + "/" + signedIn(userId), name.equals("apps.allowNotifications"));
                return 1;
            case "apps.checkAllowedScopes": {
                required(p, "app_id");
                JSONArray result = new JSONArray();
                for (String scope : required(p, "scopes").split(",")) {
                    result.put(new JSONObject().put("scope", scope).put("allowed", browserCallbacks.allowed(p.get("app_id"), userId, scope)));
                }
                return result;
            }
            case "groups.getById": {
                String id = p.get("group_id") != null ? p.get("group_id") : required(p, "group_ids");
                long groupId = parseLong(id.split(",")[0], "group_id");
                JSONObject group = new JSONObject().put("id", groupId).put("name", "Community " + groupId)
                        .put("screen_name", "club" + groupId).put("is_closed", 0).put("type", "group")
                        .put("is_member", BrowserMethods.isMember(userId == null ? null : users.get(userId), groupId)).put("members_count", 0).put("description", "");
                return new JSONObject().put("groups", new JSONArray().put(group));
            }
            case "auth.validateSuperAppToken":
                required(p, "token");
                return new JSONObject().put("success", 1);
            case "auth.logout":
                if (p.get("access_token") != null) {
                    tokens.remove(p.get("access_token"));
                }
                return 1;
            case "utils.checkUserName":
                return new JSONObject().put("status", (p.containsKey("first_name") || p.containsKey("full_name")) ? 1 : 0);
            case "utils.guessUserSex":
                return new JSONObject().put("sex", SignUpHandlers.guessSex(p.get("first_name") != null ? p.get("first_name") : p.get("full_name")));
            case "account.checkPassword":
                return SignUpPasswordCheck.check(p, userId);
            case "photos.getOwnerPhotoUploadServer":
                signedIn(userId);
                return new JSONObject().put("upload_url", baseUrl() + "/upload/photo");
            case "photos.saveOwnerPhoto": {
                long owner = p.containsKey("owner_id") ? parseLong(p.get("owner_id"), "owner_id") : signedIn(userId);
                if (owner != signedIn(userId)) {
                    throw new ApiError(ERROR_PARAM, "One of the parameters specified was missing or invalid: owner_id is not the user");
                }
                String photo = required(p, "photo");
                if (!required(p, "hash").equals(uploads.remove(photo))) {
                    throw new ApiError(ERROR_PARAM, "One of the parameters specified was missing or invalid: hash is invalid");
                }
                String src = baseUrl() + "/photos/" + photo;
                JSONObject user = users.get(owner);
                if (user != null) {
                    user.put("photo_100", src).put("photo_200", src);
                }
                return new JSONObject().put("photo_hash", p.get("hash")).put("photo_src", src);
            }
            case "money.getAuthData":
                signedIn(userId);
                return authData();
            case "stats.trackEvents":
            case "stats.trackVisitor":
            case "statEvents.add":
            case "statEvents.addAnonymously":
                synchronized (this) {
                    statEvents.add(name + ":" + p.getOrDefault("events", p.getOrDefault("event", "")));
                }
                return 1;
            case "ads.conversionHit":
            case "ads.retargetingHit":
                // Pixel hits answer {"success": true}.
                synchronized (this) {
                    statEvents.add(name + ":" + p.getOrDefault("pixel_code", ""));
                }
                return new JSONObject().put("success", true);
            default:
                Object answer = auth.call(name, p, userId);
                answer = answer != null ? answer : browserCallbacks.call(name, p, userId);
                answer = answer != null ? answer : pickers.call(name, p, userId);
                answer = answer != null ? answer : subscriptionOffers.call(name, p, userId);
                answer = answer != null ? answer : mailboxes.call(name, p, userId);
                answer = answer != null ? answer : identity.call(name, p, userId);
                answer = answer != null ? answer : signUps.call(name, p);
                return answer != null ? answer : BrowserMethods.call(name, p, userId == null ? null : users.get(userId));
        }
    }

    private Map<String, String> store(Map<String, String> p, Long userId) throws ApiError {
        String key = required(p, "app_id") + "/" + signedIn(userId) + "/" + p.getOrDefault("global", "0");
        return storage.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
    }

    static long signedIn(Long userId) throws ApiError {
        if (userId == null || userId == 0L) {
            throw new ApiError(ERROR_AUTH, "no access token");
        }
        return userId;
    }

    static String required(Map<String, String> p, String name) throws ApiError {
        String value = p.get(name);
        if (value == null) {
            throw new ApiError(ERROR_PARAM, "One of the parameters specified was missing or invalid: " + name + " is missing");
        }
        return value;
    }

    private static long parseLong(String value, String name) throws ApiError {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ERROR_PARAM, "One of the parameters specified was missing or invalid: " + name + " not integer");
        }
    }

    private static JSONObject error(int code, String message, Map<String, String> params) throws JSONException {
        JSONArray echoed = new JSONArray();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("access_token") || code == ERROR_AUTH) {
                echoed.put(new JSONObject().put("key", e.getKey()).put("value", e.getValue()));
            }
        }
        return new JSONObject().put("error", new JSONObject().put("error_code", code).put("error_message", message)
                .put("request_params", echoed));
    }

    /** A form body or a raw query (null: none) as its decoded pairs; the local servers share it. */
    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        if (body == null) {
            return params;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", text);
    }

    private static void sendHtml(HttpExchange exchange, String html) throws IOException {
        send(exchange, 200, "text/html; charset=utf-8", html);
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
