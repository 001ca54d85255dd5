/*
 * Immutable pair of a signature string and the data it accompanies, both required; equality and
 * hashing cover both fields.
 */
package app.account.anonymous;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSignedResponse {
    public final String data;
    public final String sign;

    /**
     * The argument order is sign first, then data, which differs from the order the fields are
     * declared in.
     */
    public AccountSignedResponse(String sign, String data) {
        Intrinsics.checkNotNullParameter(sign, "sign");
        Intrinsics.checkNotNullParameter(data, "data");
        this.sign = sign;
        this.data = data;
    }

    @Override
    public String toString() {
        return MessageUtils.concatFive("AccountSignedResponse(sign=", this.sign, ", data=", this.data, ")");
    }

    @Override
    public int hashCode() {
        // Equivalent to sign.hashCode()*31 + data.hashCode(); neither field can be null because
        // the constructor rejects null.
        return this.data.hashCode() + (this.sign.hashCode() * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountSignedResponse)) {
            return false;
        }
        AccountSignedResponse that = (AccountSignedResponse) other;
        if (!Intrinsics.areEqual(this.sign, that.sign)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }
        return true;
    }
}
