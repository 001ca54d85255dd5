package com.vk.auth.enterphone.choosecountry

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of the phone country list: its numeric id, the dialling code without "+" that a phone
 * number starts with, the ISO code and the display name. It is kept in the sign-up data, hence
 * Parcelable.
 */
data class Country(
    @JvmField val id: Int,
    @JvmField val phoneCode: String,
    @JvmField val code: String,
    @JvmField val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(phoneCode)
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel) = Country(
                parcel.readInt(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }

    /** The short names the identity card's country list reads (IdentityCountryAdapter): id, phone code, ISO code, name. */
    val a_4: Int get() = id
    val b: String get() = phoneCode
    val c: String get() = code
    val d: String get() = name
}
