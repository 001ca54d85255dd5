package app.api.auth;

import app.sdk.superapp.core.http.response.AuthAnswer;

import com.vk.auth.api.models.AuthResult;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.states.VkAuthState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls auth_by_exchange_token on the given OAuth host: signs the user in with an exchange token
 * issued for them, without login or password.
 */
public final class AuthByExchangeToken extends AbstractAuthCall {

    public AuthByExchangeToken(String oauthHost, UserId userId, String exchangeToken, int clientId) {
        super("https://" + oauthHost + "/auth_by_exchange_token", clientId, null);
        Intrinsics.checkNotNullParameter(oauthHost, "oauthHost");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
        addParam("user_id", String.valueOf(userId.getValue()));
        addParam("exchange_token", exchangeToken);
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
