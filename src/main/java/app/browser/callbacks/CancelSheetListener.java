/*
 * Confirm-sheet callback for the subscription box. When the user declines, it first reports a
 * USER_DENIED client error for SHOW_SUBSCRIPTION_BOX through the presenter and then completes the
 * subject, so subscribers see completion only after the error has been sent.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.superapp.util.AppUtilsKt;
import app.browser.scopes.sheets.ConfirmSheetController;

import kotlin.Unit;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class CancelSheetListener implements ConfirmSheetController.ConfirmSheetCallback {
    public final VkBrowserView browserView;
    public final BehaviorSubject<Unit> callback;

    public CancelSheetListener(VkBrowserView view, BehaviorSubject<Unit> callback) {
        this.browserView = view;
        this.callback = callback;
    }

    public void onUserDenied() {
        AppUtilsKt.sendPresenterError(this.browserView.presenter, JsApiMethodType.SHOW_SUBSCRIPTION_BOX, VkAppsErrors.Client.USER_DENIED, null);
        this.callback.onComplete();
    }
}
