package vk.pay.api.result;

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse;
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of a payment operation: the checkout status, the transaction status and id, the pay
 * method used and the attempts left. equals, hashCode and toString cover those five values but not
 * errorType, which is always the same status.
 */
public final class PayOperationResult extends CheckoutResult {
  public final @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status;
  public final @org.jetbrains.annotations.NotNull TransactionStatusResponse.VkCheckoutTransactionStatus transactionStatus;
  public final @org.jetbrains.annotations.NotNull String transactionId;
  public final @org.jetbrains.annotations.NotNull VkCheckoutPayMethod method;
  public final int attemptsLeft;
  /** Why the payment failed: the answer's status. */
  public final @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus errorType;
  public PayOperationResult(@org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status, @org.jetbrains.annotations.NotNull TransactionStatusResponse.VkCheckoutTransactionStatus transactionStatus, @org.jetbrains.annotations.NotNull String transactionId, @org.jetbrains.annotations.NotNull VkCheckoutPayMethod method, int attemptsLeft) {
    super(status);
    this.status = status;
    this.transactionStatus = transactionStatus;
    this.transactionId = transactionId;
    this.method = method;
    this.attemptsLeft = attemptsLeft;
    // Copies the status argument, so errorType is also OK when the call succeeded.
    this.errorType = status;
  }
  @java.lang.Override
  public @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus getStatus() {
    return status;
  }
  @java.lang.Override
  public boolean equals(@org.jetbrains.annotations.Nullable()
  Object p1) {
    if (this == p1) {
      return true;
    }
    if (!(p1 instanceof PayOperationResult)) {
      return false;
    }
    PayOperationResult other = (PayOperationResult) p1;
    if (status != other.status) {
      return false;
    }
    if (transactionStatus != other.transactionStatus) {
      return false;
    }
    if (!Intrinsics.areEqual(transactionId, other.transactionId)) {
      return false;
    }
    // transactionStatus and method are compared with ==, by identity, while transactionId uses
    // equals.
    if (method != other.method) {
      return false;
    }
    return attemptsLeft == other.attemptsLeft;
  }
  @java.lang.Override
  public int hashCode() {
    int result = status.hashCode() * 31;
    result = (transactionStatus.hashCode() + result) * 31;
    result = (transactionId.hashCode() + result) * 31;
    // With field hashes 1, 2, 3 and 4 and attemptsLeft 5: ((1 * 31 + 2) * 31 + 3) * 31 = 31806,
    // plus 4 is 31810, times 31 is 986110, plus 5 gives 986115.
    return (method.hashCode() + result) * 31 + attemptsLeft;
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    return "PayOperation(status=" + status + ", transactionStatus=" + transactionStatus + ", transactionId=" + transactionId + ", method=" + method + ", attemptsLeft=" + attemptsLeft + ")";
  }
}
