/*
 * Shared error handler for a failed load of silent users info. It writes a fixed error log message
 * and tracks the SILENT_AUTH_INFO_OBTAIN_ERROR funnel event.
 */
package app.auth.fastlogin.listeners;

import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Consumer;

public final class SilentUsersErrorHandler implements Consumer {
        /**
         * A single shared instance is enough because the handler keeps no fields.
         */
        public static final SilentUsersErrorHandler INSTANCE = new SilentUsersErrorHandler();

        @Override
        public final void accept(Object obj) {
            Throwable throwable = (Throwable) obj;
            VKCLogger.e("[FastLoginPresenter] failed to obtain silent users info");
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.SILENT_AUTH_INFO_OBTAIN_ERROR, null);
        }
    }
