package vk.pay.api.result;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

public class CheckoutResult {
  public final @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status;
  public CheckoutResult(@org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status) {
    this.status = status;
  }
  public @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus getStatus() {
    return status;
  }
  /**
   * Goes through getStatus(), so a subclass's override decides the result; enum constants compare
   * by identity.
   */
  public final boolean isOk() {
    return getStatus() == VkCheckoutResponse.VkCheckoutResponseStatus.OK;
  }
}
