/*
 * Sets up a KeyStoreHolder once under its write lock: loads the AndroidKeyStore, creates an
 * AES/CBC/PKCS7Padding cipher and, if the holder has no master key, creates one and calls
 * masterKeyCallback. Failures are wrapped in EncryptionException and passed to exceptionHandler
 * rather than thrown, and initLatch is counted down either way.
 */
package app.security.keystore;

import com.vk.core.preference.crypto.EncryptionException;

import java.security.KeyStore;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.Cipher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyStoreInitTask implements Runnable {
    public final KeyStoreHolder owner;
    public final Function1 exceptionHandler;
    public final Function0 masterKeyCallback;

    public KeyStoreInitTask(KeyStoreHolder keyStoreHolder,
            Function1 exceptionHandler, Function0 masterKeyCallback) {
        this.owner = keyStoreHolder;
        this.exceptionHandler = exceptionHandler;
        this.masterKeyCallback = masterKeyCallback;
    }

    @Override
    public final void run() {
        ReentrantReadWriteLock rwLock = owner.lock;
        ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();
        // Read holds must be released before the write lock can be taken; they are restored afterwards.
        int readHoldCount = rwLock.getWriteHoldCount() == 0 ? rwLock.getReadHoldCount() : 0;
        // A thread cannot upgrade a read hold to the write lock, so it would block on its own
        // holds. For example, with two read holds and no write hold, both are released here.
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
        writeLock.lock();
        try {
            // Already initialized.
            if (owner.initLatch.getCount() == 0L) {
                return;
            }
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                owner.keyStore = keyStore;
                keyStore.load(null);
                owner.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                if (!owner.hasMasterKey()) {
                    owner.createMasterKey();
                    masterKeyCallback.invoke();
                }
            } catch (Exception e) {
                exceptionHandler.invoke(new EncryptionException("Failed to run init", e));
            } finally {
                // Counting down in finally wakes threads waiting on initLatch even after a
                // failure, and makes later runs return early.
                owner.initLatch.countDown();
            }
        } finally {
            // Retaking the read holds before dropping the write lock downgrades the lock without
            // letting another writer in between.
            for (int i = 0; i < readHoldCount; i++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
    }
}
