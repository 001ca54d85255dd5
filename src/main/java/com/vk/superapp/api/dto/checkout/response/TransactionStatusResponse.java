package com.vk.superapp.api.dto.checkout.response;

import org.json.JSONObject;

/**
 * Answer to a transaction status query: the transaction's state, its id and the attempts left.
 */
public final class TransactionStatusResponse extends VkCheckoutResponse {
    public final VkCheckoutTransactionStatus status;
    public final String transactionId;
    public final int attemptsLeft;

    public TransactionStatusResponse(JSONObject json) {
        super(json);
        this.status = VkCheckoutTransactionStatus.Companion.parse(json.optString("status"));
        this.transactionId = json.optString("transaction_id");
        this.attemptsLeft = json.optInt("attempts_left", 0);
    }

    /** The state of a transaction, with the name the server gives it. */
    public enum VkCheckoutTransactionStatus {
        PROCESSING("processing"),
        DONE("done"),
        FAILED("failed");

        public static final Companion Companion = new Companion();

        public final String value;

        VkCheckoutTransactionStatus(String value) {
            this.value = value;
        }

        /** True once the transaction ended, DONE or FAILED; PROCESSING is still running. */
        public final boolean isFinished() {
            return this != PROCESSING;
        }

        public static final class Companion {
            /** The state named by the string; an unknown or missing one is FAILED. */
            public VkCheckoutTransactionStatus parse(String status) {
                for (VkCheckoutTransactionStatus value : values()) {
                    if (value.value.equals(status)) {
                        return value;
                    }
                }
                return FAILED;
            }
        }
    }
}
