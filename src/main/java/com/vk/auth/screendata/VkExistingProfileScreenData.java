package com.vk.auth.screendata;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;

/**
 * Arguments of the existing-profile screens (key "screen_data"): the phone that turned out to
 * belong to an account, that account's profile and whether signing in needs its password.
 * The short field names are the ones the existing-profile presenter and fragments read.
 */
public final class VkExistingProfileScreenData implements Parcelable {
    /** The phone entered. */
    public final String a;
    /** The profile of the account the phone belongs to. */
    public final VkAuthProfileInfo b;
    /** Whether the password of the account must be entered. */
    public final boolean c;

    public VkExistingProfileScreenData(String phone, VkAuthProfileInfo profile, boolean needsPassword) {
        this.a = phone;
        this.b = profile;
        this.c = needsPassword;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(a);
        parcel.writeParcelable(b, 0);
        parcel.writeInt(c ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VkExistingProfileScreenData> CREATOR = new Parcelable.Creator<VkExistingProfileScreenData>() {
        @Override
        public VkExistingProfileScreenData createFromParcel(Parcel parcel) {
            return new VkExistingProfileScreenData(parcel.readString(),
                    parcel.readParcelable(VkAuthProfileInfo.class.getClassLoader()), parcel.readInt() == 1);
        }

        @Override
        public VkExistingProfileScreenData[] newArray(int size) {
            return new VkExistingProfileScreenData[size];
        }
    };
}
