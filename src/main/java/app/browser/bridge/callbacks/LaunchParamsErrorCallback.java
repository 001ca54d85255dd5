/*
 * Reports an error to the web page as a failed GET_LAUNCH_PARAMS call by casting the argument to
 * Throwable and passing it to the bridge's sendFailure.
 */
package app.browser.bridge.callbacks;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchParamsErrorCallback implements Consumer {
   public final JsVkBrowserBridge bridge;

   public LaunchParamsErrorCallback(JsVkBrowserBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void accept(Object value) {
      BridgeDispatcher dispatcher = this.bridge;
      Throwable error = (Throwable) value;
      Intrinsics.checkNotNullParameter(dispatcher, "this$0");
      JsApiMethodType methodType = JsApiMethodType.GET_LAUNCH_PARAMS;
      // A null error fails this check, and nothing reaches the page.
      Intrinsics.checkNotNullExpressionValue(error, "error");
      dispatcher.sendFailure(methodType, error);
   }
}
