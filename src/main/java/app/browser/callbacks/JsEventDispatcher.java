/*
 * Consumes MethodCall objects and turns some of them into JS events for the web app. A call passes
 * only if its id matches the current app id and, when it has a method type, its name equals the
 * presenter's stored request id for that type. Passing calls are sent as ARTICLE_CLOSED or
 * PERMISSION_GRANTED events. Any Throwable raised, checked or not, is rethrown unchanged through
 * sneakyThrow.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiEvent;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.ui.VkBrowserView;
import com.vk.superapp.browser.utils.VkUiPermissionGranted;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bridge.requests.ArticleClosedCall;
import app.bridge.requests.BlankMethodCall;
import app.bridge.requests.MethodCall;
import app.bridge.requests.NoOpMethodCall;
import io.reactivex.rxjava3.functions.Consumer;

public final class JsEventDispatcher implements Consumer {
    public final VkBrowserView browserView;

    @Override
    public final void accept(Object obj) {
        try {
            VkBrowserView browserView = this.browserView;
            MethodCall call = (MethodCall) obj;
            // Only calls for this app, and for a bound method only the pending request, are handled
            if (browserView.dataProvider.getAppId() == call.id && (call.type == null
                    || Intrinsics.areEqual(call.getName(), browserView.presenter.getRequestId(call.type)))) {
                JsApiMethodType methodType = call.type;
                if (methodType != null) {
                    // The stored request is cleared before the type-specific branches run, so it
                    // is cleared even when a later branch throws.
                    browserView.presenter.clearRequest(methodType);
                }
                // These call types end in a NullPointerException
                if (call instanceof BlankMethodCall) {
                    BlankMethodCall blankCall = (BlankMethodCall) call;
                    throw null;
                }
                if (call instanceof NoOpMethodCall) {
                    NoOpMethodCall noOpCall = (NoOpMethodCall) call;
                    throw null;
                }
                if (call instanceof ArticleClosedCall) {
                    ArticleClosedCall articleClosedCall = (ArticleClosedCall) call;
                    JSONObject object = new JSONObject();
                    // JSONObject.put with a null value removes the key, so the ARTICLE_CLOSED
                    // event carries an empty object.
                    object.put("payload", null);
                    browserView.presenter.sendEvent(JsApiEvent.ARTICLE_CLOSED, object);
                } else if (call instanceof VkUiPermissionGranted) {
                    List<String> permissions = ((VkUiPermissionGranted) call).permissions;
                    JSONObject object = new JSONObject();
                    // The permission strings are copied into a JSON array under "permissions".
                    object.put("permissions", new JSONArray(permissions));
                    browserView.presenter.sendEvent(JsApiEvent.PERMISSION_GRANTED, object);
                }
            }
        } catch (Throwable thrown) {
            // This lets a checked JSONException from put leave accept, whose signature here
            // declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public JsEventDispatcher(VkBrowserView browserView) {
        this.browserView = browserView;
    }

    /**
     * The cast to T is erased at run time, so the original Throwable is thrown as it is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
