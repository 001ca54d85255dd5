package app.security.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * The Android keystore, the cipher and the master key of the encrypted preferences. KeyStoreInitTask
 * fills keyStore and cipher once, under the write lock, and counts initLatch down when it is done.
 */
public final class KeyStoreHolder {
    /** The master key's alias in the Android keystore (value chosen here). */
    public static final String MASTER_KEY_ALIAS = "vk_encrypted_prefs_master_key";

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final CountDownLatch initLatch = new CountDownLatch(1);
    public KeyStore keyStore;
    public Cipher cipher;

    /** Whether the keystore already holds the master key. */
    public boolean hasMasterKey() throws GeneralSecurityException {
        return keyStore.containsAlias(MASTER_KEY_ALIAS);
    }

    /** Makes the master key in the Android keystore: AES, CBC with PKCS7 padding, as the cipher. */
    public void createMasterKey() throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(MASTER_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        generator.generateKey();
    }
}
