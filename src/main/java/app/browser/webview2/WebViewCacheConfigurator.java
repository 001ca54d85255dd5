/*
 * Applies the shared WebView setup: attachTo turns on third-party cookies, points the app cache at
 * NestedWebViewFactory.cacheDir, and enables file access, DOM storage, JavaScript and media
 * playback without a user gesture. NestedWebViewFactory supplies getWebView and passes the context
 * here.
 */
package app.browser.webview2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vk.superapp.SuperappBrowserCore;

import app.webview.bridge.WebViewProvider;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public abstract class WebViewCacheConfigurator implements WebViewProvider {
    public final Context context;

    static {
        File dataDir = SuperappBrowserCore.INSTANCE.getDataDir();
        new File(dataDir, "/cache/vkapps");
    }

    /**
     * Настройка {@link WebView}
     *
     * @see #attachTo(WebView)
     *
     * @param context контекст
     */
    public WebViewCacheConfigurator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Настроить {@link WebView}
     * @param view созданный {@link WebView}
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void attachTo(WebView view) throws IOException {
        Intrinsics.checkNotNullParameter(view, "view");
        // Cookies are set before the settings check, so a view with null settings still gets
        // cookies and nothing else.
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);
        if (view.getSettings() == null) return;

        // getCanonicalPath can throw IOException, which leaves attachTo before any setting below
        // is applied.
        String path = NestedWebViewFactory.cacheDir.getCanonicalPath();
        if (path != null) {
            view.getSettings().setAppCacheEnabled(true);
            view.getSettings().setAppCachePath(path);
        }

        view.getSettings().setAllowFileAccess(true);
        view.getSettings().setDomStorageEnabled(true);
        // LOAD_DEFAULT makes the WebView follow normal HTTP cache rules.
        view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }
}
