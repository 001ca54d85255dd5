package app.api.auth;

import app.vkauth.model.VkAuthGetContinuationForServiceResponse;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls auth.getContinuationForService for a known sid and returns the superapp token with which
 * the external sign-in page continues as that user.
 */
public final class GetContinuationForService extends AuthMethodCall {
    public GetContinuationForService(String sid) {
        super("auth.getContinuationForService");
        Intrinsics.checkNotNullParameter(sid, "sid");
        addParam("sid", sid);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        JSONObject response = r.getJSONObject("response");
        return new VkAuthGetContinuationForServiceResponse(response.getString("superapp_token"));
    }
}
