/*
 * Builds an alert dialog on the page's context and shows it, then wires Allow and Deny to the
 * callback. A dismiss listener covers every other way the box can close.
 */
package app.alert;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import app.alert.listeners.RequestAllowClickListener;
import app.alert.listeners.RequestDenyClickListener;
import app.alert.listeners.RequestDismissListener;
import app.browser.callbacks.BrowserInfoHolder;
import app.superapp.bridge.AlertDialogHelper;

/**
 * The request box (SHOW_REQUEST_BOX) over the page: the user the app writes to, the app's message,
 * Allow (sends it) and Deny; any other close answers denied.
 */
public final class RequestBoxDialog {
    /**
     * The class is used only through its static method.
     */
    private RequestBoxDialog() {
    }

    public static AlertDialog show(String message, WebUserShortInfo info, WebApiApplication application, AlertDialogHelper.Callback callback) {
        // The callback must also be a BrowserInfoHolder, because its browser view supplies the
        // context; any other callback throws ClassCastException here.
        AlertDialog dialog = new AlertDialog.Builder(((BrowserInfoHolder) callback).browserView.context,
                androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(application.title)
                .setMessage(info.getFullName() + ": " + message)
                .setPositiveButton(R.string.vk_apps_scopes_allow, null)
                .setNegativeButton(R.string.vk_apps_scopes_deny, null)
                .setOnDismissListener(new RequestDismissListener(callback))
                .create();
        // getButton returns the buttons only once the dialog is shown, so the click listeners can
        // only be set after this call.
        dialog.show();
        // A listener set on the button itself replaces the builder's close-on-click behaviour. The
        // listener is given the dialog so that it decides when the dialog closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RequestAllowClickListener(callback, dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new RequestDenyClickListener(callback, dialog));
        return dialog;
    }
}
