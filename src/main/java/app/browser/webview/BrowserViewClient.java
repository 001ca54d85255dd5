package app.browser.webview;

import androidx.webkit.WebViewClientCompat;

import app.browser.webview.stats.StatsCounters;

/**
 * WebView client that also exposes counters through StatsProvider.
 */
public final class BrowserViewClient extends WebViewClientCompat implements StatsProvider {

    @Override
    public StatsCounters getStats() {
        o.j.b.h_2.e(this, "this");
        return null;
    }
}
