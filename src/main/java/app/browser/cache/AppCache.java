/*
 * Holds the state kept for one app across launches: the WebView, its JavaScript interface entry,
 * the last loaded url, the status and navigation bar config, fullscreen chrome settings, an
 * optional recycler and two flags. It is built through a constructor where a bit mask picks which
 * arguments take their defaults. Its equals, hashCode and toString cover all eight fields. Most
 * fields are mutable, so the hash changes when they do. ChromeSettings pairs a fullscreen custom
 * view with its callback and compares both by equality.
 */
package app.browser.cache;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.browser.bridge.callbacks.JavascriptInterfaceEntry;
import app.browser.title.StatusNavBarConfig;

import kotlin.jvm.internal.Intrinsics;

public final class AppCache {
    /**
     * May be null; hashCode then counts it as 0.
     */
    public final WebView webView;
    /**
     * Never null after construction: the constructor checks it, and hashCode calls its hashCode
     * directly.
     */
    public final JavascriptInterfaceEntry js;
    public String lastLoadedUrl;
    public StatusNavBarConfig statusNavBarConfig;
    public ChromeSettings chromeSettings;
    public Recycler recycler;
    public boolean isSwipeToCloseEnabled;
    public boolean isDevConsoleShowed;

    /**
     * Both fields may be null; the no-argument constructor builds the empty pair that AppCache
     * takes as its default.
     */
    public static final class ChromeSettings {
        public final View fullScreenView;
        public final WebChromeClient.CustomViewCallback customViewCallback;

        public ChromeSettings() {
            this(null, null);
        }

        public ChromeSettings(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            this.fullScreenView = view;
            this.customViewCallback = customViewCallback;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChromeSettings)) {
                return false;
            }
            ChromeSettings chromeSettings = (ChromeSettings) obj;
            if (!Intrinsics.areEqual(this.fullScreenView, chromeSettings.fullScreenView) || !Intrinsics.areEqual(this.customViewCallback, chromeSettings.customViewCallback)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            View view = this.fullScreenView;
            int callbackHash = 0;
            // A null view and a null callback give 0*31 + 0 = 0, so the empty default settings
            // always hash to 0.
            int viewHash = (view == null ? 0 : view.hashCode()) * 31;
            WebChromeClient.CustomViewCallback customViewCallback = this.customViewCallback;
            if (customViewCallback != null) {
                callbackHash = customViewCallback.hashCode();
            }
            return viewHash + callbackHash;
        }

        public String toString() {
            return "ChromeSettings(fullScreenView=" + this.fullScreenView + ", customViewCallback=" + this.customViewCallback + ")";
        }
    }

    /**
     * Has no methods; CachedAppRecycler implements it and stores itself in the recycler field when
     * its cache entry has no loaded url.
     */
    public interface Recycler {
    }

    // defaultsMask flags the arguments that take their default values
    public AppCache(WebView webView, JavascriptInterfaceEntry javascriptInterfaceEntry, String lastLoadedUrl, StatusNavBarConfig statusNavBarConfig, ChromeSettings chromeSettings, Recycler recycler, boolean isSwipeToCloseEnabled, boolean isDevConsoleShowed, int defaultsMask) {
        ChromeSettings resolvedChromeSettings;
        // The default for mask 16 is applied before the non-null check, so a null chromeSettings
        // argument passes only when that bit is set.
        if ((defaultsMask & 16) != 0) {
            resolvedChromeSettings = new ChromeSettings(null, null);
        } else {
            resolvedChromeSettings = chromeSettings;
        }
        Intrinsics.checkNotNullParameter(javascriptInterfaceEntry, "js");
        Intrinsics.checkNotNullParameter(resolvedChromeSettings, "chromeSettings");
        // Masks 4, 8 and 32 set the url, bar config and recycler to null, and masks 64 and 128 set
        // both flags to true. For example, mask 72 (64+8) keeps the passed url, nulls the bar
        // config and enables swipe-to-close whatever value was passed.
        int lastLoadedUrlMask = defaultsMask & 4;
        int statusNavBarConfigMask = defaultsMask & 8;
        int recyclerMask = defaultsMask & 32;
        if ((defaultsMask & 64) != 0) {
            isSwipeToCloseEnabled = true;
        }
        if ((defaultsMask & 128) != 0) {
            isDevConsoleShowed = true;
        }
        this.webView = webView;
        this.js = javascriptInterfaceEntry;
        this.lastLoadedUrl = lastLoadedUrlMask != 0 ? null : lastLoadedUrl;
        this.statusNavBarConfig = statusNavBarConfigMask != 0 ? null : statusNavBarConfig;
        this.chromeSettings = resolvedChromeSettings;
        this.recycler = recyclerMask != 0 ? null : recycler;
        this.isSwipeToCloseEnabled = isSwipeToCloseEnabled;
        this.isDevConsoleShowed = isDevConsoleShowed;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppCache)) {
            return false;
        }
        AppCache appCache = (AppCache) obj;
        if (!Intrinsics.areEqual(this.webView, appCache.webView) || !Intrinsics.areEqual(this.js, appCache.js) || !Intrinsics.areEqual(this.lastLoadedUrl, appCache.lastLoadedUrl) || !Intrinsics.areEqual(this.statusNavBarConfig, appCache.statusNavBarConfig) || !Intrinsics.areEqual(this.chromeSettings, appCache.chromeSettings) || !Intrinsics.areEqual(this.recycler, appCache.recycler) || this.isSwipeToCloseEnabled != appCache.isSwipeToCloseEnabled || this.isDevConsoleShowed != appCache.isDevConsoleShowed) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        WebView webView = this.webView;
        int recyclerHash = 0;
        // Folds the fields in declaration order with factor 31: null fields add 0 and booleans add
        // 1 or 0. Because it reads mutable fields, an entry's hash moves whenever its url, config,
        // settings, recycler or flags change.
        int afterJs = (this.js.hashCode() + ((webView == null ? 0 : webView.hashCode()) * 31)) * 31;
        String url = this.lastLoadedUrl;
        int afterUrl = (afterJs + (url == null ? 0 : url.hashCode())) * 31;
        StatusNavBarConfig config = this.statusNavBarConfig;
        int afterChrome = (this.chromeSettings.hashCode() + ((afterUrl + (config == null ? 0 : config.hashCode())) * 31)) * 31;
        Recycler recycler = this.recycler;
        if (recycler != null) {
            recyclerHash = recycler.hashCode();
        }
        int afterRecycler = (afterChrome + recyclerHash) * 31;
        int afterSwipe = (afterRecycler + (this.isSwipeToCloseEnabled ? 1 : 0)) * 31;
        return afterSwipe + (this.isDevConsoleShowed ? 1 : 0);
    }

    public String toString() {
        return "AppCache(webView=" + this.webView + ", js=" + this.js + ", lastLoadedUrl=" + this.lastLoadedUrl
                + ", statusNavBarConfig=" + this.statusNavBarConfig + ", chromeSettings=" + this.chromeSettings
                + ", recycler=" + this.recycler + ", isSwipeToCloseEnabled=" + this.isSwipeToCloseEnabled
                + ", isDevConsoleShowed=" + this.isDevConsoleShowed + ")";
    }
}
