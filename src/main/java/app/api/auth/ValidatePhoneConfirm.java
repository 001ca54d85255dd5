/*
 * Confirms a phone with auth.validatePhoneConfirm, always sending phone and sid and adding code,
 * validate_session and validate_token only when given. The reply and the stored sid become a
 * VkAuthConfirmResponse.
 */
package app.api.auth;

import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValidatePhoneConfirm extends AuthMethodCall {
    /**
     * Public and non-final, so the sid used in parseResponse can differ from the one sent if
     * changed in between.
     */
    public String sid;

    public ValidatePhoneConfirm(String phone, String sid, String code, String validateSession, String validateToken, boolean anonymous) {
        super("auth.validatePhoneConfirm");
        Intrinsics.checkNotNullParameter(sid, "sid");
        this.sid = sid;
        putParam("phone", phone);
        putParam("sid", sid);
        // Each of the three optional values is left out of the request entirely when null, not
        // sent empty.
        if (code != null) {
            putParam("code", code);
        }
        if (validateSession != null) {
            putParam("validate_session", validateSession);
        }
        if (validateToken != null) {
            putParam("validate_token", validateToken);
        }
        // Unlike ValidateEmailConfirm, requiresAuth is not set here.
        this.anonymous = anonymous;
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        // A missing response object throws JSONException.
        JSONObject responseJson = r.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(responseJson, "responseJson");
        return VkAuthConfirmResponse.parse(responseJson, this.sid);
    }
}
