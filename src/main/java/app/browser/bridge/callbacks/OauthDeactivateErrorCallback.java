/*
 * Answers any error with an OAUTH_DEACTIVATE error of type UNKNOWN_ERROR through the bridge's
 * sendError.
 */
package app.browser.bridge.callbacks;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class OauthDeactivateErrorCallback implements Consumer {
   public final JsVkBrowserBridge bridge;

   public OauthDeactivateErrorCallback(JsVkBrowserBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void accept(Object value) {
      BridgeDispatcher dispatcher = this.bridge;
      // The Throwable is cast, but its details are not passed on, so every failure looks the same
      // to the page.
      Throwable it = (Throwable) value;
      Intrinsics.checkNotNullParameter(dispatcher, "this$0");
      dispatcher.sendError(JsApiMethodType.OAUTH_DEACTIVATE, VkAppsErrors.Client.UNKNOWN_ERROR);
   }
}
