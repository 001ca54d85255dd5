/*
 * Holds timestamp, scope, state and secret as one immutable value. All four strings must be
 * non-null at construction, and equality, hashing and toString each use them in that order.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VkEsiaSignature {
    public final String scope;
    public final String secret;
    public final String state;
    public final String timestamp;

    public VkEsiaSignature(String timestamp, String scope, String state, String secret) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(state, "state");
        // All four fields are rejected when null, so no method below needs a null guard.
        Intrinsics.checkNotNullParameter(secret, "secret");
        this.timestamp = timestamp;
        this.scope = scope;
        this.state = state;
        this.secret = secret;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkEsiaSignature)) {
            return false;
        }
        VkEsiaSignature that = (VkEsiaSignature) other;
        return Intrinsics.areEqual(this.timestamp, that.timestamp) && Intrinsics.areEqual(this.scope, that.scope) && Intrinsics.areEqual(this.state, that.state) && Intrinsics.areEqual(this.secret, that.secret);
    }

    @Override
    public int hashCode() {
        int result = this.timestamp.hashCode();
        int result2 = MessageUtils.hashMix(this.scope, result * 31, 31);
        int stateHash = this.state.hashCode();
        // scope goes through MessageUtils.hashMix, the state hash is added and the sum multiplied
        // by 31, and the secret hash is added last with no further multiply.
        return this.secret.hashCode() + (result2 + stateHash) * 31;
    }

    @Override
    public String toString() {
        String timestamp = this.timestamp;
        String scope = this.scope;
        String state = this.state;
        String secret = this.secret;
        // The full secret is included in the text form, after timestamp, scope and state.
        return MessageUtils.appendFour(MessageUtils.newBuilderFive("VkEsiaSignature(timestamp=", timestamp, ", scope=", scope, ", state="), state, ", secret=", secret, ")");
    }
}
