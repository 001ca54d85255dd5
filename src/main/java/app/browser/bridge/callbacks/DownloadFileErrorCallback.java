/*
 * Forwards an error to the web page as a failed DOWNLOAD_FILE call, passing the Throwable itself
 * to the bridge's sendFailure rather than building a JSON body.
 */
package app.browser.bridge.callbacks;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadFileErrorCallback implements Consumer {
   public final JsVkBrowserCoreBridge bridge;

   public DownloadFileErrorCallback(JsVkBrowserCoreBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void accept(Object value) {
      BridgeDispatcher dispatcher = this.bridge;
      Throwable throwable = (Throwable) value;
      // Both checks throw if the bridge or the error is null, so nothing is sent in that case.
      Intrinsics.checkNotNullParameter(dispatcher, "this$0");
      JsApiMethodType jsApiMethod = JsApiMethodType.DOWNLOAD_FILE;
      Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
      dispatcher.sendFailure(jsApiMethod, throwable);
   }
}
