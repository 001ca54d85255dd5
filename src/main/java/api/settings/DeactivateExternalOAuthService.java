/*
 * Sends settings.deactivateExternalOAuthService with the service under oauth_service_name. It maps
 * the reply to a boolean that is true only when response is exactly 1.
 */
package api.settings;

import app.screen.resolve.BooleanRequest;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DeactivateExternalOAuthService extends BooleanRequest {

    public DeactivateExternalOAuthService(String service) {
        super("settings.deactivateExternalOAuthService");
        Intrinsics.checkNotNullParameter(service, "service");
        putString("oauth_service_name", service);
    }

    @Override
    public Boolean parseResponse(JSONObject jsonObject) {
        Object result;
        Intrinsics.checkNotNullParameter(jsonObject, "r");
        // Any error while reading response, such as a missing key, ends up as false rather than an
        // exception.
        try {
            result = Boolean.valueOf(jsonObject.getInt("response") == 1);
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        Boolean fallback = Boolean.FALSE;
        if (result instanceof kotlin.Result.Failure) {
            result = fallback;
        }
        return (Boolean) result;
    }
}
