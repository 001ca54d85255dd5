package com.vk.auth.main

import android.os.Parcel
import android.os.Parcelable

/**
 * A fast-login account as the user changed it on the choose-account screen. It travels in
 * [VkAuthMetaInfo.modifiedUser] to the app's silent-token exchanger.
 */
data class VkFastLoginModifiedUser(
    @JvmField val modifyInfo: VkFastLoginModifyInfo?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(modifyInfo, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VkFastLoginModifiedUser> {
            override fun createFromParcel(parcel: Parcel) =
                VkFastLoginModifiedUser(parcel.readParcelable(VkFastLoginModifyInfo::class.java.classLoader))

            override fun newArray(size: Int): Array<VkFastLoginModifiedUser?> = arrayOfNulls(size)
        }
    }
}
