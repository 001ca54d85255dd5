/*
 * Pairs an AuthMethod with an attempts count as the common base of CardAuthRequest and
 * BindAuthRequest. The marker argument is unused, and subclasses pass null.
 */
package vk.pay.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AuthRequest2 {
  public final @org.jetbrains.annotations.NotNull AuthMethod authMethod;
  public final int attempts;
  public AuthRequest2(@org.jetbrains.annotations.NotNull AuthMethod authMethod, int attempts, DefaultConstructorMarker marker) {
    this.authMethod = authMethod;
    this.attempts = attempts;
  }
}
