/*
 * Reports an error to the web page as a failed GET_ADS call: accept casts its argument to
 * Throwable and hands it to the bridge's sendFailure.
 */
package app.browser.bridge.callbacks;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AdsErrorCallback implements Consumer {
   public final JsVkBrowserBridge bridge;

   public AdsErrorCallback(JsVkBrowserBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void accept(Object value) {
      BridgeDispatcher dispatcher = this.bridge;
      // The cast throws ClassCastException if anything other than a Throwable is passed in.
      Throwable t = (Throwable) value;
      Intrinsics.checkNotNullParameter(dispatcher, "this$0");
      JsApiMethodType methodType = JsApiMethodType.GET_ADS;
      Intrinsics.checkNotNullExpressionValue(t, "t");
      dispatcher.sendFailure(methodType, t);
   }
}
