package app.api.auth;

import app.sdk.superapp.core.http.response.AuthAnswer;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.states.VkAuthState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls extend_partial_token on the given OAuth host: turns a partial token into a full one once
 * the user has entered the account password.
 */
public final class ExtendPartialTokenRequest extends AbstractAuthCall {

    public ExtendPartialTokenRequest(String oauthHost, int clientId, String partialToken, String password, String extendHash) {
        super("https://" + oauthHost + "/extend_partial_token", clientId, null);
        Intrinsics.checkNotNullParameter(oauthHost, "oauthHost");
        Intrinsics.checkNotNullParameter(partialToken, "partialToken");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(extendHash, "extendHash");
        addParam("partial_token", partialToken);
        addParam("password", password);
        addParam("extend_hash", extendHash);
    }

    /**
     * The call carries no auth state, so an error answer is reported against an empty one.
     */
    @Override
    public AuthResult parseResult(AuthAnswer authAnswer) throws Exception {
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        return VkAuthStateAuthResultAdapter.toAuthResult(authAnswer, new VkAuthState());
    }
}
