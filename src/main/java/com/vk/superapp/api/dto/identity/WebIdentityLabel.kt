/*
 * Holds an identity label as an id plus a name, built from JSON or read back through the
 * Serializer stream. Equality and hashing treat an id of zero or less as unset: unset labels
 * compare by name, ignoring case under Locale.ROOT, and the rest compare by id.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import org.json.JSONObject
import java.util.Locale

class WebIdentityLabel(
    val labelId: Int,
    val name: String
) : Serializer.StreamParcelableAdapter() {

    /**
     * A missing "id" yields 0, which isUnsetId counts as unset; getString throws if "name" is
     * absent.
     */
    constructor(json: JSONObject) : this(
        labelId = json.optInt("id", 0),
        name = json.getString("name")
    )

    fun isUnsetId() = labelId <= 0

    override fun serializeTo(s: Serializer) {
        s.writeInt(labelId)
        s.writeString(name)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (WebIdentityLabel::class.java != other.javaClass) return false
        other as WebIdentityLabel
        // Unset labels "Home" and "home" are equal, but an unset label never equals one with a
        // positive id, even with the same name.
        if (this.isUnsetId() && other.isUnsetId()) {
            return name.lowercase(Locale.ROOT) == other.name.lowercase(Locale.ROOT)
        }
        return !this.isUnsetId() && !other.isUnsetId() && this.labelId == other.labelId
    }

    override fun hashCode(): Int {
        // Mirrors equals, so equal labels always hash the same.
        if (isUnsetId()) return name.lowercase(Locale.ROOT).hashCode()
        return labelId
    }

    override fun toString(): String {
        val jo = JSONObject()
        // Leaves out "id" when it is unset, so the JSON constructor reads it back as 0.
        if (this.labelId > 0) {
            jo.put("id", this.labelId)
        }
        jo.put("name", this.name)
        return jo.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<WebIdentityLabel> =
            object : Serializer.Creator<WebIdentityLabel> {
                override fun createFromSerializer(s: Serializer): WebIdentityLabel {
                    // Reads the fields in the same order serializeTo writes them.
                    val labelId = s.readInt()
                    val name = s.readString()!!
                    return WebIdentityLabel(labelId, name)
                }

                override fun newArray(size: Int) = arrayOfNulls<WebIdentityLabel>(size)
            }
    }
}
