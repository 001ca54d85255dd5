package app.api.auth;

import app.vkauth.model.ExtendedSilentToken;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls auth.extendSilentToken: extends a silent token with the account password. The tokens and
 * uuids of every provider of the account are sent as two comma-separated lists in the same order.
 */
public final class ExtendSilentTokenRequest extends AuthMethodCall {
    public ExtendSilentTokenRequest(String silentToken, String password, String silentTokenUuid,
            List<String> providedTokens, List<String> providedUuids) {
        super("auth.extendSilentToken");
        Intrinsics.checkNotNullParameter(silentToken, "silentToken");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
        Intrinsics.checkNotNullParameter(providedTokens, "providedTokens");
        Intrinsics.checkNotNullParameter(providedUuids, "providedUuids");
        putParam("silent_token", silentToken);
        putParam("password", password);
        putParam("silent_token_uuid", silentTokenUuid);
        addListParam("provided_tokens", providedTokens);
        addListParam("provided_uuids", providedUuids);
    }

    /**
     * response.silent_token and response.silent_token_uuid are both required.
     */
    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        JSONObject response = r.getJSONObject("response");
        return new ExtendedSilentToken(response.getString("silent_token"), response.getString("silent_token_uuid"));
    }
}
