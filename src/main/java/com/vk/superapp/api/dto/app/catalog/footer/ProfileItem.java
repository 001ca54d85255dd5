/*
 * Pairs a user id with a WebImage photo and moves the pair across processes as an Android
 * Parcelable. writeToParcel writes the id and then the photo, and the Parcel constructor reads
 * them back in that same order before the CREATOR returns the result. Both constructors reject a
 * null photo, so every instance holds one, and equality and hashing rely on both fields.
 */
package com.vk.superapp.api.dto.app.catalog.footer;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.superapp.api.dto.app.WebImage;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileItem implements Parcelable {

    public static final Parcelable.Creator<ProfileItem> CREATOR = new Parcelable.Creator<ProfileItem>() {
        @Override
        public ProfileItem createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "parcel");
            return new ProfileItem(source);
        }

        // android.os.Parcelable.Creator
        @Override
        public ProfileItem[] newArray(int size) {
            return new ProfileItem[size];
        }
    };

    public final WebImage photo;

    public final long userId;

    /**
     * The photo is required and the id can be any long, including zero or a negative value.
     */
    public ProfileItem(long userId, WebImage photo) {
        Intrinsics.checkNotNullParameter(photo, "photo");
        this.userId = userId;
        this.photo = photo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(userId);
        // The order here, a long followed by a parcelable, must match the Parcel constructor's
        // reads exactly.
        parcel.writeParcelable(photo, flags);
    }

    public ProfileItem(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        long userId = parcel.readLong();
        Parcelable photo = parcel.readParcelable(WebImage.class.getClassLoader());
        // A parcel whose photo slot is empty fails here with an exception instead of producing an
        // item without a photo.
        Intrinsics.checkNotNull(photo);
        WebImage webImage = (WebImage) photo;
        Intrinsics.checkNotNullParameter(webImage, "photo");
        this.userId = userId;
        this.photo = webImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileItem)) {
            return false;
        }
        ProfileItem profileItem = (ProfileItem) other;
        if (this.userId != profileItem.userId) {
            return false;
        }
        return Intrinsics.areEqual(this.photo, profileItem.photo);
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(userId);
        // The result is 31 times the id's hash plus the photo's hash; for userId 5, Long.hashCode
        // gives 5, so the result is 155 plus the photo's hash.
        return this.photo.hashCode() + (hashCode * 31);
    }

    @Override
    public String toString() {
        return "ProfileItem(userId=" + userId + ", photo=" + photo + ')';
    }
}
