/*
 * Calls money.getAuthData and reads auth_data and auth_sign into a CheckoutAuthDataResponse.
 */
package app.sdk.superapp.api.internal.requests.checkout.authdata;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

public final class GetAuthDataRequest extends ApiRequest<CheckoutAuthDataResponse> {
    public GetAuthDataRequest() {
        super("money.getAuthData");
    }

    @Override
    public CheckoutAuthDataResponse parseResponse(JSONObject r) {
        String authData;
        String sign;
        // A reply without a response object yields two empty strings rather than an exception.
        // Once stored, CheckoutAuthDataHolder reports that as empty auth data.
        JSONObject response = r.optJSONObject("response");
        String authSign = "";
        if (response == null || (authData = response.optString("auth_data")) == null) {
            authData = "";
        }
        if (!(response == null || (sign = response.optString("auth_sign")) == null)) {
            authSign = sign;
        }
        return new CheckoutAuthDataResponse(authData, authSign);
    }
}
