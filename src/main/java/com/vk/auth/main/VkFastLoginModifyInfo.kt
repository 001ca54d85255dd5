package com.vk.auth.main

import android.os.Parcel
import android.os.Parcelable

/**
 * Names to show for a fast-login account in place of the ones of its silent-auth info. Each null
 * name falls back on its own to the silent-auth value.
 */
data class VkFastLoginModifyInfo(
    @JvmField val displayName: String?,
    @JvmField val firstName: String?,
    @JvmField val lastName: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VkFastLoginModifyInfo> {
            override fun createFromParcel(parcel: Parcel) =
                VkFastLoginModifyInfo(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<VkFastLoginModifyInfo?> = arrayOfNulls(size)
        }
    }
}
