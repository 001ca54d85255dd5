// Part of the stand-in API server (LocalApiServer): the create path of a mini app's subscription box.
package stub.server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The subscriptions apps offer (what a test or the start sets up, addOffer) and their creation:
 * orders.createSubscription (app_id, item) makes the offer ready to confirm: {"status":"loaded",
 * subscription_id, item_id, title, price (votes), period (days), next_bill_time, confirm_hash}, or
 * {"status":"active"} when the user has it already. orders.confirmSubscription (app_id,
 * subscription_id, confirm_hash) is the billing stand-in: unpaid, it answers error 504 (not enough
 * votes), unless a test's own call marked the user paying (markPaying); then the subscription is
 * the user's (active in BrowserCallbackHandlers' subscriptions, which cancel and resume work on)
 * and the answer is {"success":1}.
 */
public final class SubscriptionOffers {
    private final LocalApiServer server;
    /** "appId/item" -> the offer (app title, item, title, price, period) */
    private final Map<String, JSONObject> offers = new ConcurrentHashMap<>();
    /** subscription id -> the subscription created and waiting for its confirm (app, user, offer, confirm_hash) */
    public final Map<Integer, JSONObject> created = new ConcurrentHashMap<>();
    /** Users whose payments go through: only a test's own call adds one. */
    private final Map<Long, Boolean> paying = new ConcurrentHashMap<>();

    SubscriptionOffers(LocalApiServer server) {
        this.server = server;
    }

    /** A subscription the app offers under item, for price votes every periodDays days. */
    public void addOffer(long appId, String appTitle, String item, String title, int price, int periodDays) throws JSONException {
        offers.put(appId + "/" + item, new JSONObject().put("app_title", appTitle).put("item_id", item).put("title", title)
                .put("price", price).put("period", periodDays));
    }

    /** Lets the user's payments go through (a test's own call; the billing stand-in answers unpaid). */
    public void markPaying(long userId) {
        paying.put(userId, true);
    }

    Object call(String name, Map<String, String> p, Long userId) throws LocalApiServer.ApiError {
        if (!name.equals("orders.createSubscription") && !name.equals("orders.confirmSubscription")) {
            return null;
        }
        long user = LocalApiServer.signedIn(userId);
        String app = LocalApiServer.required(p, "app_id");
        try {
            if (name.equals("orders.createSubscription")) {
                JSONObject offer = offers.get(app + "/" + LocalApiServer.required(p, "item"));
                if (offer == null) {
                    throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "no such subscription item");
                }
                for (JSONObject sub : server.browserCallbacks.subscriptions.values()) {
                    if (sub.getString("item_id").equals(offer.getString("item_id")) && sub.getLong("app_id") == Long.parseLong(app)
                            && "active".equals(sub.getString("status"))) {
                        return new JSONObject().put("status", "active").put("subscription_id", sub.getInt("id"));
                    }
                }
                int id = 100 + created.size() + 1;
                long nextBill = System.currentTimeMillis() / 1000 + offer.getInt("period") * 86400L;
                JSONObject sub = new JSONObject(offer.toString()).put("subscription_id", id).put("app_id", app).put("user_id", user)
                        .put("next_bill_time", nextBill).put("status", "loaded")
                        .put("confirm_hash", Long.toHexString(new SecureRandom().nextLong()));
                created.put(id, sub);
                return sub;
            }
            JSONObject sub = created.get(Integer.parseInt(LocalApiServer.required(p, "subscription_id")));
            if (sub == null || sub.getLong("user_id") != user || !sub.getString("app_id").equals(app)
                    || !sub.getString("confirm_hash").equals(p.get("confirm_hash"))) {
                throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "no such subscription");
            }
            if (!paying.containsKey(user)) {
                throw new LocalApiServer.ApiError(504, "Not enough votes");
            }
            created.remove(sub.getInt("subscription_id"));
            server.browserCallbacks.addSubscription(Long.parseLong(app), user, sub.getInt("subscription_id"), sub.getString("title"),
                    sub.getString("app_title"), sub.getInt("price"));
            server.browserCallbacks.subscriptions.get(app + "/" + user + "/" + sub.getInt("subscription_id")).put("item_id", sub.getString("item_id"));
            return new JSONObject().put("success", 1);
        } catch (JSONException | NumberFormatException e) {
            throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "invalid parameter: " + e.getMessage());
        }
    }
}
