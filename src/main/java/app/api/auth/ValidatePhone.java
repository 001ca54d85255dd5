package app.api.auth;

import com.vk.auth.verification.base.CodeState;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls auth.validatePhone: asks the server to send a confirmation code for a phone, or for the
 * phone behind a validation sid, and parses how the code is delivered.
 */
public final class ValidatePhone extends AuthMethodCall<VkAuthValidatePhoneResult> {

    /**
     * sid and phone are each sent only when given: a new number comes without a sid (null or empty,
     * as the fast-login sheet passes it), a pending validation without a phone. libverifySupported
     * tells the server the app can verify the phone with the phone-verification library.
     */
    public ValidatePhone(String sid, String phone, boolean anonymous, boolean libverifySupported) {
        super("auth.validatePhone");
        putParam("sid", sid == null || sid.isEmpty() ? null : sid);
        putParam("phone", phone);
        putParam("libverify_support", libverifySupported ? "1" : "0");
        this.anonymous = anonymous;
    }

    /**
     * validation_type and validation_resend are the lower-case type names; a missing or unknown
     * one is null. delay is in seconds; without it the default code timeout applies.
     */
    @Override
    public VkAuthValidatePhoneResult parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        JSONObject json = r.getJSONObject("response");
        long timeout = json.has("delay") ? TimeUnit.SECONDS.toMillis(json.getLong("delay")) : CodeState.DEFAULT_TIMEOUT;
        return new VkAuthValidatePhoneResult(json.getString("sid"), json.optInt("libverify_required", 0) == 1,
                typeOf(json.optString("validation_type")), typeOf(json.optString("validation_resend")),
                timeout, json.optString("phone_mask", null));
    }

    private static VkAuthValidatePhoneResult.ValidationType typeOf(String value) {
        for (VkAuthValidatePhoneResult.ValidationType type : VkAuthValidatePhoneResult.ValidationType.values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
