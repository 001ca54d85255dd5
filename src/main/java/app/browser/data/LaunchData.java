package app.browser.data;

import com.vk.superapp.api.dto.app.WebApiApplication;

/**
 * What a cached browser entry was opened for. AppData is the launch of a mini app, whose web view
 * is kept for reuse; other launches are plain pages.
 */
public abstract class LaunchData {

    public static final class AppData extends LaunchData {
        public final WebApiApplication app;

        public AppData(WebApiApplication app) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
            this.app = app;
        }
    }
}
