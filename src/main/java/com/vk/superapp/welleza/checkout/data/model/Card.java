/*
 * A saved payment card with an id, a masked number, an expiry date and an issuer network, all
 * non-null. Its pay-method id is built once from the mask rather than from the card id, so two
 * cards whose masks end in the same four characters share a method id.
 */
package com.vk.superapp.welleza.checkout.data.model;

import kotlin.text.StringsKt;
import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

public class Card extends PayMethodData {

    private final String cardMask;

    private final String expDate;

    private final String id;

    private final CreditCard issuer;

    private final String methodId;

    public Card(String id, String cardMask, String expDate, CreditCard issuer) {
        super(null);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(cardMask, "cardMask");
        Intrinsics.checkNotNullParameter(expDate, "expDate");
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        this.id = id;
        this.cardMask = cardMask;
        this.expDate = expDate;
        this.issuer = issuer;
        // For example, mask "**** 1234" gives "card_1234". A mask shorter than four characters is
        // used whole, so "12" gives "card_12".
        this.methodId = MessageUtils.concatStrings("card_", StringsKt.takeLast(cardMask, 4));
    }

    @Override
    public String getMethodId() {
        return this.methodId;
    }

    public final String getCardMask() {
        return this.cardMask;
    }

    public final String getExpDate() {
        return this.expDate;
    }

    public final String getId() {
        return this.id;
    }

    public final CreditCard getIssuer() {
        return this.issuer;
    }

    /**
     * Each set bit in defaults replaces one argument: 1 for id, 2 for cardMask, 4 for expDate
     * (each becomes ""), and 8 for issuer (becomes UNKNOWN). The no-argument constructor passes
     * 15, so every field is defaulted.
     */
    public Card(String id, String cardMask, String expDate, CreditCard issuer, int defaults) {
        this((defaults & 1) != 0 ? "" : id, (defaults & 2) != 0 ? "" : cardMask, (defaults & 4) != 0 ? "" : expDate, (defaults & 8) != 0 ? CreditCard.UNKNOWN : issuer);
    }

    public Card() {
        this(null, null, null, null, 15);
    }
}
