/*
 * Sends the app id, subscription id and confirm hash to orders.confirmSubscription, then hands the
 * answered object to SubscriptionConfirmResult for parsing.
 */
package app.api.request.app;

import com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** orders.confirmSubscription: the user confirms the subscription created for him, with its confirm_hash; {"success":1} or not. */
public final class ConfirmSubscriptionRequest extends ApiRequest<SubscriptionConfirmResult> {
    /**
     * subscriptionId and confirmHash are the values from the offer that CreateSubscriptionRequest
     * answers with.
     */
    public ConfirmSubscriptionRequest(long appId, int subscriptionId, String confirmHash) {
        super("orders.confirmSubscription");
        putLong("app_id", appId);
        putInt("subscription_id", subscriptionId);
        putRawString("confirm_hash", confirmHash);
    }

    @Override
    public SubscriptionConfirmResult parseResponse(JSONObject r) throws Exception {
        // A response that is not an object throws JSONException before any parsing starts.
        return SubscriptionConfirmResult.parse(r.getJSONObject("response"));
    }
}
