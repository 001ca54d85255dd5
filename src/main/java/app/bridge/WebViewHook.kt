package app.bridge

import android.webkit.WebView

/**
 * A hook the host may apply to a mini app's web view: when it is enabled, setupWebView is given
 * the view to configure.
 */
interface WebViewHook {
    fun isEnabled(): Boolean

    fun setupWebView(view: WebView)
}
