/*
 * Carries a PIN string as an AuthMethod. equals and hashCode rely only on that string, and equals
 * first checks the class, so a PinAuth never equals a BiometricAuth with the same text.
 */
package vk.pay.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class PinAuth extends AuthMethod {
  public final @org.jetbrains.annotations.NotNull String pin;
  public PinAuth(@org.jetbrains.annotations.NotNull String pin) {
    super(null);
    this.pin = pin;
  }
  @java.lang.Override
  public boolean equals(@org.jetbrains.annotations.Nullable()
  Object p1) {
    if (this == p1) {
      return true;
    }
    if (!(p1 instanceof PinAuth)) {
      return false;
    }
    PinAuth other = (PinAuth) p1;
    if (!Intrinsics.areEqual(pin, other.pin)) {
      return false;
    }
    return true;
  }
  @java.lang.Override
  public int hashCode() {
    // Returns the PIN string's own hash, which stays consistent with equals.
    return pin.hashCode();
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    // The label reads WelleZaWalletPinAuth, not the class name.
    return "WelleZaWalletPinAuth(pin=" + pin + ")";
  }
}
