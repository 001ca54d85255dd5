package app.auth.silent;

import app.api.core.KeyValueStorage;
import app.api.core.session.JalsaVelSession;
import com.vk.auth.VkEncryptedKeyValueStorage;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.main.VkClientAuthLibConfig;
import com.vk.core.preference.crypto.SafeEncryptedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the stored session and hands it to the processor.
 */
public final class TokenStorageRunnable implements Runnable {
    public final Function1 tokenProcessor;

    public TokenStorageRunnable(Function1 processor) {
        this.tokenProcessor = processor;
    }

    @Override
    public final void run() {
        Function1 processor = this.tokenProcessor;
        Intrinsics.checkNotNullParameter(processor, "$accessTokenProcessor");
        VkClientAuthLibConfig vkClientAuthLibConfig = VkClientAuthLib.config;
        // The auth library must be configured before this runs, or it fails here.
        if (vkClientAuthLibConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        KeyValueStorage keyValueStorage = vkClientAuthLibConfig.apiConfig.keyValueStorage;
        VkEncryptedKeyValueStorage encryptedStorage;
        // Only encrypted storage needs preparing. Any other storage is read as is.
        if (keyValueStorage instanceof VkEncryptedKeyValueStorage) {
            encryptedStorage = (VkEncryptedKeyValueStorage)keyValueStorage;
        } else {
            encryptedStorage = null;
        }
        if (encryptedStorage != null) {
            SafeEncryptedPreferences safeEncryptedPreferences = encryptedStorage.encryptedPreferences;
            // Prepared and loaded before the session is read below from the same storage.
            safeEncryptedPreferences.prepare();
            safeEncryptedPreferences.load();
        }

        JalsaVelSession sessionInstance = JalsaVelSession.INSTANCE;
        VkClientAuthLibConfig vkClientAuthLibConfig2 = VkClientAuthLib.config;
        if (vkClientAuthLibConfig2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        JalsaVelSession session = JalsaVelSession.fromStorage(vkClientAuthLibConfig2.apiConfig.keyValueStorage);
        // The processor is not called when no session is stored.
        if (session != null) {
            processor.invoke(session);
        }
    }
}
