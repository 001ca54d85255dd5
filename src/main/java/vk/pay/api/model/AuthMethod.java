/*
 * Serves as the abstract parent of PinAuth and BiometricAuth; its constructor ignores the marker
 * argument.
 */
package vk.pay.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AuthMethod {
  public AuthMethod(DefaultConstructorMarker marker) {
  }
}
