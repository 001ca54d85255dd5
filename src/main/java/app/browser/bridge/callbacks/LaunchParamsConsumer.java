/*
 * Forwards launch parameters loaded by a stream to the mini app as the GET_LAUNCH_PARAMS response.
 * The prepared json field of AppLaunchParams is sent unchanged, so any shaping of the payload has
 * to happen where that object is built.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;

import app.launch.model.AppLaunchParams;
import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchParamsConsumer implements Consumer {
    public final JsVkBrowserBridge bridge;

    public LaunchParamsConsumer(JsVkBrowserBridge jsVkBrowserBridge) {
        this.bridge = jsVkBrowserBridge;
    }

    @Override
    public final void accept(Object value) {
        JsVkBrowserBridge jsVkBrowserBridge = this.bridge;
        AppLaunchParams appLaunchParams = (AppLaunchParams) value;
        Intrinsics.checkNotNullParameter(jsVkBrowserBridge, "this$0");
        AppUtilsKt.sendResponse(jsVkBrowserBridge, JsApiMethodType.GET_LAUNCH_PARAMS, appLaunchParams.json, null);
    }
}
