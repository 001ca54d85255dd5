/*
 * Gathers a user's sign-up answers and moves them across Android Parcel boundaries. The answers
 * include names, contact details, birthday, gender, avatar, session id, the fields to request and
 * a stage number, all kept in mutable properties. writeToParcel and createFromParcel must stay in
 * step: they handle the same fields in the same order, and both field lists go through
 * SignUpParcelHelper as a count followed by serialized items. The phone, sessionId and metaInfo
 * properties keep their values in the short-named JvmField fields at the end of the class.
 */
package com.vk.auth.main

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.enterbirthday.SimpleDate
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.superapp.api.VkGender
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import java.io.Serializable
import java.util.Locale

class SignUpDataHolder() : Parcelable {

    var country: Country? = null
    @JvmField
    var firstName: String? = null
    @JvmField
    var lastName: String? = null
    /** The name as one string, kept when the sign-up asks for a single full name. */
    @JvmField
    var fullName: String? = null
    var email: String? = null
    @JvmField
    var avatarUri: Uri? = null
    var nickname: String? = null
    var phone: String?
        get() = b_3
        set(value) { b_3 = value }
    var middleName: String? = null
    var birthday: SimpleDate? = null
    var secondName: String? = null
    var maidenName: String? = null
    var isNameComplete = false
    var incompleteFields: SignUpIncompleteFieldsModel? = null
    var sessionId: String?
        get() = l
        set(value) { l = value }
    var isPhoneVerified = false
    var isLocked = false
    @JvmField
    var gender = VkGender.UNDEFINED

    var requiredFields: List<SignUpField> = SignUpField.DEFAULT_FIELDS

    val extraFields = mutableListOf<SignUpField>()

    /**
     * Builds a new list on each read, with requiredFields first and then extraFields.
     */
    val allFields: List<SignUpField>
        get() = requiredFields + extraFields

    var stage = 8

    // Setting the meta info also resets the initial meta info
    var metaInfo: VkAuthMetaInfo
        get() = u
        set(value) {
            u = value
            initialMetaInfo = value
        }

    var initialMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.DEFAULT

    /**
     * The order of writes here is the wire format; any field added, removed or moved must change
     * createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(country, 0)
        writeString(firstName)
        writeString(lastName)
        writeString(email)
        writeParcelable(avatarUri, 0)
        writeString(nickname)
        writeString(phone)
        writeString(middleName)
        // Gender travels as its enum name, which createFromParcel parses back.
        writeString(gender.name)
        writeParcelable(birthday, 0)
        writeString(secondName)
        writeString(maidenName)
        writeString(fullName)
        parcelHelper.writeSerializableList(this, requiredFields)
        parcelHelper.writeSerializableList(this, extraFields)
        // Booleans are written as 1 or 0 and read back as true only for 1.
        writeInt(if (isNameComplete) 1 else 0)
        writeParcelable(incompleteFields, 0)
        writeString(sessionId)
        writeParcelable(metaInfo, 0)
        writeParcelable(initialMetaInfo, 0)
        writeInt(if (isPhoneVerified) 1 else 0)
        writeInt(stage)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SignUpDataHolder> {

        /**
         * One helper serves every parcel read and write, since it keeps no state.
         */
        private val parcelHelper = SignUpParcelHelper()

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SignUpDataHolder().apply {
                country = parcel.readParcelable(Country::class.java.classLoader)
                firstName = parcel.readString()
                lastName = parcel.readString()
                email = parcel.readString()
                avatarUri = parcel.readParcelable(Uri::class.java.classLoader)
                nickname = parcel.readString()
                phone = parcel.readString()
                middleName = parcel.readString()
                // A null string, or a name that does not match any VkGender after upper-casing
                // with Locale.US, falls back to UNDEFINED instead of throwing.
                gender = parcel.readString()?.let { try { VkGender.valueOf(it.uppercase(Locale.US)) } catch (e: IllegalArgumentException) { null } } ?: VkGender.UNDEFINED
                birthday = parcel.readParcelable(SimpleDate::class.java.classLoader)
                secondName = parcel.readString()
                maidenName = parcel.readString()
                fullName = parcel.readString()
                requiredFields = parcelHelper.readSerializableList(parcel)
                // extraFields is a val, so the parcel's items are appended to its existing list
                // rather than replacing it.
                extraFields.addAll(parcelHelper.readSerializableList(parcel))
                isNameComplete = parcel.readInt() == 1
                incompleteFields = parcel.readParcelable(SignUpIncompleteFieldsModel::class.java.classLoader)
                sessionId = parcel.readString()
                // This assignment also sets initialMetaInfo through the setter, so the next line
                // must come after it to restore the separately stored initial value. Absent values
                // become DEFAULT.
                metaInfo = parcel.readParcelable(VkAuthMetaInfo::class.java.classLoader) ?: VkAuthMetaInfo.DEFAULT
                initialMetaInfo = parcel.readParcelable(VkAuthMetaInfo::class.java.classLoader) ?: VkAuthMetaInfo.DEFAULT
                isPhoneVerified = parcel.readInt() == 1
                stage = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<SignUpDataHolder?> = arrayOfNulls(size)

    }

    class SignUpParcelHelper {

        /**
         * Writes the element count first, so the reader knows how many items follow.
         */
        fun writeSerializableList(parcel: Parcel, list: List<Serializable>) = with(parcel) {
            writeInt(list.size)
            list.forEach {
                writeSerializable(it)
            }
        }

        /**
         * Reads the count, then that many items. For a count of 3, the loop adds an item and
         * decrements to 2, 1 and 0, then stops. A count of 0 or less returns an empty list. Each
         * item is cast to T without a check.
         */
        fun <T : Serializable> readSerializableList(parcel: Parcel): MutableList<T> = with(parcel) {
            var size = readInt()
            val list: MutableList<T> = ArrayList(size)
            if (size > 0) {
                do {
                    list.add(readSerializable() as T)
                } while (--size > 0)
            }
            list
        }

    }


    /** The phone's storage (property phone), under the short name its Java callers use. */
    @JvmField
    var b_3: String? = null

    /** The sid's storage (property sessionId), under the short name its Java callers use. */
    @JvmField
    var l: String? = null

    /** The meta info's storage (property metaInfo), under the short name its Java callers use. */
    @JvmField
    var u: VkAuthMetaInfo = VkAuthMetaInfo.DEFAULT

}
