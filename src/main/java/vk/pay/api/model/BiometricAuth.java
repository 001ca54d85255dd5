/*
 * Carries a single token string as an AuthMethod. Equality and hashing depend only on that token,
 * so two instances with equal tokens act as the same map key.
 */
package vk.pay.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricAuth extends AuthMethod {
  public final @org.jetbrains.annotations.NotNull String token;
  public BiometricAuth(@org.jetbrains.annotations.NotNull String token) {
    super(null);
    this.token = token;
  }
  @java.lang.Override
  public boolean equals(@org.jetbrains.annotations.Nullable()
  Object p1) {
    if (this == p1) {
      return true;
    }
    // The instanceof check also rejects null and any PinAuth, so a biometric method never equals a
    // PIN method, even when the strings match.
    if (!(p1 instanceof BiometricAuth)) {
      return false;
    }
    BiometricAuth other = (BiometricAuth) p1;
    if (!Intrinsics.areEqual(token, other.token)) {
      return false;
    }
    return true;
  }
  @java.lang.Override
  public int hashCode() {
    // Returns the token's own String hash, which matches equals because equals compares only the
    // token.
    return token.hashCode();
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    // The label reads WelleZaWalletBiometricAuth, not the class name.
    return "WelleZaWalletBiometricAuth(token=" + token + ")";
  }
}
