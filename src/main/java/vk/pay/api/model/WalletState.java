/*
 * Models wallet information as a class tree. WalletStatus, with its Active and Unavailable cases,
 * describes the wallet, while CardItem describes one saved card. Each constructor passes a null
 * marker up the chain, and the marker is ignored. None of these classes override equals, so
 * instances compare by identity.
 */
package vk.pay.api.model;

import com.vk.superapp.api.dto.checkout.model.VkCardBind;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WalletState {
  public WalletState(DefaultConstructorMarker marker) {
  }
  public abstract static class WalletStatus extends WalletState {
    public WalletStatus(DefaultConstructorMarker marker) {
      super(null);
    }
    public static final class Active extends WalletState.WalletStatus {
      public final int attempts;
      /**
       * attempts, maxAttempts, isBlocked and timeoutSeconds are stored as given, with no range
       * check.
       */
      public final int maxAttempts;
      public final boolean isBlocked;
      public final int timeoutSeconds;
      public Active(int attempts, int maxAttempts, boolean isBlocked, int timeoutSeconds) {
        super(null);
        this.attempts = attempts;
        this.maxAttempts = maxAttempts;
        this.isBlocked = isBlocked;
        this.timeoutSeconds = timeoutSeconds;
      }
    }
    public static final class Unavailable extends WalletState.WalletStatus {
      /**
       * Shared instance. Because equals is inherited from Object, only references to this same
       * object compare equal, even though the public constructor allows others.
       */
      public static final Unavailable instance = new Unavailable();
      public Unavailable() {
        super(null);
      }
    }
  }
  public static class CardItem extends WalletState {
    public final @org.jetbrains.annotations.NotNull String id;
    public final @org.jetbrains.annotations.NotNull String cardMask;
    public final @org.jetbrains.annotations.NotNull String expDate;
    public final @org.jetbrains.annotations.NotNull VkCardBind.CardType issuer;
    public CardItem() {
      // Fills in empty strings and the UNKNOWN issuer.
      this("", "", "", VkCardBind.CardType.UNKNOWN);
    }
    public CardItem(@org.jetbrains.annotations.NotNull String id, @org.jetbrains.annotations.NotNull String cardMask, @org.jetbrains.annotations.NotNull String expDate, @org.jetbrains.annotations.NotNull VkCardBind.CardType issuer) {
      super(null);
      this.id = id;
      this.cardMask = cardMask;
      this.expDate = expDate;
      this.issuer = issuer;
    }
  }
}
