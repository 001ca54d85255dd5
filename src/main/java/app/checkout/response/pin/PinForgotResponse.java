/*
 * Reads the pin_forgot_id string out of a forgot-PIN JSON reply, after handing the whole object to
 * the superclass.
 */
package app.checkout.response.pin;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PinForgotResponse extends VkCheckoutResponse {
    public final String pinForgotId;

    /**
     * @param json JSON response
     */
    public PinForgotResponse(final JSONObject json) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
        // When the key is missing, optString returns an empty string rather than null. The
        // following check therefore passes, and pinForgotId is never null.
        final String pinForgotId = json.optString("pin_forgot_id");
        Intrinsics.checkNotNullExpressionValue(pinForgotId, "json.optString(\"pin_forgot_id\")");
        this.pinForgotId = pinForgotId;
    }
}
