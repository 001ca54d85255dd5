package vk.pay.api.result;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of creating a token: a status, the token string and a long creationTime. The class's own
 * status field shadows the parent's, is set from the same argument, and is what getStatus, and so
 * isOk, reads. equals checks status with ==, token with equals and creationTime numerically.
 */
public final class TokenCreateResult extends CheckoutResult {
  public final @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status;
  public final @org.jetbrains.annotations.NotNull String token;
  public final long creationTime;
  public TokenCreateResult(@org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status, @org.jetbrains.annotations.NotNull String token, long creationTime) {
    super(status);
    this.status = status;
    this.token = token;
    this.creationTime = creationTime;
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
    if (!(p1 instanceof TokenCreateResult)) {
      return false;
    }
    TokenCreateResult other = (TokenCreateResult) p1;
    if (status != other.status) {
      return false;
    }
    if (!Intrinsics.areEqual(token, other.token)) {
      return false;
    }
    return creationTime == other.creationTime;
  }
  @java.lang.Override
  public int hashCode() {
    int result = status.hashCode() * 31;
    result = (token.hashCode() + result) * 31;
    // Long.hashCode folds the 64-bit value into an int by XOR of its high and low halves. Status
    // hash 1, token hash 2 and creationTime 3 give (1 * 31 + 2) * 31 + 3 = 1026.
    return Long.hashCode(creationTime) + result;
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    return "TokenCreate(status=" + status + ", token=" + token + ", creationTime=" + creationTime + ")";
  }
}
