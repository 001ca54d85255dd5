/*
 * Builds a transaction status view from a JSON reply and keeps the raw object. It turns the
 * "status" text into a status value through the companion's parse method, then reads the
 * transaction id and the remaining attempts.
 */
package app.checkout.response.transaction;

import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse.VkCheckoutTransactionStatus;
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class TransactionStatusInfoResponse extends VkCheckoutResponse {
    public final JSONObject jsonObject;
    public final VkCheckoutTransactionStatus status;
    public final String transactionId;
    public final int attemptsLeft;

    /**
     * @param json JSON response
     */
    public TransactionStatusInfoResponse(final JSONObject json) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
        this.jsonObject = json;
        final VkCheckoutTransactionStatus.Companion companion = VkCheckoutTransactionStatus.Companion;
        final String status = json.optString("status");
        Intrinsics.checkNotNullExpressionValue(status, "json.optString(\"status\")");
        // Whatever parse returns for unknown or empty text is stored as is; this class adds no
        // fallback of its own.
        this.status = companion.parse(status);
        final String transactionId = json.optString("transaction_id");
        Intrinsics.checkNotNullExpressionValue(transactionId, "json.optString(\"transaction_id\")");
        this.transactionId = transactionId;
        // The explicit default of 0 covers a missing or non-numeric attempts_left, so such a reply
        // reads as 0.
        this.attemptsLeft = json.optInt("attempts_left", 0);
    }
}
