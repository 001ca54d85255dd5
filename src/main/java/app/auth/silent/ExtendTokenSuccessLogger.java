/*
 * Rx completion action that writes a debug line through VKCLogger when sending the extended hash
 * completes; it keeps no state, so the single instance is reused.
 */
package app.auth.silent;

import com.vk.superapp.core.utils.VKCLogger;
import io.reactivex.rxjava3.functions.Action;

public final class ExtendTokenSuccessLogger implements Action {
    public static final ExtendTokenSuccessLogger instance = new ExtendTokenSuccessLogger();

    @Override
    public final void run() {
        AuthGuard provider = AuthGuard.instance;
        VKCLogger.d("[VkExtendTokenManager] sending extended hash completed successfully");
    }
}
