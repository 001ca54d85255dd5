/*
 * Sends settings.activateExternalOAuthService with the external authorization code, client,
 * redirect URI, service name and code verifier. parseResponse reads the reply as a boolean and
 * never throws on a bad reply.
 */
package api.settings;

import app.screen.resolve.BooleanRequest;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ActivateExternalOAuthService extends BooleanRequest {

    public ActivateExternalOAuthService(String externalCode, String vkExternalClient, String redirectUri, String service, String codeVerifier) {
        super("settings.activateExternalOAuthService");
        Intrinsics.checkNotNullParameter(externalCode, "externalCode");
        Intrinsics.checkNotNullParameter(vkExternalClient, "vkExternalClient");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        Intrinsics.checkNotNullParameter(service, "service");
        putString("external_code", externalCode);
        putString("vk_external_client", vkExternalClient);
        putString("redirect_uri", redirectUri);
        putString("service", service);
        // codeVerifier is the one argument that is not null-checked above.
        putString("code_verifier", codeVerifier);
    }

    /**
     * Returns true only when response is the integer 1; 0 or any other number gives false.
     */
    @Override
    public Boolean parseResponse(JSONObject jsonObject) {
        Object result;
        Intrinsics.checkNotNullParameter(jsonObject, "r");
        try {
            result = Boolean.valueOf(jsonObject.getInt("response") == 1);
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        Boolean fallback = Boolean.FALSE;
        // Failures collapse to false, so a malformed reply and a refusal look the same to the
        // caller.
        if (result instanceof kotlin.Result.Failure) {
            result = fallback;
        }
        return (Boolean) result;
    }
}
