/*
 * Adds a bindId string to the AuthMethod and the attempts count that AuthRequest2 stores. The
 * marker it passes up is null.
 */
package vk.pay.api.model;

public final class BindAuthRequest extends AuthRequest2 {
  public final @org.jetbrains.annotations.NotNull String bindId;
  public BindAuthRequest(@org.jetbrains.annotations.NotNull AuthMethod authMethod, int attempts, @org.jetbrains.annotations.NotNull String bindId) {
    super(authMethod, attempts, null);
    this.bindId = bindId;
  }
}
