/*
 * Failed checkout result that carries an order id and a CheckoutError wrapping a reason, compared
 * by value over both fields. The id goes to the CheckoutOrderResult constructor and is also kept
 * in orderId2. getOrderId, equals, hashCode and toString all read orderId2.
 */
package welleza.checkout;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutFailed extends CheckoutOrderResult {
    public final String orderId2;
    public final CheckoutError error;
    public CheckoutFailed(String orderId, CheckoutError error) {
        super(orderId, null);
        this.orderId2 = orderId;
        this.error = error;
    }

    @Override
    public String getOrderId() {
        return this.orderId2;
    }
    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if (!(other instanceof CheckoutFailed)) {
            return false;
        }
        CheckoutFailed that = (CheckoutFailed) other;
        // Intrinsics.areEqual treats two nulls as equal and a single null as unequal, then falls
        // back to equals.
        if (!Intrinsics.areEqual(this.orderId2, that.orderId2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, that.error)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        // Combines the id and error hashes with the usual multiplier 31, so both fields must be
        // non-null when hashing.
        int result = this.orderId2.hashCode();
        result = (result * 31) + this.error.hashCode();
        return result;
    }
    @Override
    public String toString() {
        return "VkCheckoutFailed(orderId=" + this.orderId2 + ", error=" + this.error + ')';
    }
    /**
     * Value wrapper around a CheckoutErrorReason; two errors are equal exactly when their reasons
     * are equal.
     */
    public static final class CheckoutError {
        public final CheckoutErrorReason reason;
        public CheckoutError(CheckoutErrorReason reason) {
            this.reason = reason;
        }
        @Override
        public boolean equals(Object other) {
            if ((this == other)) {
                return true;
            }
            if (!(other instanceof CheckoutError)) {
                return false;
            }
            CheckoutError that = (CheckoutError) other;
            if (!Intrinsics.areEqual(this.reason, that.reason)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            int result = this.reason.hashCode();
            return result;
        }
        @Override
        public String toString() {
            return "VkCheckoutError(reason=" + this.reason + ')';
        }
    }
}
