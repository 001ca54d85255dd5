/*
 * Extracts a token string and its creation time from a JSON reply, after passing the object to the
 * superclass.
 */
package app.checkout.response.token;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class TokenResponse extends VkCheckoutResponse {
    public final String token;
    public final long creationTime;

    /**
     * @param json JSON response
     */
    public TokenResponse(final JSONObject json) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
        final String token = json.optString("token");
        Intrinsics.checkNotNullExpressionValue(token, "json.optString(\"token\")");
        this.token = token;
        // optLong gives 0 when creation_time is missing or not numeric, so a reply without a
        // usable time yields 0.
        this.creationTime = json.optLong("creation_time");
    }
}
