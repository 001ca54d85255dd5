/*
 * Pairs a non-null SSLKeyStore with the pinningEnabled flag, both fixed at construction; a null
 * key store throws at once from the constructor.
 */
package app.ssl.pinning;

import com.vk.sslpinning.network.okhttp.security.SSLKeyStore;

import kotlin.jvm.internal.Intrinsics;

public class PinningConfig {

    public final SSLKeyStore keyStore;
    public final boolean pinningEnabled;

    public PinningConfig(SSLKeyStore keyStore1, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(keyStore1, "networkKeyStore");
        this.keyStore = keyStore1;
        this.pinningEnabled = isEnabled;
    }

}
