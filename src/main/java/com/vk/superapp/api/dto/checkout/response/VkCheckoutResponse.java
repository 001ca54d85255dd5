package com.vk.superapp.api.dto.checkout.response;

import org.json.JSONObject;

/**
 * Base of the checkout server's answers: the status every answer carries under "result" ("status"
 * is the transaction's state in the transaction answers).
 */
public abstract class VkCheckoutResponse {
    public final VkCheckoutResponseStatus responseStatus;

    public VkCheckoutResponse(JSONObject json) {
        this.responseStatus = VkCheckoutResponseStatus.parse(json.optString("result"));
    }

    /** OK, the auth data was refused as malformed, or any other status the server gave. */
    public enum VkCheckoutResponseStatus {
        OK,
        ERR_AUTH_DATA_MALFORMED,
        ERROR;

        /** The status named by the string; an unknown or missing one is ERROR. */
        public static VkCheckoutResponseStatus parse(String status) {
            for (VkCheckoutResponseStatus value : values()) {
                if (value.name().equals(status)) {
                    return value;
                }
            }
            return ERROR;
        }
    }
}
