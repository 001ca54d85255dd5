/*
 * Fetches launch parameters for a mini app through apps.getAppLaunchParams and wraps the response
 * object in AppLaunchParams.
 */
package app.api.request.app;

import app.launch.model.AppLaunchParams;
import app.screen.resolve.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLaunchParamsRequest extends ApiRequest {
    public AppLaunchParamsRequest(long appId, String referer, Long groupId) {
        super("apps.getAppLaunchParams");
        putId("mini_app_id", appId);
        putString("referer", referer);
        // group_id is sent only when a group is given; a null groupId leaves it out.
        if (groupId != null) {
            putId("group_id", groupId.longValue());
        }
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        return new AppLaunchParams(response);
    }
}
