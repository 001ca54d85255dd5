/*
 * Validates a superapp token with auth.validateSuperAppToken and returns the reply's sid together
 * with a need-password flag.
 */
package app.api.auth;

import app.vkauth.model.VkAuthValidateSuperappTokenResponse;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValidateSuperAppToken extends AuthMethodCall {
    public ValidateSuperAppToken(String token) {
        super("auth.validateSuperAppToken");
        Intrinsics.checkNotNullParameter(token, "token");
        // The token is the only request parameter.
        addParam("token", token);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        JSONObject response = r.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(response, "r.getJSONObject(\"response\")");
        Intrinsics.checkNotNullParameter(response, "json");
        String sid = response.getString("sid");
        Intrinsics.checkNotNullExpressionValue(sid, "json.getString(\"sid\")");
        // need_password reads as 0 when absent, so the flag is true only for a present non-zero
        // value, for example 1 gives true; a missing sid throws JSONException.
        return new VkAuthValidateSuperappTokenResponse(sid, response.optInt("need_password") != 0);
    }
}
