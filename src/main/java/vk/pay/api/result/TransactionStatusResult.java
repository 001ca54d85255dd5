package vk.pay.api.result;

import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse;
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;
import vk.pay.api.model.VkData3DS;

/**
 * Result of a transaction status query: the checkout status, the transaction status, an acsUrl and
 * optional VkData3DS details. As in the other results, its own status field shadows the parent's,
 * comes from the same argument and is what getStatus returns for isOk. Only data3ds may be null,
 * and equals and hashCode both handle that case.
 */
public final class TransactionStatusResult extends CheckoutResult {
  public final @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status;
  public final @org.jetbrains.annotations.NotNull TransactionStatusResponse.VkCheckoutTransactionStatus transactionStatus;
  public final @org.jetbrains.annotations.NotNull String acsUrl;
  public final @org.jetbrains.annotations.Nullable VkData3DS data3ds;
  public TransactionStatusResult(@org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status, @org.jetbrains.annotations.NotNull TransactionStatusResponse.VkCheckoutTransactionStatus transactionStatus, @org.jetbrains.annotations.NotNull String acsUrl, @org.jetbrains.annotations.Nullable VkData3DS data3ds) {
    super(status);
    this.status = status;
    this.transactionStatus = transactionStatus;
    this.acsUrl = acsUrl;
    this.data3ds = data3ds;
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
    if (!(p1 instanceof TransactionStatusResult)) {
      return false;
    }
    TransactionStatusResult other = (TransactionStatusResult) p1;
    if (status != other.status) {
      return false;
    }
    if (transactionStatus != other.transactionStatus) {
      return false;
    }
    if (!Intrinsics.areEqual(acsUrl, other.acsUrl)) {
      return false;
    }
    // Intrinsics.areEqual returns true for two nulls and false when only one is null. Otherwise it
    // defers to VkData3DS.equals, which compares md, paReq and termUrl.
    if (!Intrinsics.areEqual(data3ds, other.data3ds)) {
      return false;
    }
    return true;
  }
  @java.lang.Override
  public int hashCode() {
    int result = status.hashCode() * 31;
    result = (transactionStatus.hashCode() + result) * 31;
    result = (acsUrl.hashCode() + result) * 31;
    // A null data3ds counts as 0. Hashes 1, 2 and 3 with data3ds null give ((1 * 31 + 2) * 31 + 3)
    // * 31 + 0 = 31806.
    return result + (data3ds == null ? 0 : data3ds.hashCode());
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    return "TransactionStatus(status=" + status + ", transactionStatus=" + transactionStatus + ", acsUrl=" + acsUrl + ", data3ds=" + data3ds + ")";
  }
}
