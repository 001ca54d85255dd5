/*
 * Handles a successful auth restore. It first answers the mini app with {"result": true} under
 * AUTH_RESTORE, then passes the AuthResult to the bridge's handleAuthResult with false as the
 * second argument. Because the response goes out first, the mini app is already answered even if
 * handling the result throws afterwards.
 */
package app.browser.bridge.callbacks;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import app.superapp.util.AppUtilsKt;
import app.util.text.MessageUtils;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AuthRestoreConsumer implements Consumer {
    public final JsVkBrowserCoreBridge bridge;

    public AuthRestoreConsumer(JsVkBrowserCoreBridge jsVkBrowserCoreBridge) {
        this.bridge = jsVkBrowserCoreBridge;
    }

    @Override
    public final void accept(Object value) {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        AuthResult authResult = (AuthResult) value;
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "this$0");
        AppUtilsKt.sendResponse(jsVkBrowserCoreBridge, JsApiMethodType.AUTH_RESTORE, MessageUtils.jsonPutBoolean("result", true, "JSONObject().put(\"result\", true)"), null);
        Intrinsics.checkNotNullExpressionValue(authResult, "it");
        jsVkBrowserCoreBridge.handleAuthResult(authResult, false);
    }
}
