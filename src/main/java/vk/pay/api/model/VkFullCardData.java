package vk.pay.api.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a card's CVV, expiry, number and an addCard flag as one value. equals checks cvv,
 * expirationDate and pan in that order and then the flag, and hashCode combines them in the same
 * order.
 */
public final class VkFullCardData {
  public final @org.jetbrains.annotations.NotNull String cvv;
  public final @org.jetbrains.annotations.NotNull String expirationDate;
  public final @org.jetbrains.annotations.NotNull String pan;
  public final boolean addCard;
  public VkFullCardData(@org.jetbrains.annotations.NotNull String cvv, @org.jetbrains.annotations.NotNull String expirationDate, @org.jetbrains.annotations.NotNull String pan, boolean addCard) {
    this.cvv = cvv;
    this.expirationDate = expirationDate;
    this.pan = pan;
    this.addCard = addCard;
  }
  @java.lang.Override
  public boolean equals(@org.jetbrains.annotations.Nullable()
  Object p1) {
    if (this == p1) {
      return true;
    }
    if (!(p1 instanceof VkFullCardData)) {
      return false;
    }
    VkFullCardData other = (VkFullCardData) p1;
    if (!Intrinsics.areEqual(cvv, other.cvv)) {
      return false;
    }
    if (!Intrinsics.areEqual(expirationDate, other.expirationDate)) {
      return false;
    }
    if (!Intrinsics.areEqual(pan, other.pan)) {
      return false;
    }
    return addCard == other.addCard;
  }
  @java.lang.Override
  public int hashCode() {
    int result = cvv.hashCode() * 31;
    result = (expirationDate.hashCode() + result) * 31;
    result = (pan.hashCode() + result) * 31;
    // The flag adds 1 when true and 0 when false. With string hashes 1, 2 and 3, ((1 * 31 + 2) *
    // 31 + 3) * 31 = 31806, so the hash is 31807 with addCard true and 31806 without.
    return result + (addCard ? 1 : 0);
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    return "VkFullCardData(cvv=" + cvv + ", expirationDate=" + expirationDate + ", pan=" + pan + ", addCard=" + addCard + ")";
  }
}
