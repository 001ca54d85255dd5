/*
 * Takes a resolved launch target from a stream and asks the launch service to open that app with
 * its embedded URL and group id, passing the fixed code 107. The outcome goes to an
 * OpenAppCallback built from the same bridge and openFlag; this class only stores that flag and
 * hands it on.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import app.launch.model.ResolvingResult;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ApiRequestConsumer implements Consumer {
    public final JsVkBrowserCoreBridge bridge;
    public final boolean openFlag;

    public ApiRequestConsumer(JsVkBrowserCoreBridge jsVkBrowserCoreBridge, boolean openFlag) {
        this.bridge = jsVkBrowserCoreBridge;
        this.openFlag = openFlag;
    }

    @Override
    public final void accept(Object value) {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        boolean openFlag = this.openFlag;
        ResolvingResult resolvingResult = (ResolvingResult) value;
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "this$0");
        ServiceLocator.getLaunchService().openApp(resolvingResult.app, resolvingResult.embeddedUrl, resolvingResult.groupId, 107, new OpenAppCallback(jsVkBrowserCoreBridge, openFlag));
    }
}
