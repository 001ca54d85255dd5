/*
 * Turns a failed proxied API call into an error reply to the web page. The throwable, the original
 * request parameters and the request id go to VkAppsErrors.createApiError, and the resulting error
 * object is sent through the bridge as a CALL_API_METHOD error.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.bridge.events.BridgeDispatcher;

import java.util.HashMap;
import io.reactivex.rxjava3.functions.Consumer;

public final class CallApiErrorConsumer implements Consumer {
   public final JsVkBrowserCoreBridge bridge;
   public final HashMap paramsMap;
   /**
    * Passed with paramsMap into createApiError, so the error sent back carries the id of the call
    * that failed.
    */
   public final String requestId;

   public CallApiErrorConsumer(JsVkBrowserCoreBridge bridge, HashMap paramsMap, String requestId) {
      this.bridge = bridge;
      this.paramsMap = paramsMap;
      this.requestId = requestId;
   }

   @Override
   public final void accept(Object value) {
      BridgeDispatcher dispatcher = this.bridge;
      Throwable error = (Throwable) value;
      JsApiMethodType type = JsApiMethodType.CALL_API_METHOD;
      VkAppsErrors errors = VkAppsErrors.INSTANCE;
      dispatcher.sendErrorData(type, errors.createApiError(error, this.paramsMap, this.requestId));
   }
}
