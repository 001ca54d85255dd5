package app.auth.silent;

import com.vk.superapp.core.utils.VKCLogger;
import com.vk.superapp.core.utils.VKCLogger$d$1;
import m.c.a.d.a;

/**
 * Logs that sending the extended hash succeeded, but only while VKCLogger.enabled is true.
 */
public final class ExtendTokenSuccessLogger implements a {
    public static final ExtendTokenSuccessLogger instance = new ExtendTokenSuccessLogger();

    @Override
    public final void run() {
        // provider is unused.
        AuthGuard provider = AuthGuard.instance;
        VKCLogger$d$1 message = new VKCLogger$d$1("[VkExtendTokenManager] sending extended hash completed successfully");
        if (VKCLogger.enabled) {
            message.invoke();
        }
    }
}
