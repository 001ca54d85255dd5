/*
 * Requests a widget preview through appWidgets.getWidgetPreview for a group and app from widget
 * code and type, and returns the response JSONObject unparsed.
 */
package app.api.request.app;

import app.screen.resolve.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class WidgetPreviewRequest extends ApiRequest {
    public WidgetPreviewRequest(long groupId, long appId, String code, String type) {
        super("appWidgets.getWidgetPreview");
        putLong("group_id", groupId);
        putLong("app_id", appId);
        putRawString("code", code);
        putRawString("type", type);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        // A missing response throws JSONException.
        JSONObject response = r.getJSONObject("response");
        return response;
    }
}
