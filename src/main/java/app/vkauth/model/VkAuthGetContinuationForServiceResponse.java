/*
 * Wraps one non-null superapp token as a value. Equality and hashing depend only on that string,
 * so two responses that carry the same token are interchangeable as map keys or set members.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VkAuthGetContinuationForServiceResponse {
    public final String superappToken;

    public VkAuthGetContinuationForServiceResponse(String superappToken) {
        // A null token is rejected here by throwing, which lets hashCode call
        // superappToken.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(superappToken, "superappToken");
        this.superappToken = superappToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkAuthGetContinuationForServiceResponse)) {
            return false;
        }
        VkAuthGetContinuationForServiceResponse that = (VkAuthGetContinuationForServiceResponse) other;
        return Intrinsics.areEqual(this.superappToken, that.superappToken);
    }

    @Override
    public int hashCode() {
        return this.superappToken.hashCode();
    }

    @Override
    public String toString() {
        // MessageUtils.concatThree receives the class prefix, the token and the closing
        // parenthesis.
        return MessageUtils.concatThree("VkAuthGetContinuationForServiceResponse(superappToken=", this.superappToken, ")");
    }
}
