package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

/**
 * Bridge side of the page's calls for the client's own data (user info, secret hash, email,
 * phone number): its consumers and actions answer the page through this bridge.
 */
public final class ClientContactsDelegate extends CoreBridgeHolder {

    public ClientContactsDelegate(JsVkBrowserCoreBridge bridge) {
        super(bridge);
    }
}
