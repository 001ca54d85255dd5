package app.auth.network;

import com.vk.sslpinning.network.okhttp.security.SSLKeyStore;
import com.vk.superapp.core.utils.WebLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards key-store errors to WebLogger; the other callback, onLoaded(), does nothing.
 */
public final class SslErrorLogger implements SSLKeyStore.Listener {
    @Override // com.vk.sslpinning.network.okhttp.security.SSLKeyStore.Listener
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "e");
        // A null message is logged as the text "null".
        WebLogger.INSTANCE.error(String.valueOf(error.getMessage()), error);
    }

    @Override // com.vk.sslpinning.network.okhttp.security.SSLKeyStore.Listener
    public void onLoaded() {
    }
}
