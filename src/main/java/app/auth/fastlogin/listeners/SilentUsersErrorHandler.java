package app.auth.fastlogin.listeners;

import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat$TypeRegistrationItem;
import com.vk.superapp.core.utils.VKCLogger;
import com.vk.superapp.core.utils.VKCLogger$e$1;

import m.c.a.d.Consumer;

/**
 * Shared singleton for failures while loading silent users. It logs a fixed message and tracks
 * SILENT_AUTH_INFO_OBTAIN_ERROR; the state is left as it is.
 */
public final class SilentUsersErrorHandler implements Consumer {
        public static final SilentUsersErrorHandler INSTANCE = new SilentUsersErrorHandler();

        @Override
        public final void accept(Object obj) {
            Throwable throwable = (Throwable) obj;
            VKCLogger$e$1 logAction = new VKCLogger$e$1("[FastLoginPresenter] failed to obtain silent users info");
            if (VKCLogger.enabled) {
                logAction.invoke();
            }
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat$TypeRegistrationItem.EventType.SILENT_AUTH_INFO_OBTAIN_ERROR, null);
        }
    }
