package app.api.request.app;

import com.vk.superapp.api.dto.app.Status;
import com.vk.superapp.api.dto.app.WebPhoto;
import com.vk.superapp.api.dto.app.WebSubscriptionInfo;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/**
 * orders.createSubscription: the subscription an app offers under its item ("item"), made ready for
 * the user to confirm. A "loaded" answer is Success with the offer (id, title, price in votes,
 * period in days, next payment time, icon, confirm_hash); any other status (the user has it
 * already) is Error.
 */
public final class CreateSubscriptionRequest extends ApiRequest<DialogResult> {
    public CreateSubscriptionRequest(long appId, String item) {
        super("orders.createSubscription");
        putLong("app_id", appId);
        putString("item", item);
    }

    @Override
    public DialogResult parseResponse(JSONObject r) throws Exception {
        JSONObject s = r.getJSONObject("response");
        if (!"loaded".equals(s.optString("status"))) {
            return new DialogResult.Error(s.optInt("code", 1));
        }
        WebPhoto icon = new WebPhoto(com.vk.superapp.api.dto.app.WebImage.CREATOR.fromJson("icon_", s));
        return new DialogResult.Success(0, new WebSubscriptionInfo(s.getInt("subscription_id"), s.getString("item_id"), Status.LOADED,
                icon, s.optString("title"), 0, s.getInt("price"), 0, false, true, s.getString("confirm_hash"),
                s.getInt("period"), s.getLong("next_bill_time"), null));
    }
}
