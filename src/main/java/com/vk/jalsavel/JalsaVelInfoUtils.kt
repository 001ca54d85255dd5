package com.vk.jalsavel

import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest

/**
 * Helpers of the silent-auth exchange between apps.
 */
object JalsaVelInfoUtils {

    /**
     * Fingerprint of an app's signing certificate: SHA-256 of its bytes, Base64 without line
     * breaks. A client sends the fingerprint of its own certificate and the provider compares it
     * with the one it computes for the calling package, so both sides must use this function.
     */
    @JvmStatic
    fun calculateFingerprint(signature: Signature): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }
}
