/*
 * Supplies a SuperappApiManager on demand; ProviderApiManager defers to a Kotlin function, so the
 * manager is resolved when asked for rather than at construction.
 */
package app.auth.anonymous;

import com.vk.superapp.core.api.SuperappApiManager;

import kotlin.jvm.functions.Function0;

public abstract class ApiManagerProvider {
    public ApiManagerProvider() {}

    public abstract SuperappApiManager getApiManager();

    public static final class ProviderApiManager extends ApiManagerProvider {
        public final Function0<SuperappApiManager> provider;

        @SuppressWarnings("unchecked")
        public ProviderApiManager(Function0<? extends SuperappApiManager> provider) {
            super();
            this.provider = (Function0<SuperappApiManager>) provider;
        }

        @Override
        public SuperappApiManager getApiManager() {
            // The function runs on every call with no caching, so each call returns whatever it
            // yields at that moment.
            return provider.invoke();
        }
    }
}
