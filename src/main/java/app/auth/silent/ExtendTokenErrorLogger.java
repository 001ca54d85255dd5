package app.auth.silent;

import com.vk.superapp.core.utils.VKCLogger;
import com.vk.superapp.core.utils.VKCLogger$e$3;
import m.c.a.d.f;

/**
 * Logs the failure with its throwable, but only while VKCLogger.enabled is true; the message is
 * built either way.
 */
public final class ExtendTokenErrorLogger implements f {
    public static final ExtendTokenErrorLogger instance = new ExtendTokenErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        AuthGuard provider = AuthGuard.instance;
        VKCLogger$e$3 message = new VKCLogger$e$3("[VkExtendTokenManager] sending extended hash failed", it);
        if (VKCLogger.enabled) {
            message.invoke();
        }
    }
}
