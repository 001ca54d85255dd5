/*
 * A pay method that refers to an already bound card by its bind id string, together with an int
 * charge amount. It is compared by value on both fields.
 */
package com.vk.superapp.welleza.checkout.feature.confirmation.welleza;

import kotlin.jvm.internal.Intrinsics;

public final class WithCard extends WalletPayMethod {
    public WithCard(String bindId, int chargeAmount) {
        super(null);
        Intrinsics.checkNotNullParameter(bindId, "bindId");
        this.bindId = bindId;
        this.chargeAmount = chargeAmount;
    }

    public int getChargeAmount() {
        return this.chargeAmount;
    }

    public final String getBindId() {
        return this.bindId;
    }

    private final String bindId;
    private final int chargeAmount;

    public String toString() {
        String bindId = this.bindId;
        int chargeAmount = this.chargeAmount;
        return "WithCard(bindId=" + bindId + ", chargeAmount=" + chargeAmount + ")";
    }

    @Override
    public int hashCode() {
        // Bind id hash times 31 plus the amount, over the same two fields that equals checks.
        return (this.bindId.hashCode() * 31) + this.chargeAmount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithCard)) {
            return false;
        }
        WithCard withCard = (WithCard) obj;
        // Both the bind id string and the amount must match.
        return Intrinsics.areEqual(this.bindId, withCard.bindId) && this.chargeAmount == withCard.chargeAmount;
    }
}
