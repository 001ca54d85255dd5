package vk.pay.api.result;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

/**
 * Wraps a checkout status and reports whether it is OK. Subclasses override getStatus to return
 * their own status field, and isOk reads through getStatus, so the override decides the answer.
 */
public class CheckoutResult {
  public final @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status;
  public CheckoutResult(@org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status) {
    this.status = status;
  }
  public @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus getStatus() {
    return status;
  }
  public final boolean isOk() {
    // Compares by reference against the OK constant.
    return getStatus() == VkCheckoutResponse.VkCheckoutResponseStatus.OK;
  }
  /** The same as isOk, under the names the payment screens use. */
  public final boolean isSuccess() {
    return isOk();
  }
  public final boolean isSuccessful() {
    return isOk();
  }
}
