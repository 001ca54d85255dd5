/*
 * Holds a single bridge reference, set once at construction and never changed.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

public final class BridgeHolder {
   public final JsVkBrowserCoreBridge bridge;

   public BridgeHolder(JsVkBrowserCoreBridge bridge) {
      this.bridge = bridge;
   }
}
