/*
 * Builds the auth.validatePhoneCheck request with an is_auth flag, an optional app id and the
 * shared auth parameters, sent as a POST that requires auth. The reply yields a status code, a
 * phone and a sid in a VkAuthValidatePhoneCheckResponse.
 */
package app.api.auth;

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;

import java.util.List;

import app.screen.resolve.ApiRequest;
import app.util.text.MessageUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValidatePhoneCheck extends ApiRequest {
    public ValidatePhoneCheck(boolean isAuth, Long appId) {
        super("auth.validatePhoneCheck");
        Intrinsics.checkNotNullParameter("is_auth", "name");
        // The flag is written straight into params as 1 for true and 0 for false.
        this.params.put("is_auth", isAuth ? "1" : "0");
        // app_id is sent only when the caller passes a non-null id.
        if (appId != null) {
            putLongParam("app_id", appId.longValue());
        }
        List<Pair<String, String>> authParams = new AuthRequestParams().buildParams();
        for (Pair<String, String> pair : authParams) {
            addParam(pair.getFirst(), pair.getSecond());
        }
        this.requiresAuth = true;
        this.usePost = true;
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        JSONObject json = MessageUtils.getJsonObjectChecked(r, "r", "response", "r.getJSONObject(\"response\")", "json");
        String phone;
        // Status is required and throws JSONException if missing; phone and sid are read with
        // optString.
        return new VkAuthValidatePhoneCheckResponse(json.getInt("status"), phone = json.optString("phone"), MessageUtils.optStringChecked(phone, "json.optString(\"phone\")", json, "sid", "json.optString(\"sid\")"));
    }
}
