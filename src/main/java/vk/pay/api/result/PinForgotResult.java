package vk.pay.api.result;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of a forgotten-PIN request: a status and a forgotId string. Its own status field shadows
 * the parent's, but both come from the same argument, and getStatus returns it for isOk. Equality
 * checks status with == and forgotId with equals.
 */
public final class PinForgotResult extends CheckoutResult {
  public final @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status;
  public final @org.jetbrains.annotations.NotNull String forgotId;
  public PinForgotResult(@org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status, @org.jetbrains.annotations.NotNull String forgotId) {
    super(status);
    this.status = status;
    this.forgotId = forgotId;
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
    if (!(p1 instanceof PinForgotResult)) {
      return false;
    }
    PinForgotResult other = (PinForgotResult) p1;
    if (status != other.status) {
      return false;
    }
    if (!Intrinsics.areEqual(forgotId, other.forgotId)) {
      return false;
    }
    return true;
  }
  @java.lang.Override
  public int hashCode() {
    int result = status.hashCode() * 31;
    // The hash is status.hashCode() * 31 plus the forgotId hash; for forgotId "a" that adds 97.
    return forgotId.hashCode() + result;
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    return "PinForgot(status=" + status + ", forgotId=" + forgotId + ")";
  }
}
