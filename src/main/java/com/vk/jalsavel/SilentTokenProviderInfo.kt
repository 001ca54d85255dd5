package com.vk.jalsavel

import android.os.Parcel
import android.os.Parcelable

/**
 * The silent token and its uuid as one provider app issued them for an account; extending a
 * partial silent token sends the tokens and uuids of all providers.
 */
data class SilentTokenProviderInfo(
    @JvmField val token: String,
    @JvmField val uuid: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(uuid)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SilentTokenProviderInfo> {
            override fun createFromParcel(parcel: Parcel) =
                SilentTokenProviderInfo(parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<SilentTokenProviderInfo?> = arrayOfNulls(size)
        }
    }
}
