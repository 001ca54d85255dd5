package com.vk.auth.screendata

import com.vk.core.serialize.Serializer

/**
 * Data of the code check that sign-up opens for the login the user entered: a phone, a login that
 * resolved to a phone, or an e-mail. [sid] is the validation session, replaced when the code is
 * requested again; [phone] is where the code goes (null for an e-mail).
 */
sealed class SignUpValidationScreenData(
    @JvmField var sid: String
) : Serializer.StreamParcelableAdapter() {

    abstract val phone: String?

    /** A phone number entered as the login; [formattedPhone] is how it is shown. */
    class Phone @JvmOverloads constructor(
        override val phone: String,
        @JvmField val formattedPhone: String,
        sid: String,
        @JvmField val isAuth: Boolean = false
    ) : SignUpValidationScreenData(sid) {

        override fun serializeTo(s: Serializer) {
            s.writeString(phone)
            s.writeString(formattedPhone)
            s.writeString(sid)
            s.writeByte(if (isAuth) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Phone> = object : Serializer.Creator<Phone> {
                override fun createFromSerializer(s: Serializer): Phone =
                    Phone(s.readString()!!, s.readString()!!, s.readString()!!, s.readBoolean())

                override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
            }
        }
    }

    /** A login that the server tied to [phone]; the code is sent there. */
    class Login(
        @JvmField val login: String,
        override val phone: String,
        sid: String
    ) : SignUpValidationScreenData(sid) {

        override fun serializeTo(s: Serializer) {
            s.writeString(login)
            s.writeString(phone)
            s.writeString(sid)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Login> = object : Serializer.Creator<Login> {
                override fun createFromSerializer(s: Serializer): Login =
                    Login(s.readString()!!, s.readString()!!, s.readString()!!)

                override fun newArray(size: Int): Array<Login?> = arrayOfNulls(size)
            }
        }
    }

    /** A login that the server took as the e-mail [email]; no phone is involved. */
    class Email(
        @JvmField val login: String,
        @JvmField val email: String,
        sid: String
    ) : SignUpValidationScreenData(sid) {

        override val phone: String?
            get() = null

        override fun serializeTo(s: Serializer) {
            s.writeString(login)
            s.writeString(email)
            s.writeString(sid)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Email> = object : Serializer.Creator<Email> {
                override fun createFromSerializer(s: Serializer): Email =
                    Email(s.readString()!!, s.readString()!!, s.readString()!!)

                override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
            }
        }
    }
}
