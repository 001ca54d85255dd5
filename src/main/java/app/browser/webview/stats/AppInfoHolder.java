package app.browser.webview.stats;

import com.vk.superapp.api.dto.app.WebApiApplication;

public final class AppInfoHolder {
    public final WebApiApplication app;

    public AppInfoHolder(final WebApiApplication app) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
    }
}
