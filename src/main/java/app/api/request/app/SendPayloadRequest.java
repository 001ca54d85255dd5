package app.api.request.app;

import org.json.JSONObject;

import app.screen.resolve.ApiRequest;

/**
 * SEND_PAYLOAD's call (apps.sendPayload): the app hands the page's payload to its community
 * (group_id); true when the server took it (answers 1).
 */
public final class SendPayloadRequest extends ApiRequest<Boolean> {
    public SendPayloadRequest(long appId, long groupId, String payload) {
        super("apps.sendPayload");
        putLong("app_id", appId);
        putLong("group_id", groupId);
        putRawString("payload", payload);
    }

    @Override
    public Boolean parseResponse(JSONObject r) {
        return r.optInt("response") == 1;
    }
}
