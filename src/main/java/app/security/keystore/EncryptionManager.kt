/*
 * Declares the encryption manager's EncryptedData, a pair of data and init-vector byte arrays that
 * is compared and hashed by contents, so distinct arrays holding equal bytes count as equal.
 */
package app.security.keystore

import java.util.Arrays

interface EncryptionManager {

    class EncryptedData(val data: ByteArray, val initVector: ByteArray) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An exact class match is required, so a subclass instance never equals a base one.
            if (javaClass != other?.javaClass) return false

            other as EncryptedData

            if (!data.contentEquals(other.data)) return false
            if (!initVector.contentEquals(other.initVector)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.contentHashCode()
            result = 31 * result + initVector.contentHashCode()
            return result
        }
    }
}
