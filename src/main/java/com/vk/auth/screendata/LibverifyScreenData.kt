/*
 * Screen arguments for libverify-based phone verification, in two sealed variants: Auth for login
 * and SignUp for registration. Each variant derives its CheckPresenterInfo from its own fields and
 * writes itself to a Serializer. Its companion CREATOR reads the fields back in exactly the
 * written order, so serializeTo and createFromSerializer must change together. CheckPresenterInfo
 * is never written, because it is rebuilt from authState or from the validation data when the
 * object is read. Equality and hashing are defined per variant, and each hash mixes in a fixed tag
 * string.
 */
package com.vk.auth.screendata

import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.states.VkAuthState
import java.util.Objects

/** Information for screens based on libverify */
sealed class LibverifyScreenData constructor(
        /** Номер телефона */
        @JvmField
        val phone: String,
        @JvmField
        val sid: String,
        val otherSid: String?,
        @JvmField
        val checkPresenterInfo: CheckPresenterInfo
) : Serializer.StreamParcelableAdapter() {

    /**
     * Writes the shared prefix phone, sid, otherSid; otherSid may be null, and the readers accept
     * null only in that third string.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(phone)
        s.writeString(sid)
        s.writeString(otherSid)
    }

    class Auth constructor(
            phone: String,
            sid: String,
            otherSid: String?,
            val authState: VkAuthState,
            /** Phone mask */
            @JvmField
            val phoneMask: String
    ) : LibverifyScreenData(
            phone = phone,
            sid = sid,
            otherSid = otherSid,
            checkPresenterInfo = CheckPresenterInfo.Auth(authState)
    ) {

        /**
         * The order is phone, sid, otherSid from the base, then authState and phoneMask, matching
         * the five reads in CREATOR.
         */
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            s.writeParcelable(this.authState)
            s.writeString(this.phoneMask)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Auth
            return other.phone == phone && other.sid == sid && other.otherSid == otherSid && other.authState == authState && other.phoneMask == phoneMask
        }

        override fun hashCode(): Int {
            // The literal "auth" is hashed with the fields, so an Auth and a SignUp with equal
            // phone, sid and otherSid give different inputs to the hash.
            return Objects.hash("auth", phone, sid, otherSid, authState, phoneMask)
        }

        companion object {

            @JvmField
            val CREATOR: Serializer.Creator<Auth> = object : Serializer.Creator<Auth> {
                override fun createFromSerializer(s: Serializer): Auth {
                    // Reads phone, sid, nullable otherSid, authState and phoneMask; the !! makes a
                    // null in any non-null slot throw a NullPointerException.
                    return Auth(
                            s.readString()!!,
                            s.readString()!!,
                            s.readString(),
                            s.readParcelable<VkAuthState>(VkAuthState::class.java.classLoader)!!,
                            s.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Auth?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class SignUp constructor(
            /** Phone validation screen data */
            val phoneSignUpValidationData: SignUpValidationScreenData.Phone,
            sid: String,
            otherSid: String?
    ) : LibverifyScreenData(
            phone = phoneSignUpValidationData.phone,
            sid = sid,
            otherSid = otherSid,
            checkPresenterInfo = CheckPresenterInfo.SignUp(phoneSignUpValidationData)
    ) {
        // The phone is not written separately: it is restored from the validation data
        override fun serializeTo(s: Serializer) {
            // Does not call super: the order here is validation data, sid, otherSid, and the
            // SignUp CREATOR reads them back in that order.
            s.writeParcelable(phoneSignUpValidationData)
            s.writeString(sid)
            s.writeString(otherSid)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SignUp
            // Compares only phone, sid and otherSid; the rest of phoneSignUpValidationData takes
            // no part, and hashCode uses the same fields.
            return other.phone == phone && other.sid == sid && other.otherSid == otherSid
        }

        override fun hashCode(): Int {
            return Objects.hash("signup", phone, sid, otherSid)
        }

        companion object {

            @JvmField
            val CREATOR: Serializer.Creator<SignUp> = object : Serializer.Creator<SignUp> {
                override fun createFromSerializer(s: Serializer): SignUp {
                    return SignUp(
                            phoneSignUpValidationData = s.readParcelable<SignUpValidationScreenData.Phone>(SignUpValidationScreenData.Phone::class.java.classLoader)!!,
                            sid = s.readString()!!,
                            otherSid = s.readString()
                    )
                }

                override fun newArray(size: Int): Array<SignUp?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
