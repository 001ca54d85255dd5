/*
 * Tears down a WebView: it detaches the named JavaScript interface, clears the cache including
 * disk files, swaps in a default client, drops the chrome client and destroys the view.
 */
package com.vk.superapp.browser.internal.cache

import android.webkit.WebView
import android.webkit.WebViewClient

class ReleaseWebViewAction(
    private val webView: WebView,
    private val jsInterfaceName: String
) : () -> Unit {
    override fun invoke() {
        webView.removeJavascriptInterface(jsInterfaceName)
        webView.clearCache(true)
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = null
        webView.destroy()
    }
}
