/*
 * Reports an ads.conversionHit from ConversionHitParams. pixel_code is always sent, while
 * http_ref, app_id, conversion_event and conversion_value are added only when non-null. The reply
 * is read from response.success.
 */
package api.stats;

import app.api.LoginConfirmationAuthPresenter;

import app.screen.resolve.ApiRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConversionHit extends ApiRequest<Boolean> {

    public ConversionHit(LoginConfirmationAuthPresenter.ConversionHitParams params) {
        super("ads.conversionHit");
        Intrinsics.checkNotNullParameter(params, "params");
        putString("pixel_code", params.baseParams.code);
        String httpRef = params.baseParams.httpRef;
        if (httpRef != null) {
            putString("http_ref", httpRef);
        }
        Number appId = params.baseParams.appId;
        if (appId != null) {
            putLong("app_id", appId.longValue());
        }
        String conversionEvent = params.conversionEvent;
        if (conversionEvent != null) {
            putString("conversion_event", conversionEvent);
        }
        Number conversionValue = params.conversionValue;
        if (conversionValue != null) {
            // The value is narrowed to float and sent in its string form, so 3 is sent as 3.0 and
            // 12.5 as 12.5.
            putString("conversion_value", String.valueOf(conversionValue.floatValue()));
        }
    }

    @Override
    public Boolean parseResponse(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "r");
        // Throws JSONException when response or its success field is missing.
        return Boolean.valueOf(jsonObject.getJSONObject("response").getBoolean("success"));
    }
}
