/*
 * Adds full card details to the AuthMethod and the attempts count held by AuthRequest2, so one
 * request carries number, expiry and CVV together.
 */
package vk.pay.api.model;

public final class CardAuthRequest extends AuthRequest2 {
  public final @org.jetbrains.annotations.NotNull VkFullCardData cardData;
  public CardAuthRequest(@org.jetbrains.annotations.NotNull AuthMethod authMethod, int attempts, @org.jetbrains.annotations.NotNull VkFullCardData cardData) {
    super(authMethod, attempts, null);
    this.cardData = cardData;
  }
}
