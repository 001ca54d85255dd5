/*
 * Immutable short profile record whose text fields may all be null, plus an optional nested
 * Payload that pairs an app id with a required UserId. getFullName derives a display name from the
 * two name fields and treats null and blank alike. equals, hashCode and toString cover every field
 * including the payload, so two profiles match only when all seven values match, with
 * Payload.equals deciding for the nested object.
 */
package app.account.anonymous;

import app.util.text.MessageUtils;

import com.vk.dto.common.id.UserId;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProfileShortInfo {
    public final String email;
    public final String firstName;
    public final String lastName;
    public final Payload payload;
    public final String phone;
    public final String photo200;
    public final String userHash;

    /**
     * There are no null checks here: any field, including payload, may be null, and every method
     * below copes with that.
     */
    public ProfileShortInfo(String firstName, String lastName, String phone, String photo200, String email, String userHash, Payload payload) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.photo200 = photo200;
        this.email = email;
        this.userHash = userHash;
        this.payload = payload;
    }

    // "first last" when a last name is set, otherwise the first name, or null when that is blank too.
    public final String getFullName() {
        boolean lastNameBlank;
        String lastName = this.lastName;
        // Blank means empty or whitespace only, so a last name of "  " falls through to the
        // first-name branch.
        if (lastName == null || StringsKt.isBlank(lastName)) {
            lastNameBlank = true;
        } else {
            lastNameBlank = false;
        }
        if (!lastNameBlank) {
            return MessageUtils.concatThree(this.firstName, " ", this.lastName);
        }
        String firstName = this.firstName;
        // Example: firstName "Ann" with lastName null returns "Ann"; if both are blank or null the
        // result is null.
        return firstName == null || StringsKt.isBlank(firstName) ? null : this.firstName;
    }

    @Override
    public String toString() {
        String firstName = this.firstName;
        String lastName = this.lastName;
        String phone = this.phone;
        String photo200 = this.photo200;
        String email = this.email;
        String userHash = this.userHash;
        // Fields are written in constructor order, with payload last through Payload.toString; a
        // null payload is appended by StringBuilder as the text null.
        StringBuilder builder = MessageUtils.newBuilderFive("ProfileShortInfo(firstName=", firstName, ", lastName=", lastName, ", phone=");
        MessageUtils.appendFourVoid(builder, phone, ", photo200=", photo200, ", email=");
        MessageUtils.appendFourVoid(builder, email, ", userHash=", userHash, ", payload=");
        return builder.append(this.payload).append(")").toString();
    }

    @Override
    public int hashCode() {
        String firstName = this.firstName;
        int payloadHash = 0;
        // This is a 31-multiplier chain over the fields in constructor order, with each null
        // contributing 0. If only firstName is set with hash h, the result is h*31^6, because six
        // further multiplies follow (with int overflow wrapping).
        int withFirstName = (firstName == null ? 0 : firstName.hashCode()) * 31;
        String lastName = this.lastName;
        int withLastName = (withFirstName + (lastName == null ? 0 : lastName.hashCode())) * 31;
        String phone = this.phone;
        int withPhone = (withLastName + (phone == null ? 0 : phone.hashCode())) * 31;
        String photo200 = this.photo200;
        int withPhoto = (withPhone + (photo200 == null ? 0 : photo200.hashCode())) * 31;
        String email = this.email;
        int withEmail = (withPhoto + (email == null ? 0 : email.hashCode())) * 31;
        String userHash = this.userHash;
        int withUserHash = (withEmail + (userHash == null ? 0 : userHash.hashCode())) * 31;
        Payload payload = this.payload;
        if (payload != null) {
            payloadHash = payload.hashCode();
        }
        return withUserHash + payloadHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileShortInfo)) {
            return false;
        }
        ProfileShortInfo that = (ProfileShortInfo) other;
        // Fields are compared in constructor order and the first mismatch returns false; two nulls
        // count as equal.
        if (!Intrinsics.areEqual(this.firstName, that.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, that.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, that.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo200, that.photo200)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, that.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userHash, that.userHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, that.payload)) {
            return false;
        }
        return true;
    }

    /**
     * Links the profile to an app and a user; appId is a primitive so it is never null, and userId
     * is required.
     */
    public static final class Payload {
        public final int appId;
        public final UserId userId;

        public Payload(int appId, UserId userId) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            this.appId = appId;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "Payload(appId=" + this.appId + ", userId=" + this.userId + ")";
        }

        @Override
        public int hashCode() {
            // appId*31 plus the UserId hash; appId 5 gives 155 plus the id's hash.
            return this.userId.hashCode() + (this.appId * 31);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Payload)) {
                return false;
            }
            Payload that = (Payload) other;
            // The cheap primitive comparison runs before the UserId equals call.
            if (this.appId != that.appId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            }
            return true;
        }
    }
}
