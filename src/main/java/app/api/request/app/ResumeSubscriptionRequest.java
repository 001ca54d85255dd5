/*
 * Resumes a subscription through orders.resumeSubscription and hands the response object to
 * SubscriptionConfirmResult.parse.
 */
package app.api.request.app;

import app.screen.resolve.ApiRequest;

import com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResumeSubscriptionRequest extends ApiRequest {
    public ResumeSubscriptionRequest(long appId, int subscriptionId, Integer orderId) {
        super("orders.resumeSubscription");
        // order_id is sent only when orderId is non-null, while the subscription and app ids are
        // always sent.
        if (orderId != null) {
            putInt("order_id", orderId.intValue());
        }
        putInt("subscription_id", subscriptionId);
        putLong("app_id", appId);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        // A response that is not an object throws JSONException before parsing.
        JSONObject response = r.getJSONObject("response");
        return SubscriptionConfirmResult.parse(response);
    }
}
