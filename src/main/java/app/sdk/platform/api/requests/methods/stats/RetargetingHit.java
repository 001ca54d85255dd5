/*
 * Builds the "ads.retargetingHit" API request from retargeting pixel parameters and reads the
 * reply as a Boolean. The constructor always adds the pixel code and adds each optional field only
 * when it is non-null, so a missing value is left out rather than sent empty. parseResponse takes
 * the success flag from the reply's response object.
 */
package app.sdk.platform.api.requests.methods.stats;

import app.api.LoginConfirmationAuthPresenter;

import app.screen.resolve.ApiRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a retargeting pixel hit, the counterpart of ConversionHit for retargeting pixels.
 */
public final class RetargetingHit extends ApiRequest<Boolean> {

    public RetargetingHit(LoginConfirmationAuthPresenter.RetargetingHitParams params) {
        super("ads.retargetingHit");
        Intrinsics.checkNotNullParameter(params, "params");
        // pixel_code is always sent. The remaining fields are added only when non-null.
        putString("pixel_code", params.baseParams.code);
        if (params.baseParams.httpRef != null) {
            putString("http_ref", params.baseParams.httpRef);
        }
        if (params.baseParams.appId != null) {
            putLong("app_id", params.baseParams.appId);
        }
        if (params.event != null) {
            putString("event", params.event);
        }
        if (params.targetGroupId != null) {
            putLong("target_group_id", params.targetGroupId);
        }
        if (params.priceListId != null) {
            putLong("price_list_id", params.priceListId);
        }
        if (params.productsEvent != null) {
            putString("products_event", params.productsEvent);
        }
        if (params.productsParams != null) {
            putString("products_params", params.productsParams);
        }
    }

    @Override
    public Boolean parseResponse(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "r");
        // getJSONObject and getBoolean throw JSONException when "response" or "success" is missing
        // or of the wrong type, so such a reply fails rather than counting as false.
        return Boolean.valueOf(jsonObject.getJSONObject("response").getBoolean("success"));
    }
}
