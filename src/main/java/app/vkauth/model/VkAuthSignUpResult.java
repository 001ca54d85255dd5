/*
 * Result of a sign-up, holding an int mid and two optional hashes. No argument is null-checked, so
 * every method treats both strings as possibly null.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VkAuthSignUpResult {

    public final String csrfHash;
    public final String directAuthHash;
    public final int mid;

    public VkAuthSignUpResult(int mid, String directAuthHash, String csrfHash) {
        this.mid = mid;
        this.directAuthHash = directAuthHash;
        this.csrfHash = csrfHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkAuthSignUpResult)) {
            return false;
        }
        VkAuthSignUpResult that = (VkAuthSignUpResult) other;
        // mid is compared by value first, so objects with different mids fail before any string
        // comparison runs.
        return this.mid == that.mid && Intrinsics.areEqual(this.directAuthHash, that.directAuthHash) && Intrinsics.areEqual(this.csrfHash, that.csrfHash);
    }

    @Override
    public int hashCode() {
        // Example: a mid of 10 with both hashes null gives 10*31 = 310, then (310+0)*31 = 9610,
        // plus 0 for the null csrfHash.
        int result = this.mid * 31;
        String directAuthHash = this.directAuthHash;
        int result2 = (result + (directAuthHash == null ? 0 : directAuthHash.hashCode())) * 31;
        String csrfHash = this.csrfHash;
        return result2 + (csrfHash == null ? 0 : csrfHash.hashCode());
    }

    @Override
    public String toString() {
        int mid = this.mid;
        String directAuthHash = this.directAuthHash;
        // The int mid goes to a MessageUtils builder overload that takes a string and an int, and
        // then csrfHash and the closing parenthesis are appended.
        return MessageUtils.appendTwo(MessageUtils.newBuilderStringIntThree("VkAuthSignUpResult(mid=", mid, ", directAuthHash=", directAuthHash, ", csrfHash="), this.csrfHash, ")");
    }
}
