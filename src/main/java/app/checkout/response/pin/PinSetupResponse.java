/*
 * Reply to a PIN setup request. Like the pay replies, it only forwards the JSON to the superclass
 * and then null-checks it.
 */
package app.checkout.response.pin;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PinSetupResponse extends VkCheckoutResponse {
    /**
     * @param json JSON response
     */
    public PinSetupResponse(final JSONObject json) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
    }
}
