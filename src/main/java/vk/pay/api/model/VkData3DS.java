package vk.pay.api.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Groups the md, paReq and termUrl strings that TransactionStatusResult carries as data3ds.
 * Instances are compared and hashed field by field in that order.
 */
public final class VkData3DS {
  public final @org.jetbrains.annotations.NotNull String md;
  public final @org.jetbrains.annotations.NotNull String paReq;
  public final @org.jetbrains.annotations.NotNull String termUrl;
  public VkData3DS(@org.jetbrains.annotations.NotNull String md, @org.jetbrains.annotations.NotNull String paReq, @org.jetbrains.annotations.NotNull String termUrl) {
    this.md = md;
    this.paReq = paReq;
    this.termUrl = termUrl;
  }
  @java.lang.Override
  public boolean equals(@org.jetbrains.annotations.Nullable()
  Object p1) {
    if (this == p1) {
      return true;
    }
    if (!(p1 instanceof VkData3DS)) {
      return false;
    }
    VkData3DS other = (VkData3DS) p1;
    if (!Intrinsics.areEqual(md, other.md)) {
      return false;
    }
    if (!Intrinsics.areEqual(paReq, other.paReq)) {
      return false;
    }
    if (!Intrinsics.areEqual(termUrl, other.termUrl)) {
      return false;
    }
    return true;
  }
  @java.lang.Override
  public int hashCode() {
    // With field hashes 1, 2 and 3 the result is (1 * 31 + 2) * 31 + 3 = 1026. Int overflow on
    // larger hashes wraps silently, which hashing tolerates.
    int result = md.hashCode() * 31;
    result = (paReq.hashCode() + result) * 31;
    return termUrl.hashCode() + result;
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    return "VkData3DS(md=" + md + ", paReq=" + paReq + ", termUrl=" + termUrl + ")";
  }
}
