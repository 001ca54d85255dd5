package app.browser.cache;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import app.browser.data.LaunchData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Ties a cached entry to the launch data it serves and releases its web view once.
 */
public class CachedAppRecycler implements AppCache.Recycler {
    public final AppCache appCache;
    public final LaunchData data;
    public boolean isRecycled;
    public boolean isReleased;

    public CachedAppRecycler(AppCache appCache, LaunchData launchData) {
        Intrinsics.checkNotNullParameter(appCache, "appCache");
        Intrinsics.checkNotNullParameter(launchData, "data");
        this.appCache = appCache;
        this.data = launchData;
        this.uiState = appCache;
        // Registers itself as the entry's recycler only while no url has been loaded.
        if (!hasLoadedUrl()) {
            appCache.recycler = this;
        }
    }

    /** The page has loaded its url and was not released: it can take events. */
    public boolean isReady() {
        return hasLoadedUrl() && !this.isReleased;
    }

    /**
     * A null or whitespace-only url counts as not loaded.
     */
    public boolean hasLoadedUrl() {
        String url = this.appCache.lastLoadedUrl;
        if (url == null || StringsKt.isBlank(url)) {
            return false;
        }
        return true;
    }

    // App launches keep their web view and only detach it; others destroy it
    public void recycle() {
        // isRecycled makes repeated calls do nothing.
        if (!this.isRecycled) {
            this.isRecycled = true;
            if (!(this.data instanceof LaunchData.AppData)) {
                WebView webView = this.appCache.webView;
                if (webView != null) {
                    webView.destroy();
                    return;
                }
                return;
            }
            View view = this.appCache.webView;
            if (view != null) {
                Intrinsics.checkNotNullParameter(view, "<this>");
                // A view without a parent is already detached; the parent is assumed to be a
                // ViewGroup.
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
        }
    }

    /** The page's UI state (its cache entry, which keeps the page's bar config), under the name the style listener uses. */
    public final AppCache uiState;
}
