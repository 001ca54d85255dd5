/*
 * Confirms an email check by sending a sid and a code to auth.validateEmailConfirm, then builds a
 * VkAuthConfirmResponse from the reply and the sid that was sent.
 */
package app.api.auth;

import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValidateEmailConfirm extends AuthMethodCall {
    /**
     * Kept so parseResponse can pass the request's sid to VkAuthConfirmResponse.parse along with
     * the reply.
     */
    public final String sid;

    public ValidateEmailConfirm(String sid, String code, boolean anonymous) {
        super("auth.validateEmailConfirm");
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(code, "code");
        this.sid = sid;
        putParam("sid", sid);
        putParam("code", code);
        this.anonymous = anonymous;
        // requiresAuth is set whatever the anonymous flag holds.
        this.requiresAuth = true;
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        // A missing response object throws JSONException before any parsing.
        JSONObject response = r.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(response, "r.getJSONObject(\"response\")");
        return VkAuthConfirmResponse.parse(response, this.sid);
    }
}
