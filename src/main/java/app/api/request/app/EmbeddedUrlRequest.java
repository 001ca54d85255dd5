/*
 * Requests an embedded view URL for an app through apps.getEmbeddedUrl and returns the view URL
 * together with the optional original URL.
 */
package app.api.request.app;

import app.launch.model.WebAppEmbeddedUrl;
import app.screen.resolve.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmbeddedUrlRequest extends ApiRequest {
    public EmbeddedUrlRequest(long appId, String url, long ownerId, String ref, int mask) {
        super("apps.getEmbeddedUrl");
        // mask bits mark arguments that take their default value
        long owner = (mask & 4) != 0 ? 0 : ownerId;
        String referer = (mask & 8) != 0 ? null : ref;
        putId("app_id", appId);
        putString("url", url);
        putString("ref", referer);
        putId("owner_id", owner);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        String viewUrl = response.getString("view_url");
        // original_url falls back to null when it is absent.
        return new WebAppEmbeddedUrl(viewUrl, response.optString("original_url", null));
    }
}
