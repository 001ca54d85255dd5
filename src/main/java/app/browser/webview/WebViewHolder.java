/*
 * Bundles a WebView with its WebViewClient as a value type: equals, hashCode and toString all use
 * both fields. The fields are public and reassignable, so changing one after the holder is stored
 * in a hash-based collection makes later lookups miss it.
 */
package app.browser.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewHolder {

    public WebView webView;
    public WebViewClient client;

    public WebViewHolder(final WebView webView, final WebViewClient client) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, "webView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "client");
        this.webView = webView;
        this.client = client;
    }

    @Override
    public boolean equals(final Object job) {
        if(this == job) {
            return true;
        } else if(!(job instanceof WebViewHolder)) {
            return false;
        } else {
            final WebViewHolder spec = (WebViewHolder) job;
            // Two holders are equal only when both webView and client match under kotlin.jvm.internal.Intrinsics.areEqual.
            return !kotlin.jvm.internal.Intrinsics.areEqual(webView, spec.webView) ? false : kotlin.jvm.internal.Intrinsics.areEqual(client, spec.client);
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 * a + b mix, so equal holders give equal hashes; for example, hashes 2
        // and 3 give 65, and overflow just wraps.
        return 31 * webView.hashCode() + client.hashCode();
    }

    @Override
    public String toString() {
        WebView webView = this.webView;
        WebViewClient client = this.client;
        return "Holder(webView=" + webView + ", client=" + client + ")";
    }

}
