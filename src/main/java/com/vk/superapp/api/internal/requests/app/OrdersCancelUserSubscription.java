/*
 * Builds the orders.cancelUserSubscription call with the game's app_id and the subscription_id,
 * and maps its numeric response to CancelResult.
 */
package com.vk.superapp.api.internal.requests.app;

import app.screen.resolve.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** orders.cancelUserSubscription: cancels the user's subscription in a game; 1 is SUCCESS, anything else FAILURE. */
public final class OrdersCancelUserSubscription extends ApiRequest<OrdersCancelUserSubscription.CancelResult> {
    public enum CancelResult {
        SUCCESS,
        FAILURE
    }

    public OrdersCancelUserSubscription(int appId, int subscriptionId) {
        super("orders.cancelUserSubscription");
        putInt("app_id", appId);
        putInt("subscription_id", subscriptionId);
    }

    @Override
    public CancelResult parseResponse(JSONObject r) throws JSONException {
        // getInt throws JSONException when response is missing or not numeric, so only a present 1
        // gives SUCCESS; for example, 0 or 2 gives FAILURE.
        return r.getInt("response") == 1 ? CancelResult.SUCCESS : CancelResult.FAILURE;
    }
}
