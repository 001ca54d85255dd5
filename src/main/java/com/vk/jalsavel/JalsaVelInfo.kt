package com.vk.jalsavel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId

/**
 * An account that a provider app (or an OAuth service) offers for silent sign-in: the silent
 * token with its uuid and expiry, and the profile shown in the account lists. It crosses the
 * provider's Binder interface, hence Parcelable.
 *
 * @param expireTime when the token expires, in milliseconds since the epoch; -1 when it does not.
 * @param serviceInfo the provider's own description of the account's service.
 * @param extras flags of the provider: "key_service" names an OAuth service to sign in with,
 * "isExchangeUser" marks an account whose token is exchanged rather than used directly.
 * @param weight the provider's order of preference for the account.
 * @param applicationProviderPackage package of the app that returned this account.
 * @param providerInfoItems silent tokens of every provider of the account.
 * @param mailProviderUuid uuid of the Mail provider's silent sign-in for this account, when it has one.
 */
data class JalsaVelInfo @JvmOverloads constructor(
    val userId: UserId,
    @JvmField val uuid: String,
    @JvmField val token: String,
    @JvmField val expireTime: Long,
    @JvmField val firstName: String,
    @JvmField val photo50: String?,
    @JvmField val photo100: String?,
    @JvmField val photo200: String?,
    @JvmField val lastName: String,
    @JvmField val phone: String?,
    @JvmField val serviceInfo: String?,
    @JvmField val extras: Bundle? = null,
    @JvmField val weight: Int = 0,
    @JvmField val userHash: String? = null,
    @JvmField val applicationProviderPackage: String? = null,
    @JvmField val providerInfoItems: List<SilentTokenProviderInfo> = emptyList(),
    @JvmField val mailProviderUuid: String? = null
) : Parcelable {

    /**
     * First and last name; the first name alone when there is no last name.
     */
    @JvmField
    val displayName: String = if (lastName.isBlank()) firstName else "$firstName $lastName"

    /**
     * The largest photo the provider sent, or null without any.
     */
    @JvmField
    val avatarUrl: String? = photo200 ?: photo100 ?: photo50

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userId, 0)
        parcel.writeString(uuid)
        parcel.writeString(token)
        parcel.writeLong(expireTime)
        parcel.writeString(firstName)
        parcel.writeString(photo50)
        parcel.writeString(photo100)
        parcel.writeString(photo200)
        parcel.writeString(lastName)
        parcel.writeString(phone)
        parcel.writeString(serviceInfo)
        parcel.writeBundle(extras)
        parcel.writeInt(weight)
        parcel.writeString(userHash)
        parcel.writeString(applicationProviderPackage)
        parcel.writeTypedList(providerInfoItems)
        parcel.writeString(mailProviderUuid)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<JalsaVelInfo> {
            override fun createFromParcel(parcel: Parcel) = JalsaVelInfo(
                userId = parcel.readParcelable(UserId::class.java.classLoader) ?: UserId.DEFAULT,
                uuid = parcel.readString().orEmpty(),
                token = parcel.readString().orEmpty(),
                expireTime = parcel.readLong(),
                firstName = parcel.readString().orEmpty(),
                photo50 = parcel.readString(),
                photo100 = parcel.readString(),
                photo200 = parcel.readString(),
                lastName = parcel.readString().orEmpty(),
                phone = parcel.readString(),
                serviceInfo = parcel.readString(),
                extras = parcel.readBundle(JalsaVelInfo::class.java.classLoader),
                weight = parcel.readInt(),
                userHash = parcel.readString(),
                applicationProviderPackage = parcel.readString(),
                providerInfoItems = parcel.createTypedArrayList(SilentTokenProviderInfo.CREATOR).orEmpty(),
                mailProviderUuid = parcel.readString()
            )

            override fun newArray(size: Int): Array<JalsaVelInfo?> = arrayOfNulls(size)
        }
    }
}
