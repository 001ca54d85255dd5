/*
 * Sends apps.confirmPolicy for an app and reports success as true for any response, without
 * reading its content.
 */
package app.api.request.app;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

public final class ConfirmPolicyRequest extends ApiRequest {
    public ConfirmPolicyRequest(long appId) {
        super("apps.confirmPolicy");
        putId("app_id", appId);
    }

    @Override
    public Object parseResponse(JSONObject r) {
        return true;
    }
}
