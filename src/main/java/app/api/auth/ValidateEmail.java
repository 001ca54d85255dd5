/*
 * Sends a sid to auth.validateEmail and returns the sid string found in the reply's response
 * object.
 */
package app.api.auth;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValidateEmail extends AuthMethodCall {
    public ValidateEmail(String sid, boolean anonymous) {
        super("auth.validateEmail");
        Intrinsics.checkNotNullParameter(sid, "sid");
        // The sid is the only request parameter.
        putParam("sid", sid);
        this.anonymous = anonymous;
        // requiresAuth is set whatever the anonymous flag holds.
        this.requiresAuth = true;
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        // A missing response object or sid field throws JSONException.
        String sid = r.getJSONObject("response").getString("sid");
        Intrinsics.checkNotNullExpressionValue(sid, "r.getJSONObject(\"response\").getString(\"sid\")");
        return sid;
    }
}
