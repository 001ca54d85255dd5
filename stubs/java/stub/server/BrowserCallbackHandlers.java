// Part of the stand-in API server (LocalApiServer): the calls behind a mini app's menu and boxes
// (its place in the user's menu). State is kept per server, per app and user.
package stub.server;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scopes: granted by /authorize, checked by apps.checkAllowedScopes, described in
 * apps.getDevicePermissions. apps.addToMenu (the app goes into the user's menu; answers 1; a game when the menu
 * holds GAME_MENU_LIMIT games already: error 1259), apps.removeFromMenu (answers 1
 * when it was there, 0 when not). Both need a signed-in user and app_id.
 * orders.createOrder / orders.confirmOrder: the order box (see order()). apps.getLeaderboard: see leaderboard().
 * orders.getUserSubscription / cancelUserSubscription / resumeSubscription: see subscription().
 */
public final class BrowserCallbackHandlers {
    /** "appId/userId" of the apps in a user's menu */
    private final Set<String> menu = ConcurrentHashMap.newKeySet();

    /** "appId/userId" -> the scopes the user allowed the app (through /authorize) */
    private final Map<String, Set<String>> scopes = new ConcurrentHashMap<>();

    /** apps.sendRequest: "appId/from->to key: text" of each request sent (the request box) */
    public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** apps.sendPayload: "appId/userId->groupId: payload" of each payload handed to a community */
    public final java.util.List<String> payloads = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** /authorize with a scope grants it to the app (client_id or app_id) for the stand-in user. */
    public void grant(Map<String, String> p) {
        String app = p.get("app_id") != null ? p.get("app_id") : p.get("client_id");
        if (app != null && p.get("scope") != null) {
            for (String scope : p.get("scope").split(",")) {
                scopes.computeIfAbsent(app + "/" + LocalApiServer.USER_ID, k -> ConcurrentHashMap.newKeySet()).add(scope.trim());
            }
        }
    }

    /** apps.checkAllowedScopes: a scope is allowed once the user granted it to the app. */
    boolean allowed(String appId, Long userId, String scope) {
        return userId != null && scopes.getOrDefault(appId + "/" + userId, Set.of()).contains(scope);
    }

    /** The texts of the scopes (apps.getDevicePermissions' vk_connect_permissions). */
    static org.json.JSONArray scopeTexts() throws org.json.JSONException {
        org.json.JSONArray list = new org.json.JSONArray();
        String[][] texts = {{"friends", "Friends", "access to your friends list"}, {"photos", "Photos", "access to your photos"},
                {"email", "E-mail", "access to your e-mail address"}, {"phone", "Phone", "access to your phone number"},
                {"wall", "Wall", "access to your wall"}, {"groups", "Communities", "access to your communities"}};
        for (String[] text : texts) {
            list.put(new org.json.JSONObject().put("name", text[0]).put("title", text[1]).put("description", text[2]));
        }
        return list;
    }

    /** The most games a user's menu holds: adding one more is answered ERROR_GAME_MENU_LIMIT. */
    public static final int GAME_MENU_LIMIT = 2;
    static final int ERROR_GAME_MENU_LIMIT = 1259;

    /** The server's apps (LocalApiServer's), for whether an app is a game (is_game). */
    private final Map<Long, org.json.JSONObject> apps;

    private boolean isGame(String appId) {
        org.json.JSONObject app;
        try {
            app = apps.get(Long.parseLong(appId.trim()));
        } catch (NumberFormatException e) {
            return false;
        }
        return app != null && (app.optInt("is_game") == 1 || app.optBoolean("is_game"));
    }

    private int gamesInMenu(long userId) {
        int games = 0;
        for (String entry : menu) {
            if (entry.endsWith("/" + userId) && isGame(entry.substring(0, entry.indexOf('/')))) {
                games++;
            }
        }
        return games;
    }

    /** Whether the app is in the user's menu (what a test checks). */
    public boolean inMenu(long appId, long userId) {
        return menu.contains(appId + "/" + userId);
    }

    Object call(String name, Map<String, String> p, Long userId) throws LocalApiServer.ApiError {
        switch (name) {
            case "apps.addToMenu": {
                String app = LocalApiServer.required(p, "app_id");
                if (isGame(app) && !menu.contains(app + "/" + userId) && gamesInMenu(LocalApiServer.signedIn(userId)) >= GAME_MENU_LIMIT) {
                    throw new LocalApiServer.ApiError(ERROR_GAME_MENU_LIMIT, "The menu holds " + GAME_MENU_LIMIT + " games already");
                }
                menu.add(app + "/" + LocalApiServer.signedIn(userId));
                return 1;
            }
            case "apps.removeFromMenu":
                return menu.remove(LocalApiServer.required(p, "app_id") + "/" + LocalApiServer.signedIn(userId)) ? 1 : 0;
            case "apps.sendRequest":
                requests.add(LocalApiServer.required(p, "app_id") + "/" + LocalApiServer.signedIn(userId) + "->"
                        + LocalApiServer.required(p, "user_id") + " " + p.get("key") + ": " + p.get("text"));
                return requests.size();
            case "apps.sendPayload":
                payloads.add(LocalApiServer.required(p, "app_id") + "/" + LocalApiServer.signedIn(userId) + "->"
                        + LocalApiServer.required(p, "group_id") + ": " + LocalApiServer.required(p, "payload"));
                return 1;
            case "apps.getLeaderboard":
                return leaderboard(LocalApiServer.required(p, "app_id"), "level".equals(p.get("type")) ? "level" : "score", LocalApiServer.signedIn(userId));
            case "orders.getUserSubscription":
            case "orders.cancelUserSubscription":
            case "orders.resumeSubscription":
                return subscription(name, p, LocalApiServer.signedIn(userId));
            case "orders.createOrder":
            case "orders.confirmOrder":
                return order(name, p, LocalApiServer.signedIn(userId));
            default:
                return null;
        }
    }

    // The leaderboard: the players' scores and levels per app (what a test sets; the stand-in keeps no
    // friend lists, so every player of the app is on it), best first, with their profiles.

    /** The server's users (LocalApiServer's), for the players' profiles. */
    private final Map<Long, org.json.JSONObject> users;
    /** "appId/userId" -> {"score", "level"} */
    private final Map<String, org.json.JSONObject> scores = new ConcurrentHashMap<>();

    BrowserCallbackHandlers(Map<Long, org.json.JSONObject> users, Map<Long, org.json.JSONObject> apps) {
        this.users = users;
        this.apps = apps;
    }

    /** A player's points and level in a game (what a test sets up). */
    public void setScore(long appId, long userId, int score, int level) throws org.json.JSONException {
        scores.put(appId + "/" + userId, new org.json.JSONObject().put("user_id", userId).put("score", score).put("level", level));
    }

    private Object leaderboard(String app, String type, long userId) throws LocalApiServer.ApiError {
        try {
            java.util.List<org.json.JSONObject> rows = new java.util.ArrayList<>();
            for (Map.Entry<String, org.json.JSONObject> e : scores.entrySet()) {
                if (e.getKey().startsWith(app + "/")) {
                    rows.add(e.getValue());
                }
            }
            rows.sort((a, b) -> Integer.compare(b.optInt(type), a.optInt(type)));
            org.json.JSONArray items = new org.json.JSONArray();
            org.json.JSONArray profiles = new org.json.JSONArray();
            for (org.json.JSONObject row : rows) {
                items.put(new org.json.JSONObject().put("user_id", row.getLong("user_id")).put(type, row.getInt(type)));
                if (users.get(row.getLong("user_id")) != null) {
                    profiles.put(users.get(row.getLong("user_id")));
                }
            }
            return new org.json.JSONObject().put("count", items.length()).put("items", items).put("profiles", profiles);
        } catch (org.json.JSONException e) {
            throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, e.getMessage());
        }
    }

    // Subscriptions: a user's subscriptions in games (what a test sets up), cancelled and resumed
    // by the subscription box.

    /** "appId/userId/subscriptionId" -> the subscription */
    public final Map<String, org.json.JSONObject> subscriptions = new ConcurrentHashMap<>();

    /** A subscription of the user in the game (what a test sets up); its next payment in a month. */
    public void addSubscription(long appId, long userId, int subscriptionId, String title, String appTitle, int price) throws org.json.JSONException {
        long now = System.currentTimeMillis() / 1000;
        subscriptions.put(appId + "/" + userId + "/" + subscriptionId, new org.json.JSONObject().put("id", subscriptionId).put("app_id", appId)
                .put("item_id", "subscription" + subscriptionId).put("status", "active").put("title", title).put("app_title", appTitle)
                .put("price", price).put("period", 30).put("create_time", now).put("next_bill_time", now + 30 * 86400L)
                .put("expire_time", now + 30 * 86400L).put("icon_url", ""));
    }

    private Object subscription(String name, Map<String, String> p, long userId) throws LocalApiServer.ApiError {
        org.json.JSONObject sub = subscriptions.get(LocalApiServer.required(p, "app_id") + "/" + userId + "/" + LocalApiServer.required(p, "subscription_id"));
        if (sub == null) {
            throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "no such subscription");
        }
        try {
            switch (name) {
                case "orders.getUserSubscription":
                    return sub;
                case "orders.cancelUserSubscription":
                    if (!"active".equals(sub.getString("status"))) {
                        return 0;
                    }
                    sub.put("status", "cancelled");
                    return 1;
                default:
                    // Resuming a cancelled subscription: billed again from its next payment, so it needs no votes now.
                    boolean resumed = "cancelled".equals(sub.getString("status"));
                    sub.put("status", "active");
                    return new org.json.JSONObject().put("success", resumed ? 1 : 0);
            }
        } catch (org.json.JSONException e) {
            throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, e.getMessage());
        }
    }

    // The order box: items an app sells for the user's votes. A user has no votes until a test
    // gives some (votes), so a confirm stays unpaid (error 504, not enough votes) unless a test marks it.

    /** "appId/itemId" -> the item's name and price in votes */
    private final Map<String, org.json.JSONObject> items = new ConcurrentHashMap<>();
    /** userId -> the user's votes */
    private final Map<Long, Integer> votes = new ConcurrentHashMap<>();
    /** order id -> the order (app, user, item, price, confirm_hash, paid) */
    public final Map<Integer, org.json.JSONObject> orders = new ConcurrentHashMap<>();
    /** "appId/userId" of the apps a user lets buy without the box (auto-buy checked) */
    private final Set<String> autoBuy = ConcurrentHashMap.newKeySet();

    /** An item the app sells (what a test or the start sets up). */
    public void addItem(long appId, String itemId, String name, int price) throws org.json.JSONException {
        items.put(appId + "/" + itemId, new org.json.JSONObject().put("name", name).put("price", price));
    }

    /** Gives the user votes: only a test's own call does (the billing stand-in answers unpaid). */
    public void setVotes(long userId, int count) {
        votes.put(userId, count);
    }

    private Object order(String name, Map<String, String> p, long userId) throws LocalApiServer.ApiError {
        String app = LocalApiServer.required(p, "app_id");
        try {
            if (name.equals("orders.createOrder")) {
                String itemId = LocalApiServer.required(p, "item_id");
                org.json.JSONObject item = items.get(app + "/" + itemId);
                if (item == null) {
                    throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "no such item: " + itemId);
                }
                org.json.JSONObject order = p.get("order_id") != null ? orders.get(Integer.parseInt(p.get("order_id"))) : null;
                if (order == null || order.getLong("user_id") != userId) {
                    order = new org.json.JSONObject().put("order_id", orders.size() + 1).put("app_id", app).put("user_id", userId)
                            .put("item_id", itemId).put("price", item.getInt("price")).put("paid", false)
                            .put("confirm_hash", Long.toHexString(new java.security.SecureRandom().nextLong()));
                    orders.put(order.getInt("order_id"), order);
                }
                return new org.json.JSONObject().put("order_id", order.getInt("order_id")).put("item_id", itemId)
                        .put("status", "loaded").put("name", item.getString("name")).put("price", item.getInt("price"))
                        .put("balance", votes.getOrDefault(userId, 0)).put("confirm_hash", order.getString("confirm_hash"))
                        .put("is_auto_buy_enabled", autoBuy.contains(app + "/" + userId)).put("is_auto_buy_checkbox_visible", true)
                        .put("is_auto_buy_checked", false);
            }
            org.json.JSONObject order = orders.get(Integer.parseInt(LocalApiServer.required(p, "order_id")));
            if (order == null || order.getLong("user_id") != userId || !order.getString("app_id").equals(app)
                    || !order.getString("confirm_hash").equals(p.get("confirm_hash"))) {
                throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "no such order");
            }
            if (order.getBoolean("paid")) {
                return 0;
            }
            int balance = votes.getOrDefault(userId, 0);
            if (balance < order.getInt("price")) {
                throw new LocalApiServer.ApiError(504, "Not enough votes");
            }
            votes.put(userId, balance - order.getInt("price"));
            order.put("paid", true);
            if ("checked".equals(p.get("auto_buy_checked"))) {
                autoBuy.add(app + "/" + userId);
            } else if ("unchecked".equals(p.get("auto_buy_checked"))) {
                autoBuy.remove(app + "/" + userId);
            }
            return 1;
        } catch (org.json.JSONException | NumberFormatException e) {
            throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "invalid parameter: " + e.getMessage());
        }
    }
}
