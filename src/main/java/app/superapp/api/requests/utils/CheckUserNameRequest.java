/*
 * Sends "utils.checkUserName" with whichever of the first, last and full name are non-null, and
 * reports TRUE without reading the reply body.
 */
package app.superapp.api.requests.utils;

import app.api.auth.AuthMethodCall;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CheckUserNameRequest extends AuthMethodCall {
    public CheckUserNameRequest(String firstName, String lastName, String fullName) {
        super("utils.checkUserName");
        if (firstName != null) {
            addParam("first_name", firstName);
        }
        if (lastName != null) {
            addParam("last_name", lastName);
        }
        if (fullName != null) {
            addParam("full_name", fullName);
        }
    }

    @Override
    public Object parseResponse(JSONObject r) {
        Intrinsics.checkNotNullParameter(r, "r");
        // The response content is never inspected, so any reply that reaches parsing yields TRUE.
        return Boolean.TRUE;
    }
}
