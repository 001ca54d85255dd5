/*
 * Handles the deny button of a request dialog by sending a user-denied error for the
 * show-request-box call to c_3 and closing the dialog. It shares the initialized flag on
 * BrowserInfoHolder with the confirm and dismiss listeners.
 */
package app.alert.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.browser.callbacks.BrowserInfoHolder;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Обработчик отказа в диалоговом окне запроса: сообщает об отказе пользователя и закрывает окно
 */
public final class RequestDenyClickListener implements View.OnClickListener {
    public final AlertDialogHelper.Callback callback;
    public final AlertDialog dialog;

    public RequestDenyClickListener(AlertDialogHelper.Callback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialogHelper.Callback callback = this.callback;
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(callback, "$callback");

        BrowserInfoHolder holder = (BrowserInfoHolder) callback;
        // The flag is set before dismiss because RequestDismissListener sends this same denial on
        // dismissal while the flag is still false.
        holder.initialized = true;

        AppUtilsKt.sendPresenterError(holder.browserView.c_3, JsApiMethodType.SHOW_REQUEST_BOX, VkAppsErrors.Client.USER_DENIED, null);
        dialog.dismiss();
    }
}
