package vk.pay.api.result;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import vk.pay.api.model.WalletState;

/**
 * Result of an init call: a status, the card items, the wallet status and a title. It keeps its
 * own status field that shadows the parent's. Both are set from the same argument, and getStatus
 * returns this one, so the inherited isOk sees it. equals, hashCode and toString cover all four
 * fields.
 */
public final class InitResult extends CheckoutResult {
  public final @org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status;
  public final @org.jetbrains.annotations.NotNull List<WalletState.CardItem> initPayMethods;
  public final @org.jetbrains.annotations.NotNull WalletState.WalletStatus wallet;
  public final @org.jetbrains.annotations.NotNull String title;
  public InitResult(@org.jetbrains.annotations.NotNull VkCheckoutResponse.VkCheckoutResponseStatus status, @org.jetbrains.annotations.NotNull List<? extends WalletState.CardItem> initPayMethods, @org.jetbrains.annotations.NotNull WalletState.WalletStatus wallet, @org.jetbrains.annotations.NotNull String title) {
    super(status);
    this.status = status;
    // The cast only changes the generic type. It neither copies nor checks anything, so the list
    // passed in is the one stored.
    this.initPayMethods = (List<WalletState.CardItem>) initPayMethods;
    this.wallet = wallet;
    this.title = title;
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
    if (!(p1 instanceof InitResult)) {
      return false;
    }
    InitResult other = (InitResult) p1;
    // status is compared with ==. The list, wallet and title go through Intrinsics.areEqual, which
    // calls equals. Since WalletStatus classes keep Object.equals, two wallets match only when
    // they are the same instance.
    if (status != other.status) {
      return false;
    }
    if (!Intrinsics.areEqual(initPayMethods, other.initPayMethods)) {
      return false;
    }
    if (!Intrinsics.areEqual(wallet, other.wallet)) {
      return false;
    }
    if (!Intrinsics.areEqual(title, other.title)) {
      return false;
    }
    return true;
  }
  @java.lang.Override
  public int hashCode() {
    int result = status.hashCode() * 31;
    result = (initPayMethods.hashCode() + result) * 31;
    result = (wallet.hashCode() + result) * 31;
    return title.hashCode() + result;
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    return "Init(status=" + status + ", initPayMethods=" + initPayMethods + ", wallet=" + wallet + ", title=" + title + ")";
  }
}
