/*
 * Delayed task that turns off JavaScript in a cached entry's WebView. It acts only if the manager
 * still reports the id unused when the task runs, so an acquire during the delay keeps scripts on.
 */
package app.browser.cache;

import android.webkit.WebSettings;

import kotlin.jvm.internal.Intrinsics;

public final class DisableJsRunnable implements Runnable {
    public final AppCacheManager manager;
    public final long id;
    public final AppCache appCache;

    public DisableJsRunnable(AppCacheManager appCacheManager, long id, AppCache appCache) {
        this.manager = appCacheManager;
        this.id = id;
        this.appCache = appCache;
    }

    @Override
    public final void run() {
        AppCacheManager appCacheManager = this.manager;
        long id = this.id;
        AppCache appCache = this.appCache;
        Intrinsics.checkNotNullParameter(appCacheManager, "this$0");
        Intrinsics.checkNotNullParameter(appCache, "$it");
        if (!appCacheManager.isInUse(id)) {
            // The WebView must be non-null here; release posts this task only through that same
            // WebView.
            WebSettings settings = appCache.webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(false);
            }
        }
    }
}
