/*
 * Sends a user-denied error for the show-request-box call when the request dialog closes without
 * an answer, judged by the initialized flag shared on BrowserInfoHolder.
 */
package app.alert.listeners;

import android.content.DialogInterface;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.browser.callbacks.BrowserInfoHolder;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Обработчик события завершения показа диаологового окна
 */
public final class RequestDismissListener implements DialogInterface.OnDismissListener {
    public final AlertDialogHelper.Callback callback;

    public RequestDismissListener(AlertDialogHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AlertDialogHelper.Callback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");

        BrowserInfoHolder holder = (BrowserInfoHolder) callback;
        // Both button listeners set the flag before dismissing, so a button press is not reported
        // a second time here.
        if (!holder.initialized) {
            AppUtilsKt.sendPresenterError(holder.browserView.c_3, JsApiMethodType.SHOW_REQUEST_BOX, VkAppsErrors.Client.USER_DENIED, null);
        }
    }
}
