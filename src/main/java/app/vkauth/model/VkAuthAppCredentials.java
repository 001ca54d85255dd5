/*
 * Immutable record of an app-level auth result: a token with its lifetime in seconds, a uuid, the
 * user's first and last names, an optional phone, three photo sizes and service info. Token, uuid
 * and both names are checked non-null at construction, and the other five strings may be null.
 * equals, hashCode and toString all walk the ten fields in constructor order, so equal objects get
 * equal hashes.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VkAuthAppCredentials {
    public final String firstName;
    public final String lastName;
    public final String phone;
    public final String photo100;
    public final String photo200;
    public final String photo50;
    public final String serviceInfo;
    public final String token;
    public final int ttlSeconds;
    public final String uuid;

    public VkAuthAppCredentials(String token, int ttlSeconds, String uuid, String firstName, String lastName, String phone, String photo50, String photo100, String photo200, String serviceInfo) {
        // These four checks cover the fields that hashCode calls hashCode on directly; the
        // remaining strings are hashed through null guards.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.token = token;
        this.ttlSeconds = ttlSeconds;
        this.uuid = uuid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.photo50 = photo50;
        this.photo100 = photo100;
        this.photo200 = photo200;
        this.serviceInfo = serviceInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkAuthAppCredentials)) {
            return false;
        }
        VkAuthAppCredentials that = (VkAuthAppCredentials) other;
        // Strings compare with null-safe equality and ttlSeconds with ==, and the && chain stops
        // at the first field that differs.
        return Intrinsics.areEqual(this.token, that.token) && this.ttlSeconds == that.ttlSeconds && Intrinsics.areEqual(this.uuid, that.uuid) && Intrinsics.areEqual(this.firstName, that.firstName) && Intrinsics.areEqual(this.lastName, that.lastName) && Intrinsics.areEqual(this.phone, that.phone) && Intrinsics.areEqual(this.photo50, that.photo50) && Intrinsics.areEqual(this.photo100, that.photo100) && Intrinsics.areEqual(this.photo200, that.photo200) && Intrinsics.areEqual(this.serviceInfo, that.serviceInfo);
    }

    @Override
    public int hashCode() {
        // The hash is built as a 31-multiplier fold: each field's hash is added, then the sum is
        // multiplied by 31 before the next field. For example, a token hash of 2 and ttlSeconds of
        // 60 give (2*31+60)*31 = 3782 before the uuid hash is added.
        int result = ((this.token.hashCode() * 31) + Integer.hashCode(this.ttlSeconds)) * 31;
        int uuidHash = this.uuid.hashCode();
        // firstName goes through MessageUtils.hashMix with the running value and the multiplier 31
        // rather than through inline arithmetic.
        int result2 = MessageUtils.hashMix(this.firstName, (result + uuidHash) * 31, 31);
        int lastNameHash = this.lastName.hashCode();
        int result3 = (result2 + lastNameHash) * 31;
        String phone = this.phone;
        // This starts at 0, so a null serviceInfo adds nothing, matching the 0 used for each of
        // the other nullable fields.
        int serviceInfoHash = 0;
        int result4 = (result3 + (phone == null ? 0 : phone.hashCode())) * 31;
        String photo50 = this.photo50;
        int result5 = (result4 + (photo50 == null ? 0 : photo50.hashCode())) * 31;
        String photo100 = this.photo100;
        int result6 = (result5 + (photo100 == null ? 0 : photo100.hashCode())) * 31;
        String photo200 = this.photo200;
        int result7 = (result6 + (photo200 == null ? 0 : photo200.hashCode())) * 31;
        String serviceInfo = this.serviceInfo;
        if (serviceInfo != null) {
            serviceInfoHash = serviceInfo.hashCode();
        }
        // serviceInfo is the last field, so its hash is added without a final multiplication.
        return result7 + serviceInfoHash;
    }

    @Override
    public String toString() {
        String token = this.token;
        int ttlSeconds = this.ttlSeconds;
        String uuid = this.uuid;
        String firstName = this.firstName;
        String lastName = this.lastName;
        String phone = this.phone;
        String photo50 = this.photo50;
        String photo100 = this.photo100;
        String photo200 = this.photo200;
        String serviceInfo = this.serviceInfo;
        // The token is printed in full alongside every other field, and null fields appear as the
        // text "null".
        return "VkAuthAppCredentials(token=" + token + ", ttlSeconds=" + ttlSeconds + ", uuid=" + uuid + ", firstName=" + firstName + ", lastName=" + lastName + ", phone=" + phone + ", photo50=" + photo50 + ", photo100=" + photo100 + ", photo200=" + photo200 + ", serviceInfo=" + serviceInfo + ")";
    }
}
