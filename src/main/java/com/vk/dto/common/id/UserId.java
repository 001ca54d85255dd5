/*
 * Wraps a single long id so it can be compared and hashed by value, printed as the bare number and
 * carried through a Parcel as that one long.
 */
package com.vk.dto.common.id;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Id of a user (positive) or a community (negative); 0 is no one.
 */
public final class UserId implements Parcelable {
    /**
     * Holds 0, so isValid() is false; JalsaVelInfo's CREATOR falls back to it when no UserId is
     * read from the parcel.
     */
    public static final UserId DEFAULT = new UserId(0L);

    public final long value;

    public UserId(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    /**
     * Only 0 fails, so a negative community id counts as valid.
     */
    public boolean isValid() {
        return value != 0L;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the number alone, so two separate new UserId(5) are equal; null and other types
        // are unequal through instanceof.
        return other instanceof UserId && ((UserId) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this long, and CREATOR reads it back with readLong, so both sides
        // must keep the same single field.
        dest.writeLong(value);
    }

    public static final Creator<UserId> CREATOR = new Creator<UserId>() {
        @Override
        public UserId createFromParcel(Parcel source) {
            return new UserId(source.readLong());
        }

        @Override
        public UserId[] newArray(int size) {
            return new UserId[size];
        }
    };
}
