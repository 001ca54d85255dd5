/*
 * Runs when a cached app entry is removed: it releases the entry's WebView on the UI thread if one
 * exists, then cancels any pending handler message tied to the entry's release token.
 */
package com.vk.superapp.browser.internal.cache

import com.vk.superapp.core.utils.ThreadUtils
import app.browser.cache.AppCache
import app.browser.cache.AppCacheManager

class OnRemoveAction(
    private val listener: AppCacheManager.RemoveListener,
    private val id: Long,
    private val cacheEntry: AppCache,
    private val mCache: AppCacheManager
) : () -> Unit {
    override fun invoke() {
        val webView = cacheEntry.webView
        val jsInterfaceName = cacheEntry.js.name

        if (webView != null) {
            ThreadUtils.runOnUiThread(ReleaseWebViewAction(webView, jsInterfaceName))
        }
        val token: Any? = mCache.releaseTokens.remove(id)
        // Only messages with what 0 and this exact token object are dropped, and the token has
        // already been taken out of the map.
        if (token != null) mCache.handler.removeMessages(0, token)
    }
}
