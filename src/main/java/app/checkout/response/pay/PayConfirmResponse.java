/*
 * Wraps the JSON reply to a payment confirm request in the same way. The JSON goes to the
 * superclass first and is then null-checked, and no fields are read.
 */
package app.checkout.response.pay;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PayConfirmResponse extends VkCheckoutResponse {
    /**
     * @param json JSON response
     */
    public PayConfirmResponse(final JSONObject json) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
    }
}
