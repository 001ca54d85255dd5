/*
 * Result of validating a superapp token: a non-null sid and a flag that says whether a password is
 * still needed. Both take part in equality and hashing.
 */
package app.vkauth.model;

import kotlin.jvm.internal.Intrinsics;

public final class VkAuthValidateSuperappTokenResponse {

    public final boolean needPassword;
    public final String sid;

    public VkAuthValidateSuperappTokenResponse(String sid, boolean needPassword) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        this.sid = sid;
        this.needPassword = needPassword;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkAuthValidateSuperappTokenResponse)) {
            return false;
        }
        VkAuthValidateSuperappTokenResponse that = (VkAuthValidateSuperappTokenResponse) other;
        return Intrinsics.areEqual(this.sid, that.sid) && this.needPassword == that.needPassword;
    }

    @Override
    public int hashCode() {
        int result = this.sid.hashCode() * 31;
        // The flag maps to 1 or 0 and is added after the sid hash is multiplied by 31; for
        // example, a sid hash of 4 with needPassword true gives 4*31+1 = 125.
        int needPassword = this.needPassword ? 1 : 0;
        return result + (needPassword != 0 ? 1 : needPassword);
    }

    @Override
    public String toString() {
        // Plain concatenation prints the boolean as true or false.
        return "VkAuthValidateSuperappTokenResponse(sid=" + this.sid + ", needPassword=" + this.needPassword + ")";
    }
}
