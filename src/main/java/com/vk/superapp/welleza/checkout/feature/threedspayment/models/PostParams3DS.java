/*
 * Three required strings, md, paReq and termUrl, that make up the parameters of a 3-D Secure post.
 * Equality, hashing and the text form all take the fields in that order.
 */
package com.vk.superapp.welleza.checkout.feature.threedspayment.models;

import app.util.text.MessageUtils;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PostParams3DS implements Serializable {
    private final String md;
    private final String paReq;
    private final String termUrl;

    public PostParams3DS(String md, String paReq, String termUrl) {
        Intrinsics.checkNotNullParameter(md, "md");
        Intrinsics.checkNotNullParameter(paReq, "paReq");
        // All three values are checked, so hashCode can call hashCode on each field without null
        // tests.
        Intrinsics.checkNotNullParameter(termUrl, "termUrl");
        this.md = md;
        this.paReq = paReq;
        this.termUrl = termUrl;
    }

    public final String getMd() {
        return this.md;
    }

    public final String getPaReq() {
        return this.paReq;
    }

    public final String getTermUrl() {
        return this.termUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostParams3DS)) {
            return false;
        }
        PostParams3DS postParams3DS = (PostParams3DS) obj;
        if (!Intrinsics.areEqual(this.md, postParams3DS.md)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paReq, postParams3DS.paReq)) {
            return false;
        }
        return Intrinsics.areEqual(this.termUrl, postParams3DS.termUrl);
    }

    @Override
    public int hashCode() {
        // The md hash times 31 is combined with paReq by MessageUtils.hashMix, then the termUrl
        // hash is added; PostData3DS folds this result into its own hash.
        return this.termUrl.hashCode() + MessageUtils.hashMix(this.paReq, this.md.hashCode() * 31, 31);
    }

    public String toString() {
        String currentMd = this.md;
        String currentPaReq = this.paReq;
        String currentTermUrl = this.termUrl;
        // The text is assembled with two MessageUtils helpers: the first takes the labels with md
        // and paReq, the second takes termUrl and the closing bracket.
        return MessageUtils.appendTwo(MessageUtils.newBuilderFive("PostParams3DS(md=", currentMd, ", paReq=", currentPaReq, ", termUrl="), currentTermUrl, ")");
    }
}
