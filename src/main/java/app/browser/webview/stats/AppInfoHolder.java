package app.browser.webview.stats;

import com.vk.superapp.api.dto.app.WebApiApplication;

public final class AppInfoHolder {
    public final WebApiApplication app;
    /** Whether the app's payments are turned off (its pay form answers ACCESS_DENIED); the API's app carries no such flag, so none is. */
    public boolean isPaymentDisabled;

    public AppInfoHolder(final WebApiApplication app) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
    }
}
