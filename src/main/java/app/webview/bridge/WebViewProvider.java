/*
 * Supplies a WebView and attaches to a container WebView; attaching may throw IOException.
 */
package app.webview.bridge;

import android.webkit.WebView;

import java.io.IOException;

public interface WebViewProvider {

    WebView getWebView();

    void attachTo(WebView container) throws IOException;
}
