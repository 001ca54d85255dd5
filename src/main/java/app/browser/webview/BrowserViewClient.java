/*
 * Subclass of WebViewClientCompat that implements StatsProvider, but getStats returns null, so
 * callers must handle having no StatsCounters.
 */
package app.browser.webview;

import androidx.webkit.WebViewClientCompat;

import app.browser.webview.stats.StatsCounters;

public final class BrowserViewClient extends WebViewClientCompat implements StatsProvider {

    @Override
    public StatsCounters getStats() {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "this");
        return null;
    }
}
