/*
 * Rx error consumer that logs a failed send of the extended hash through VKCLogger.e together with
 * the throwable; the input must be a Throwable or the cast throws.
 */
package app.auth.silent;

import com.vk.superapp.core.utils.VKCLogger;
import io.reactivex.rxjava3.functions.Consumer;

public final class ExtendTokenErrorLogger implements Consumer {
    public static final ExtendTokenErrorLogger instance = new ExtendTokenErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        AuthGuard provider = AuthGuard.instance;
        VKCLogger.e("[VkExtendTokenManager] sending extended hash failed", it);
    }
}
