package host;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;


/**
 * The device's biometrics as the system gives them to an app: whether a fingerprint is enrolled
 * (BiometricManager), the system's prompt (Robolectric's prompt shadow, which also keeps the crypto
 * object that the app hands it, so a fingerprint unlocks it as the system does) and the key store
 * that holds the app's keys ("AndroidKeyStore", which Robolectric lacks: kept in memory here, its
 * keys released without the secure hardware's own check).
 */
@Implements(BiometricPrompt.class)
public class DeviceBiometrics extends ShadowBiometricPrompt {
    private static Session session;

    @RealObject
    private BiometricPrompt prompt;

    private static final class Session {
        final BiometricPrompt prompt;
        final BiometricPrompt.CryptoObject crypto;
        final Executor executor;
        final BiometricPrompt.AuthenticationCallback callback;

        Session(BiometricPrompt prompt, BiometricPrompt.CryptoObject crypto, Executor executor,
                BiometricPrompt.AuthenticationCallback callback) {
            this.prompt = prompt;
            this.crypto = crypto;
            this.executor = executor;
            this.callback = callback;
        }
    }

    @Implementation
    @Override
    protected void authenticate(CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        session = new Session(prompt, null, executor, callback);
        super.authenticate(cancel, executor, callback);
    }

    @Implementation
    @Override
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                                BiometricPrompt.AuthenticationCallback callback) {
        session = new Session(prompt, crypto, executor, callback);
        super.authenticate(crypto, cancel, executor, callback);
    }

    /** The device has a fingerprint enrolled (a strong biometric), or no biometrics at all; its key store is on. */
    public static void enroll(Context context, boolean enrolled) {
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(enrolled);
        installKeyStore();
    }

    /** The title and subtitle of the prompt on screen, or null when none is. */
    public static String shownPrompt() {
        Session s = session;
        return s == null ? null : "\"" + s.prompt.getTitle() + "\" / \"" + s.prompt.getSubtitle() + "\"";
    }

    /**
     * An enrolled finger on the sensor while the prompt is on screen: the system's success, with the
     * crypto object that the app gave the prompt. False when no prompt is shown.
     */
    public static boolean touch() {
        Session s = session;
        if (s == null) {
            return false;
        }
        session = null;
        BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ReflectionHelpers.ClassParameter.from(BiometricPrompt.CryptoObject.class, s.crypto),
                ReflectionHelpers.ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        s.executor.execute(() -> s.callback.onAuthenticationSucceeded(result));
        return true;
    }

    // ------------------------------------------------------------------ the key store

    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    /** Installs the device's key store provider (once per run; a new one replaces the last). */
    public static void installKeyStore() {
        KEYS.clear();
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new KeyStoreProvider());
    }

    static final class KeyStoreProvider extends Provider {
        KeyStoreProvider() {
            super("AndroidKeyStore", "1.0", "the device's key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", AesGenerator.class.getName());
        }
    }

    /** Secret keys by alias, as the app's key store keeps them. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(java.io.OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(java.io.InputStream stream, char[] password) {
        }
    }

    /** An AES key made under the alias of the app's spec (KeyGenParameterSpec) and kept in the store. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            this.random = random;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            alias = ReflectionHelpers.callInstanceMethod(spec, "getKeystoreAlias");
            int size = ReflectionHelpers.<Integer>callInstanceMethod(spec, "getKeySize");
            bits = size > 0 ? size : 256;
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            bits = keySize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            if (alias != null) {
                KEYS.put(alias, key);
            }
            return key;
        }
    }
}
