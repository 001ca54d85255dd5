package com.vk.superapp.api.internal.requests.app;

import org.json.JSONObject;

/**
 * Outcome of a subscription call (resume, confirm).
 */
public enum SubscriptionConfirmResult {
    SUCCESS,
    FAILURE;

    /** The call's response object: success 1 is SUCCESS, anything else FAILURE. */
    public static SubscriptionConfirmResult parse(JSONObject response) {
        return response.optInt("success") == 1 ? SUCCESS : FAILURE;
    }
}
