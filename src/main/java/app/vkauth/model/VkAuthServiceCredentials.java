/*
 * Immutable record of per-service credentials: a token with a long ttl, first and last names, an
 * optional phone, three photo sizes, service info, an int weight and a userHash. Token, both names
 * and userHash are checked non-null in the constructor, and the other five strings may be null.
 * equals, hashCode and toString each cover all eleven fields in constructor order, which keeps
 * hashing consistent with equality.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VkAuthServiceCredentials {
    public final String firstName;
    public final String lastName;
    public final String phone;
    public final String photo100;
    public final String photo200;
    public final String photo50;
    public final String serviceInfo;
    public final String token;
    public final long ttl;
    public final String userHash;
    public final int weight;

    public VkAuthServiceCredentials(String token, long ttl, String firstName, String lastName, String phone, String photo50, String photo100, String photo200, String serviceInfo, int weight, String userHash) {
        // These four checks match the fields that hashCode calls hashCode on without a null guard.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(userHash, "userHash");
        this.token = token;
        this.ttl = ttl;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.photo50 = photo50;
        this.photo100 = photo100;
        this.photo200 = photo200;
        this.serviceInfo = serviceInfo;
        this.weight = weight;
        this.userHash = userHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkAuthServiceCredentials)) {
            return false;
        }
        VkAuthServiceCredentials that = (VkAuthServiceCredentials) other;
        // ttl and weight compare by value and the strings null-safely, and evaluation stops at the
        // first field that differs.
        return Intrinsics.areEqual(this.token, that.token) && this.ttl == that.ttl && Intrinsics.areEqual(this.firstName, that.firstName) && Intrinsics.areEqual(this.lastName, that.lastName) && Intrinsics.areEqual(this.phone, that.phone) && Intrinsics.areEqual(this.photo50, that.photo50) && Intrinsics.areEqual(this.photo100, that.photo100) && Intrinsics.areEqual(this.photo200, that.photo200) && Intrinsics.areEqual(this.serviceInfo, that.serviceInfo) && this.weight == that.weight && Intrinsics.areEqual(this.userHash, that.userHash);
    }

    @Override
    public int hashCode() {
        // Token and ttl are folded inline with 31, and Long.hashCode reduces the 64-bit ttl to an
        // int (a ttl of 3600 hashes to 3600 because its high bits are zero). firstName and
        // lastName then each pass through MessageUtils.hashMix with the running value and 31.
        int result = MessageUtils.hashMix(this.lastName, MessageUtils.hashMix(this.firstName, ((this.token.hashCode() * 31) + Long.hashCode(this.ttl)) * 31, 31), 31);
        String phone = this.phone;
        // This defaults to 0, so a missing serviceInfo adds nothing to the sum.
        int serviceInfoHash = 0;
        int result3 = (result + (phone == null ? 0 : phone.hashCode())) * 31;
        String photo50 = this.photo50;
        int result4 = (result3 + (photo50 == null ? 0 : photo50.hashCode())) * 31;
        String photo100 = this.photo100;
        int result5 = (result4 + (photo100 == null ? 0 : photo100.hashCode())) * 31;
        String photo200 = this.photo200;
        int result6 = (result5 + (photo200 == null ? 0 : photo200.hashCode())) * 31;
        String serviceInfo = this.serviceInfo;
        if (serviceInfo != null) {
            serviceInfoHash = serviceInfo.hashCode();
        }
        // After serviceInfo the fold goes on with weight and ends by adding the userHash hash
        // without a further multiply. For example, a running value of 0, a weight of 2 and a
        // userHash hash of 7 give (0*31+2)*31+7 = 69.
        return ((((result6 + serviceInfoHash) * 31) + Integer.hashCode(this.weight)) * 31) + this.userHash.hashCode();
    }

    @Override
    public String toString() {
        String token = this.token;
        long ttl = this.ttl;
        String firstName = this.firstName;
        String lastName = this.lastName;
        String phone = this.phone;
        String photo50 = this.photo50;
        String photo100 = this.photo100;
        String photo200 = this.photo200;
        String serviceInfo = this.serviceInfo;
        int weight = this.weight;
        String userHash = this.userHash;
        // ttl prints as a plain long, and the token appears in full.
        return "VkAuthServiceCredentials(token=" + token + ", ttl=" + ttl + ", firstName=" + firstName + ", lastName=" + lastName + ", phone=" + phone + ", photo50=" + photo50 + ", photo100=" + photo100 + ", photo200=" + photo200 + ", serviceInfo=" + serviceInfo + ", weight=" + weight + ", userHash=" + userHash + ")";
    }
}
