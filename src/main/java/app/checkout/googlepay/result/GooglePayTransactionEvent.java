/*
 * Immutable value that pairs an Intent with an int result code; equals, hashCode and toString are
 * all built from both fields.
 */
package app.checkout.googlepay.result;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePayTransactionEvent {

    /**
     * May be null; equals and hashCode both handle that case.
     */
    public final Intent data;

    public final int resultCode;

    public GooglePayTransactionEvent(final Intent data, final int result) {
        this.data = data;
        this.resultCode = result;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GooglePayTransactionEvent)) {
            return false;
        }
        final GooglePayTransactionEvent googlePayTransactionEvent = (GooglePayTransactionEvent) other;
        // Intrinsics.areEqual is null-safe: two null Intents compare equal, and otherwise
        // Intent.equals decides.
        if (!Intrinsics.areEqual(this.data, googlePayTransactionEvent.data)) {
            return false;
        }
        if (this.resultCode != googlePayTransactionEvent.resultCode) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int n;
        if (this.data == null) {
            n = 0;
        } else {
            n = this.data.hashCode();
        }
        // Example: data null and resultCode 5 gives 0 * 31 + 5 = 5, which agrees with equals
        // treating two null Intents as equal.
        return n * 31 + this.resultCode;
    }

    @Override
    public String toString() {
        return "GooglePayTransactionEvent(data=" + this.data + ", resultCode=" + this.resultCode + ')';
    }

}
