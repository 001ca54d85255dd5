/*
 * Holds the three parts of a card to bind: a Number, an ExpireDate and a Cvc. Number and Cvc check
 * their own input when built, and ExpireDate checks its form when made by parse. A Card therefore
 * holds parts that have already passed those checks. The parts are never null. Equality and
 * hashing compare the number, then the expiry date, then the CVC.
 */
package com.vk.superapp.welleza.checkout.feature.bind.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Card implements Serializable {
    public Card(Number number, ExpireDate expireDate, Cvc cvc) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(expireDate, "expireDate");
        Intrinsics.checkNotNullParameter(cvc, "cvc");
        this.number = number;
        this.expireDate = expireDate;
        this.cvc = cvc;
    }

    /**
     * component1 to component3 return the parts in constructor order, so a caller can unpack a
     * Card by position.
     */
    public final Number component1() {
        return this.number;
    }

    public final ExpireDate component2() {
        return this.expireDate;
    }

    public final Cvc component3() {
        return this.cvc;
    }

    public final Cvc getCvc() {
        return this.cvc;
    }

    public final ExpireDate getExpireDate() {
        return this.expireDate;
    }

    public final Number getNumber() {
        return this.number;
    }

    private final Number number;
    private final ExpireDate expireDate;
    private final Cvc cvc;

    public String toString() {
        Number number = this.number;
        ExpireDate expireDate = this.expireDate;
        Cvc cvc = this.cvc;
        return "Card(number=" + number + ", expireDate=" + expireDate + ", cvc=" + cvc + ")";
    }

    @Override
    public int hashCode() {
        // Folds the part hashes as ((number * 31) + expireDate) * 31 + cvc, using the same three
        // parts that equals compares.
        return (((this.number.hashCode() * 31) + this.expireDate.hashCode()) * 31) + this.cvc.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Two cards are equal only when all three parts are equal by value, not when they are the
        // same objects.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Card)) {
            return false;
        }
        Card card = (Card) obj;
        if (!Intrinsics.areEqual(this.number, card.number)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expireDate, card.expireDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.cvc, card.cvc);
    }
}
