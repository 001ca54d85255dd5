/*
 * Holds an auth session's id, access token, string credentials and silent-token steps, and writes
 * them to and reads them back from a Serializer stream. serializeTo and
 * CREATOR.createFromSerializer must keep the same field order: session id, access token, the
 * credential count followed by key/value pairs, then the step list. Equality and hashCode cover
 * all four fields.
 */
package com.vk.superapp.api.states

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep
import java.util.Objects

class VkAuthState : Serializer.StreamParcelableAdapter() {

    var sessionId: String? = null
    var accessToken: String? = null
    var credentials = mutableMapOf<String, String>()
    var silentTokenSteps = mutableListOf<VkCheckSilentTokenStep>()

    /**
     * Returns null when the username entry is missing or empty; a missing password still yields
     * credentials, with a null password.
     */
    fun buildCredentials(): VkAuthCredentials? {
        val login = credentials["username"]
        val password = credentials["password"]

        return if (login.isNullOrEmpty()) null else VkAuthCredentials(login, password)
    }

    override fun serializeTo(s: Serializer) {
        s.writeString(sessionId)
        s.writeString(accessToken)
        // The count goes first so the reader knows how many pairs follow; for example, two entries
        // write 2 and then four strings.
        s.writeInt(credentials.size)
        for (entry in credentials.entries) {
            s.writeString(entry.key)
            s.writeString(entry.value)
        }
        s.writeList(silentTokenSteps)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VkAuthState

        if (sessionId != other.sessionId) return false
        if (accessToken != other.accessToken) return false
        if (credentials != other.credentials) return false
        if (silentTokenSteps != other.silentTokenSteps) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(sessionId, accessToken, credentials, silentTokenSteps)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkAuthState> {
            override fun createFromSerializer(s: Serializer): VkAuthState {
                return VkAuthState().apply {
                    sessionId = s.readString()
                    accessToken = s.readString()
                    // Any failure while reading the pairs is rethrown wrapped in
                    // DeserializationError.
                    credentials = try {
                        mutableMapOf<String, String>().apply {
                            repeat(s.readInt()) {
                                val key = s.readString()
                                val value = s.readString()
                                // A pair whose key or value reads as null is consumed but dropped,
                                // so the map can come back smaller than the written count.
                                if (key != null && value != null) put(key, value)
                            }
                        }
                    } catch (e: Throwable) {
                        throw Serializer.DeserializationError(e)
                    }
                    silentTokenSteps = s.readArrayList(VkCheckSilentTokenStep::class.java.classLoader)
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<VkAuthState>(size)
        }
    }
}
