package com.vk.auth.oauth

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.vk.jalsavel.JalsaVelInfo

/**
 * What the OAuth host activity needs to run sign-in with an outside service: the service, the
 * silent-auth account it came from (if any), the caller's arguments and the goal. It travels in
 * the activity's "oauthData" intent extra, hence Parcelable.
 */
class VkOAuthRouterInfo(
    val oauthService: VkOAuthService,
    val jalsaVelInfo: JalsaVelInfo?,
    val arguments: Bundle?,
    val goal: VkOAuthGoal
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oauthService.name)
        parcel.writeParcelable(jalsaVelInfo, flags)
        parcel.writeBundle(arguments)
        parcel.writeString(goal.name)
    }

    override fun describeContents() = 0

    companion object {
        /** Reads the fields in the order writeToParcel writes them. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<VkOAuthRouterInfo> {
            override fun createFromParcel(parcel: Parcel) = VkOAuthRouterInfo(
                VkOAuthService.valueOf(parcel.readString()!!),
                parcel.readParcelable(JalsaVelInfo::class.java.classLoader),
                parcel.readBundle(VkOAuthRouterInfo::class.java.classLoader),
                VkOAuthGoal.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<VkOAuthRouterInfo>(size)
        }
    }
}
