/*
 * Error subscriber for joining a group that singles out one API error. A VKApiExecutionException
 * with code 15 is reported to the bridge as INVALID_PARAMS. Every other error, whether another
 * code or another exception type, is forwarded as a generic JOIN_GROUP failure.
 */
package app.browser.bridge.handlers2;

import app.bridge.events.BridgeDispatcher;
import app.superapp.util.AppUtilsKt;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class JoinGroupFailureConsumer implements Consumer {
    public final JoinGroupHandler joinGroupHandler;

    @Override
    public final void accept(Object obj) {
        BaseBridgeHandler baseBridgeHandler = this.joinGroupHandler;
        Intrinsics.checkNotNullParameter(baseBridgeHandler, "this$0");
        if (obj instanceof VKApiExecutionException) {
            // For example, code 15 ends after the INVALID_PARAMS error, while any other code falls
            // through to sendFailure below.
            if (((VKApiExecutionException) obj).getCode() == 15) {
                JsVkBrowserCoreBridge jsVkBrowserCoreBridge = baseBridgeHandler.bridge;
                // Even with a null bridge this branch returns, so a code-15 error never reaches
                // the generic path.
                if (jsVkBrowserCoreBridge != null) {
                    AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
                    return;
                }
                return;
            }
        }
        BridgeDispatcher bridge = baseBridgeHandler.bridge;
        if (bridge != null) {
            JsApiMethodType jsApiMethodType = JsApiMethodType.JOIN_GROUP;
            Intrinsics.checkNotNullExpressionValue(obj, "it");
            bridge.sendFailure(jsApiMethodType, (Throwable) obj);
        }
    }

    public JoinGroupFailureConsumer(JoinGroupHandler joinGroupHandler) {
        this.joinGroupHandler = joinGroupHandler;
    }
}
