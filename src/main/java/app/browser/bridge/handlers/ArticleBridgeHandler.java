package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

/**
 * Bridge side of OPEN_ARTICLE: its consumers answer the page through this bridge once the
 * articles are loaded and shown (ArticlesLoadConsumer, OpenArticleRunnable) or have failed.
 */
public final class ArticleBridgeHandler extends CoreBridgeHolder {

    public ArticleBridgeHandler(JsVkBrowserCoreBridge bridge) {
        super(bridge);
    }
}
