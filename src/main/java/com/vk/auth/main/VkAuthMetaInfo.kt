package com.vk.auth.main

import android.os.Parcel
import android.os.Parcelable

/**
 * What is known about how a sign-in started: the account changed on the fast-login screen, if
 * any, and the source of the sign-in. It is passed along the auth flow and kept in the sign-up
 * data, hence Parcelable.
 */
data class VkAuthMetaInfo(
    @JvmField val modifiedUser: VkFastLoginModifiedUser?,
    @JvmField val authSource: JalsaVelSource?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(modifiedUser, 0)
        // The source goes by name, and a null source reads back as null.
        parcel.writeString(authSource?.name)
    }

    override fun describeContents() = 0

    companion object {
        /** No modified account and no source; the token exchange then counts as INTERNAL. */
        @JvmField
        val DEFAULT = VkAuthMetaInfo(null, null)

        @JvmField
        val CREATOR = object : Parcelable.Creator<VkAuthMetaInfo> {
            override fun createFromParcel(parcel: Parcel) = VkAuthMetaInfo(
                parcel.readParcelable(VkFastLoginModifiedUser::class.java.classLoader),
                parcel.readString()?.let { JalsaVelSource.valueOf(it) }
            )

            override fun newArray(size: Int): Array<VkAuthMetaInfo?> = arrayOfNulls(size)
        }
    }
}
