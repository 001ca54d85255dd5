/*
 * Holds the outcome of a pay operation as values supplied by the caller rather than read from
 * JSON: the raw reply, a transaction status, an id, a payment method and an attempts counter. The
 * raw object is also passed to the superclass. equals, hashCode and toString cover all five
 * fields, so two instances built from equal parts compare and hash alike.
 */
package app.checkout.response.transaction;

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse.VkCheckoutTransactionStatus;
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PayOperationResponse extends VkCheckoutResponse {
    public final JSONObject jsonObject;
    public final VkCheckoutTransactionStatus transactionStatus;
    public final String transactionId;
    public final VkCheckoutPayMethod method;
    public final int attemptsLeft;

    /**
     * @param jsonObject        JSON response
     * @param transactionStatus transaction status
     * @param transactionId     transaction id
     * @param method            payment method
     * @param attemptsLeft      number of attempts left
     */
    public PayOperationResponse(
            final JSONObject jsonObject,
            final VkCheckoutTransactionStatus transactionStatus,
            final String transactionId,
            final VkCheckoutPayMethod method,
            final int attemptsLeft) {
        // The superclass receives jsonObject before any check runs. The four reference parameters
        // are then null-checked, while attemptsLeft is a primitive and needs no check.
        super(jsonObject);
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(transactionStatus, "transactionStatus");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(method, "method");
        this.jsonObject = jsonObject;
        this.transactionStatus = transactionStatus;
        this.transactionId = transactionId;
        this.method = method;
        this.attemptsLeft = attemptsLeft;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof PayOperationResponse)) return false;
        final PayOperationResponse payOperationResponse = (PayOperationResponse) other;
        if (!Intrinsics.areEqual(this.jsonObject, payOperationResponse.jsonObject)) return false;
        // Status and method are compared by reference with !=, whereas the JSON object and the id
        // go through Intrinsics.areEqual.
        if (this.transactionStatus != payOperationResponse.transactionStatus) return false;
        if (!Intrinsics.areEqual(this.transactionId, payOperationResponse.transactionId)) return false;
        if (this.method != payOperationResponse.method) return false;
        if (this.attemptsLeft != payOperationResponse.attemptsLeft) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Worked example: if the four objects hash to 1, 2, 3 and 4 and attemptsLeft is 5, the
        // steps give 1, 33, 1026, 31810 and finally 986115. Larger values simply wrap on int
        // overflow.
        result = 31 * result + this.jsonObject.hashCode();
        result = result * 31 + this.transactionStatus.hashCode();
        result = result * 31 + this.transactionId.hashCode();
        result = result * 31 + this.method.hashCode();
        result = result * 31 + this.attemptsLeft;
        return result;
    }

    @Override
    public String toString() {
        return "PayOperationResponse(jsonObject=" + this.jsonObject + ", transactionStatus=" + this.transactionStatus + ", transactionId=" + this.transactionId + ", method=" + this.method + ", attemptsLeft=" + this.attemptsLeft + ")";
    }
}
