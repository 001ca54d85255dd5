/*
 * Requests one app's details with apps.get, asking for extended data on the android platform, and
 * turns the first returned item into a WebApiApplication.
 */
package app.api.request.app;

import app.screen.resolve.ApiRequest;

import com.vk.superapp.api.dto.app.WebApiApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppsGetRequest extends ApiRequest {
    public AppsGetRequest(long appId, String ref) {
        super("apps.get");
        putId("app_id", appId);
        putIntParam("extended", 1);
        putString("platform", "android");
        // ref is added only when it is non-null.
        if (ref != null) {
            putString("ref", ref);
        }
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        WebApiApplication.WebApiApplicationCreator webApiApplicationCreator = WebApiApplication.CREATOR;
        // Only index 0 is read; an empty items array makes getJSONObject throw JSONException.
        JSONObject item = response.getJSONArray("items").getJSONObject(0);
        return webApiApplicationCreator.fromJson(item);
    }
}
