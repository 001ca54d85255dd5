package app.api.request.app;

import com.vk.superapp.api.dto.app.GameSubscription;

import app.screen.resolve.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * orders.getUserSubscription: one of the user's subscriptions in a game (what the cancel sheet
 * shows: its title, the game's title, icon and the next payment's time, unix seconds).
 */
public final class GetUserSubscriptionRequest extends ApiRequest<GameSubscription> {
    public GetUserSubscriptionRequest(long appId, int subscriptionId) {
        super("orders.getUserSubscription");
        putLong("app_id", appId);
        putInt("subscription_id", subscriptionId);
    }

    @Override
    public GameSubscription parseResponse(JSONObject r) throws JSONException {
        JSONObject s = r.getJSONObject("response");
        return new GameSubscription(s.getInt("app_id"), s.getString("item_id"), s.getString("status"), s.optInt("period"),
                s.optInt("price"), s.optLong("create_time"), s.optLong("expire_time"), s.optLong("next_bill_time"),
                s.optString("icon_url"), s.optString("title"), s.optString("app_title"), s.optLong("create_time"),
                s.optLong("expire_time"), 1, "active".equals(s.getString("status")));
    }
}
