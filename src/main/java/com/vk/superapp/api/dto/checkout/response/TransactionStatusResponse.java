package com.vk.superapp.api.dto.checkout.response;

import org.json.JSONObject;

import vk.pay.api.model.VkData3DS;

/**
 * Answer to a transaction status query: the transaction's state, its id, the attempts left and,
 * for a card that asks for 3-D Secure, the bank page address (acs_url) and the form data to post
 * there (data_3ds: md, pa_req, term_url).
 */
public final class TransactionStatusResponse extends VkCheckoutResponse {
    public final VkCheckoutTransactionStatus status;
    public final String transactionId;
    public final int attemptsLeft;
    public final String acsUrl;
    /** Null when the reply carries no 3-D Secure form. */
    public final VkData3DS data3ds;

    public TransactionStatusResponse(JSONObject json) {
        super(json);
        this.status = VkCheckoutTransactionStatus.Companion.parse(json.optString("status"));
        this.transactionId = json.optString("transaction_id");
        this.attemptsLeft = json.optInt("attempts_left", 0);
        this.acsUrl = json.optString("acs_url");
        JSONObject data3ds = json.optJSONObject("data_3ds");
        this.data3ds = data3ds == null ? null
                : new VkData3DS(data3ds.optString("md"), data3ds.optString("pa_req"), data3ds.optString("term_url"));
    }

    /** The state of a transaction, with the name the server gives it. */
    public enum VkCheckoutTransactionStatus {
        PROCESSING("processing"),
        DONE("done"),
        FAILED("failed"),
        /** The card asks for 3-D Secure: the bank's page (acs_url, data_3ds) comes first. */
        ENROLLED("enrolled");

        public static final Companion Companion = new Companion();

        public final String value;

        VkCheckoutTransactionStatus(String value) {
            this.value = value;
        }

        /**
         * True once the status poll ends: DONE, FAILED, or ENROLLED, where the bank's 3-D Secure page
         * comes next; only PROCESSING is still running.
         */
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
