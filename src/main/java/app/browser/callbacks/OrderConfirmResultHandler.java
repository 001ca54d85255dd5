/*
 * Reports the outcome of an order confirmation back to the mini app for SHOW_ORDER_BOX, then shows
 * a result sheet. On OK the browser presenter sends a success payload of {"success": true}. Any
 * other ConfirmResult sends UNKNOWN_ERROR through AppUtilsKt.sendPresenterError for the same
 * method. The presenter message always goes out before the sheet appears.
 */
package app.browser.callbacks;

import com.vk.superapp.api.internal.requests.app.ConfirmResult;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.ui.sheet.VkOrderResultSheetDialog;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.view.BrowserPresenter;
import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmResultHandler implements Consumer {
    public final VkBrowserView browserView;

    @Override
    public final void accept(Object obj) throws JSONException {
        VkBrowserView browserView = this.browserView;
        ConfirmResult result = (ConfirmResult) obj;

        Intrinsics.checkNotNullParameter(browserView, "this$0");

        // Only OK counts as success; every other value, including a null result, takes the error
        // branch and later NEGATIVE mode.
        if (result == ConfirmResult.OK) {
            JSONObject object = new JSONObject().put("success", true);
            Intrinsics.checkNotNullExpressionValue(object, "result");
            browserView.presenter.sendSuccess(JsApiMethodType.SHOW_ORDER_BOX, object);
        } else {
            BrowserPresenter presenter = browserView.presenter;
            JsApiMethodType jsApiMethodType = JsApiMethodType.SHOW_ORDER_BOX;
            AppUtilsKt.sendPresenterError(presenter, jsApiMethodType, VkAppsErrors.Client.UNKNOWN_ERROR, null);
        }

        // The result sheet is shown after either outcome, in POSITIVE mode only after a successful order.
        VkOrderResultSheetDialog orderResultSheetDialog = new VkOrderResultSheetDialog(browserView.context);
        // The sheet is shown over the view of the app container's container view, so that view
        // must exist when the result arrives.
        orderResultSheetDialog.show(browserView.appContainer.getContainerView().getView(), result == ConfirmResult.OK ? VkOrderResultSheetDialog.Mode.POSITIVE : VkOrderResultSheetDialog.Mode.NEGATIVE);
    }

    public OrderConfirmResultHandler(VkBrowserView browserView) {
        this.browserView = browserView;
    }
}
