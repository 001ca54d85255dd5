package app.api.auth;

import app.sdk.superapp.core.http.response.AuthAnswer;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.states.VkAuthState;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls token on the OAuth host with the grant held in an auth state (its credentials: grant type,
 * login, password, sid...) and keeps the auth state so the answer can be turned into an
 * AuthResult, or into the exception that asks for the next step of that state.
 */
public final class AuthRequest extends AbstractAuthCall {
    public final VkAuthState authState;

    /**
     * libverifySupported and libverifyParams come from the auth model's phone-verification
     * settings; useOAuth from the auth model's choice of outside services.
     */
    public AuthRequest(VkAuthState authState, String clientSecret, String sid, int clientId, String accessToken,
            boolean libverifySupported, String libverifyParams, boolean useOAuth) {
        super(SuperappApiCore.INSTANCE.getAuthUrl() + "/token", clientId, clientSecret);
        Intrinsics.checkNotNullParameter(authState, "authState");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        this.authState = authState;
        for (Map.Entry<String, String> credential : authState.getCredentials().entrySet()) {
            addParam(credential.getKey(), credential.getValue());
        }
        addParam("sid", sid);
        addParam("access_token", accessToken);
        addParam("libverify_support", libverifySupported ? "1" : "0");
        addParam("libverify_params", libverifyParams);
        addParam("oauth_support", useOAuth ? "1" : "0");
    }

    @Override
    public AuthResult parseResult(AuthAnswer authAnswer) throws Exception {
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        return VkAuthStateAuthResultAdapter.toAuthResult(authAnswer, this.authState);
    }
}
