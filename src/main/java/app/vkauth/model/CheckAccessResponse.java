/*
 * Holds one non-null token string as a value: two instances are equal exactly when their tokens
 * are equal, and the hash code is the token's own hash code.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CheckAccessResponse {

    public final String token;

    public CheckAccessResponse(String token) {
        // Kotlin's check throws at construction if token is null, so equals and hashCode can use
        // it without null guards.
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckAccessResponse)) {
            return false;
        }
        CheckAccessResponse that = (CheckAccessResponse) other;
        return Intrinsics.areEqual(this.token, that.token);
    }

    @Override
    public int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public String toString() {
        return MessageUtils.concatThree("CheckAccessResponse(token=", this.token, ")");
    }
}
