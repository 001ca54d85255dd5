/*
 * Wraps a PIN-check JSON reply and also keeps the same object in a public field of its own.
 * Equality, hashing and the string form therefore depend on that JSON alone. The superclass gets
 * the object before the null check runs.
 */
package app.checkout.response.pin;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PinCheckCodeResponse extends VkCheckoutResponse {
    public final JSONObject json;

    /**
     * @param json JSON response
     */
    public PinCheckCodeResponse(final JSONObject json) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
        this.json = json;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof PinCheckCodeResponse)) return false;
        final PinCheckCodeResponse pinCheckCodeResponse = (PinCheckCodeResponse) other;
        if (!Intrinsics.areEqual(this.json, pinCheckCodeResponse.json)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starting from 0, the term 31 * 0 adds nothing, so the result is just the JSON object's
        // own hash.
        result = 31 * result + this.json.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PinCheckCodeResponse(json=" + this.json + ")";
    }
}
