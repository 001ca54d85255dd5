/*
 * Reports a failed OPEN_APP request to the page, choosing between an invalid-parameters error and
 * a generic failure by the type of the throwable.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.bridge.events.BridgeDispatcher;
import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

public final class OpenAppErrorConsumer implements Consumer {
   public final JsVkBrowserCoreBridge bridge;

   public OpenAppErrorConsumer(JsVkBrowserCoreBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void accept(Object value) {
      BridgeDispatcher dispatcher = this.bridge;
      Throwable error = (Throwable) value;
      // An IllegalArgumentException is reported as INVALID_PARAMS without its message; any other
      // throwable goes to sendFailure, which receives the throwable itself.
      if (error instanceof IllegalArgumentException) {
         AppUtilsKt.sendError(dispatcher, JsApiMethodType.OPEN_APP, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
      } else {
         JsApiMethodType type = JsApiMethodType.OPEN_APP;
         dispatcher.sendFailure(type, error);
      }
   }
}
