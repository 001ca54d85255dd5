/*
 * Checks a login through auth.validateLogin and parses the reply into a
 * VkAuthValidateLoginResponse. The result string is matched against the ValidateResult enum
 * values; sid, phone and email are optional fields.
 */
package app.api.auth;

import com.vk.superapp.api.dto.auth.VkAuthValidateLoginResponse;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValidateLogin extends AuthMethodCall {
    public ValidateLogin(String login, String sid, String source) {
        super("auth.validateLogin");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(source, "source");
        putParam("login", login);
        // The sid is passed on even though it is not checked for null, unlike login and source.
        putParam("sid", sid);
        putParam("source", source);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        JSONObject response = r.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(response, "r.getJSONObject(\"response\")");
        Intrinsics.checkNotNullParameter(response, "json");
        VkAuthValidateLoginResponse.ValidateResult validateResult = null;
        String result = response.getString("result");
        VkAuthValidateLoginResponse.ValidateResult[] values = VkAuthValidateLoginResponse.ValidateResult.values();
        int length = values.length;
        // The first enum constant whose getValue equals the result string wins; the order of
        // values() decides ties.
        for (int index = 0; index < length; index++) {
            VkAuthValidateLoginResponse.ValidateResult candidate = values[index];
            if (Intrinsics.areEqual(candidate.getValue(), result)) {
                validateResult = candidate;
                break;
            }
        }
        // A result string matching no constant, or a missing result field, makes the parse fail
        // with an exception.
        if (validateResult == null) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        // optString without a fallback returns an empty string for a missing sid, phone or email.
        return new VkAuthValidateLoginResponse(validateResult, response.optString("sid"), response.optString("phone"), response.optString("email"));
    }
}
