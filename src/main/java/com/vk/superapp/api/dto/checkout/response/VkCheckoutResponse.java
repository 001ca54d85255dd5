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

    /**
     * OK, the auth data was refused as malformed, or any other status the server gave; a failed
     * payment's status is its error kind (TransactionStatusConsumer picks the screen by the
     * position: 1 system error, 5 and 6 a wrong PIN, 7 and 8 access blocked).
     */
    public enum VkCheckoutResponseStatus {
        OK,
        ERR_AUTH_DATA_MALFORMED,
        ERROR,
        /** The merchant's signature of the order was refused. */
        ERR_MERCHANT_SIGN,
        /** The card was refused (unknown or invalid card). */
        ERR_CARD,
        /** A wrong PIN; attempts are left. */
        ERR_PIN_WRONG,
        /** A wrong PIN after which one attempt is left. */
        ERR_PIN_WRONG_LAST,
        /** No PIN attempts left: the wallet's PIN is blocked until it is restored. */
        ERR_PIN_BLOCKED,
        /** The wallet is blocked. */
        ERR_WALLET_BLOCKED;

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
