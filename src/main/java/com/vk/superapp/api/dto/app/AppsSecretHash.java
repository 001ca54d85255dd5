/*
 * Parcelable holder of a secret hash, its timestamp and an optional salt. writeToParcel and the
 * Parcel constructor must use the same field order: hash, timestamp, then salt.
 */
package com.vk.superapp.api.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AppsSecretHash implements Parcelable {
    /**
     * The creator rebuilds each instance through the Parcel constructor below.
     */
    public static final Creator<AppsSecretHash> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            return new AppsSecretHash(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new AppsSecretHash[i];
        }
    };
    public final String hash;
    public final String salt;
    public final long timestamp;

    /**
     * 0 means no file descriptors are stored in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The arguments come in the order hash, timestamp, salt, not the order the fields are
     * declared. Only hash is required to be non-null.
     */
    public AppsSecretHash(String str, long j, String str2) {
        Intrinsics.checkNotNullParameter(str, "hash");
        this.hash = str;
        this.timestamp = j;
        this.salt = str2;
    }

    /**
     * The write order must match the reads in the Parcel constructor, or values land in the wrong
     * fields.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.hash);
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.salt);
    }

    public AppsSecretHash(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        // A null hash read from the parcel throws here, while a null salt is accepted.
        Intrinsics.checkNotNull(readString);
        Intrinsics.checkNotNullExpressionValue(readString, "parcel.readString()!!");
        long readLong = parcel.readLong();
        String readSalt = parcel.readString();
        Intrinsics.checkNotNullParameter(readString, "hash");
        this.hash = readString;
        this.timestamp = readLong;
        this.salt = readSalt;
    }
}
