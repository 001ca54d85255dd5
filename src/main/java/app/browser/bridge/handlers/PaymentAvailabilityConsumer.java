/*
 * Sends the web app whether native payment is available, as {"result": true or false} for
 * IS_NATIVE_PAYMENT_ENABLED, through the holder's bridge.
 */
package app.browser.bridge.handlers;

import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentAvailabilityConsumer implements Consumer<Boolean> {

    public final PaymentBridgeHolder owner;

    public PaymentAvailabilityConsumer(PaymentBridgeHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Boolean isGooglePayAvailable) throws JSONException {
        JSONObject json = new JSONObject();
        // A null emitted value throws here instead of being sent.
        Intrinsics.checkNotNullExpressionValue(isGooglePayAvailable, "isGooglePayAvailable");
        // booleanValue unboxes, so the JSON holds a plain boolean.
        json.put("result", isGooglePayAvailable.booleanValue());
        AppUtilsKt.sendResponse(owner.bridge, JsApiMethodType.IS_NATIVE_PAYMENT_ENABLED, json, null);
    }
}
