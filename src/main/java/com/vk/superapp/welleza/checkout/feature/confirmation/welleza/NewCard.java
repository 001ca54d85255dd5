/*
 * A pay method for a card typed into the form. It carries the full Card data and an int charge
 * amount and is compared by value on both.
 */
package com.vk.superapp.welleza.checkout.feature.confirmation.welleza;

import com.vk.superapp.welleza.checkout.feature.bind.model.Card;

import kotlin.jvm.internal.Intrinsics;

public final class NewCard extends WalletPayMethod {
    public NewCard(Card cardData, int chargeAmount) {
        super(null);
        Intrinsics.checkNotNullParameter(cardData, "cardData");
        this.cardData = cardData;
        this.chargeAmount = chargeAmount;
    }

    public int getChargeAmount() {
        return this.chargeAmount;
    }

    public final Card getCardData() {
        return this.cardData;
    }

    private final Card cardData;
    private final int chargeAmount;

    public String toString() {
        Card card = this.cardData;
        int chargeAmount = this.chargeAmount;
        return "NewCard(cardData=" + card + ", chargeAmount=" + chargeAmount + ")";
    }

    @Override
    public int hashCode() {
        // Card hash times 31 plus the amount. For example, a card hash h and an amount of 100 give
        // h * 31 + 100.
        return (this.cardData.hashCode() * 31) + this.chargeAmount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewCard)) {
            return false;
        }
        NewCard newCard = (NewCard) obj;
        // The card data is compared part by part through Card.equals, and the amounts must also be
        // equal.
        return Intrinsics.areEqual(this.cardData, newCard.cardData) && this.chargeAmount == newCard.chargeAmount;
    }
}
