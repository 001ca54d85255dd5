/*
 * Sends auth.logout for one client id and reports success as TRUE without reading the reply.
 */
package app.api.auth;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class LogoutRequest extends AuthMethodCall {
    public LogoutRequest(int clientId) {
        super("auth.logout");
        putInt("client_id", clientId);
        // The call is never retried after a failure and is sent without requiring auth.
        this.retryEnabled = false;
        this.requiresAuth = false;
    }

    @Override
    public Object parseResponse(JSONObject r) {
        Intrinsics.checkNotNullParameter(r, "r");
        return Boolean.TRUE;
    }
}
