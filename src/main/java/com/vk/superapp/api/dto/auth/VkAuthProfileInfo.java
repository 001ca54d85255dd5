/*
 * Holds a user's profile for sign-in screens: first and last name, a two-factor flag, an optional
 * avatar and a phone. The constructor derives fullName from the two names and copies avatar, phone
 * and fullName into the short fields d, e and f. Only the five constructor arguments are
 * parcelled. The CREATOR reads them in writeToParcel's order and passes them back through the
 * constructor, so fullName and the short fields are rebuilt instead of being stored. equals and
 * hashCode use only the five stored inputs, never fullName.
 */
package com.vk.superapp.api.dto.auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VkAuthProfileInfo implements Parcelable {

    /**
     * Reads firstName, lastName, has2FA, avatar and phone in writeToParcel's order; only avatar
     * may be missing without an exception.
     */
    public static final Parcelable.Creator<VkAuthProfileInfo> CREATOR = new Parcelable.Creator<VkAuthProfileInfo>() {

        @Override
        public VkAuthProfileInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            String readString = parcel.readString();
            Intrinsics.checkNotNull(readString);
            Intrinsics.checkNotNullExpressionValue(readString, "source.readString()!!");
            String readString2 = parcel.readString();
            Intrinsics.checkNotNull(readString2);
            Intrinsics.checkNotNullExpressionValue(readString2, "source.readString()!!");
            // The flag comes back as an int, and any nonzero value means true.
            boolean readInt = parcel.readInt() != 0;
            String readString3 = parcel.readString();
            String readString4 = parcel.readString();
            Intrinsics.checkNotNull(readString4);
            Intrinsics.checkNotNullExpressionValue(readString4, "source.readString()!!");
            // Passing the values back through the constructor recomputes fullName, d, e and f, so
            // they never need to be parcelled.
            return new VkAuthProfileInfo(readString, readString2, readInt, readString3, readString4);
        }

        // android.os.Parcelable.Creator
        @Override
        public VkAuthProfileInfo[] newArray(int i) {
            return new VkAuthProfileInfo[i];
        }
    };

    public final String firstName;
    public final String lastName;
    public final String fullName;
    public final boolean has2FA;
    public final String avatar;
    public final String phone;

    public VkAuthProfileInfo(String firstName, String lastName, boolean has2FA, String avatar, String phone) {
        // firstName, lastName and phone are passed with their parameter names to
        // MessageUtils.checkStringPairs before any field is assigned.
        MessageUtils.checkStringPairs(firstName, "firstName", lastName, "lastName", phone, "phone");
        this.firstName = firstName;
        this.lastName = lastName;
        this.has2FA = has2FA;
        this.avatar = avatar;
        this.phone = phone;
        // fullName is firstName, a space and lastName joined by MessageUtils.concatThree; it is
        // set once here and never changes.
        this.fullName = MessageUtils.concatThree(firstName, " ", lastName);
        this.d = avatar;
        this.e = phone;
        // f must be assigned after fullName, or it would copy a field that has not been set yet.
        this.f = this.fullName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        // The flag is stored as an int, 1 for true and 0 for false, so the CREATOR's readInt
        // matches it.
        parcel.writeInt(this.has2FA ? 1 : 0);
        parcel.writeString(this.avatar);
        parcel.writeString(this.phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VkAuthProfileInfo)) {
            return false;
        }
        VkAuthProfileInfo vkAuthProfileInfo = (VkAuthProfileInfo) obj;
        if (!Intrinsics.areEqual(this.firstName, vkAuthProfileInfo.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, vkAuthProfileInfo.lastName)) {
            return false;
        }
        if (this.has2FA != vkAuthProfileInfo.has2FA) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, vkAuthProfileInfo.avatar)) {
            return false;
        }
        return Intrinsics.areEqual(this.phone, vkAuthProfileInfo.phone);
    }

    @Override
    public int hashCode() {
        // Starts from 31 times firstName's hash and folds in lastName through
        // MessageUtils.hashMix; has2FA, avatar (0 when null) and phone are then added, each step
        // multiplied by 31.
        int hashMixed = MessageUtils.hashMix(this.lastName, this.firstName.hashCode() * 31, 31);
        int i = (this.has2FA ? 1 : 0);
        int i2 = (hashMixed + i) * 31;
        String str = this.avatar;
        int hashCode = (i2 + (str == null ? 0 : str.hashCode())) * 31;
        return hashCode + this.phone.hashCode();
    }

    @Override
    public String toString() {
        String str = this.firstName;
        String str2 = this.lastName;
        boolean z = this.has2FA;
        String str3 = this.avatar;
        String str4 = this.phone;
        // The printed form lists the five stored fields in order and leaves out fullName and the
        // short aliases.
        StringBuilder newBuilderFive = MessageUtils.newBuilderFive("VkAuthProfileInfo(firstName=", str, ", lastName=", str2, ", has2FA=");
        newBuilderFive.append(z);
        newBuilderFive.append(", avatar=");
        newBuilderFive.append(str3);
        newBuilderFive.append(", phone=");
        return MessageUtils.appendTwo(newBuilderFive, str4, ")");
    }

    /** The avatar URL (avatar), under the short name the existing-profile screen reads. */
    public final String d;
    /** The masked phone (phone), under the short name the existing-profile screen reads. */
    public final String e;
    /** The full name (fullName), under the short name the existing-profile screen reads. */
    public final String f;
}
