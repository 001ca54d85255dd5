package app.sdk.superapp.api.request.methods.auth;

import app.api.auth.AbstractAuthCall;
import app.api.auth.VkAuthStateAuthResultAdapter;
import app.sdk.superapp.core.http.response.AuthAnswer;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.states.VkAuthState;

/**
 * Asks the OAuth host for a fresh access token of the signed-in user, whose token another app
 * handed back through the silent-auth service (JalsaVelProvider.extendAccessTokens), with the hash
 * and uuid of that app's silent token and the devices of both.
 */
public final class JalsaVelRequest extends AbstractAuthCall {

    public JalsaVelRequest(int clientId, String clientSecret, String accessToken, String providedHash,
            String providedUuid, String clientDeviceId, String clientExternalDeviceId) {
        super(SuperappApiCore.INSTANCE.getAuthUrl() + "/authorize", clientId, clientSecret);
        addParam("grant_type", "extend_token");
        addParam("access_token", accessToken);
        addParam("provided_hash", providedHash);
        addParam("provided_uuid", providedUuid);
        addParam("client_device_id", clientDeviceId);
        addParam("client_external_device_id", clientExternalDeviceId);
    }

    @Override
    public AuthResult parseResult(AuthAnswer authAnswer) throws Exception {
        return VkAuthStateAuthResultAdapter.toAuthResult(authAnswer, new VkAuthState());
    }
}
