package com.vk.core.preference.crypto;

/**
 * A failure of the encrypted preferences' crypto (KeyStoreInitTask hands it to its error handler).
 */
public final class EncryptionException extends Exception {
    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
