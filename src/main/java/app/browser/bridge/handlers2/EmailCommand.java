/*
 * Bridge handler for email requests from the web side. handle stores the user id and calls
 * loadEmail at once if the email permission is already held. Otherwise, if the dispatcher accepts
 * the GET_EMAIL call, it shows a rationale dialog, and EmailPermissionListener decides what
 * happens next. loadEmail sends an EmailRequest for the stored userId and passes the outcome to
 * GetEmailSuccessConsumer or GetEmailErrorConsumer.
 */
package app.browser.bridge.handlers2;

import androidx.fragment.app.Fragment;
import app.browser.permissions.AppPermissionsHandler;
import app.browser.webview.stats.AnalyticsTracker;
import app.api.AuthApi;
import app.api.AuthApiImpl;
import app.api.request.user.EmailRequest;
import app.screen.resolve.ApiRequest;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.dialogs.EmailRationaleDialog;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class EmailCommand extends BaseBridgeHandler {
    public final Fragment fragment;
    /**
     * handle sets this and loadEmail reads it later, so the dialog path depends on handle having
     * stored it first.
     */
    public long userId;

    public EmailCommand(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override
    public void handle(String str) {
        boolean hasPermission;
        // A null argument gives user id 0. A non-numeric string makes Long.parseLong throw
        // NumberFormatException out of handle.
        this.userId = str == null ? 0L : Long.parseLong(str);
        // If the fragment has no attached activity, the request is dropped without any response to
        // the bridge.
        if (this.fragment.getActivity() != null) {
            VkUiPermissionsHandler vkUiPermissionsHandler = this.permissionsHandler;
            // A missing permissions handler counts as no permission, which sends the flow to the
            // dialog.
            if (vkUiPermissionsHandler != null) {
                hasPermission = ((AppPermissionsHandler) vkUiPermissionsHandler).hasPermission(VkUiPermissionsHandler.Permissions.EMAIL);
            } else {
                hasPermission = false;
            }
            if (hasPermission) {
                loadEmail();
                return;
            }
            JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
            // A null bridge, or a false result from callDispatcher, skips both the dialog and the
            // show analytics event.
            if (jsVkBrowserCoreBridge != null ? AppUtilsKt.callDispatcher(jsVkBrowserCoreBridge, JsApiMethodType.GET_EMAIL, true) : false) {
                EmailRationaleDialog emailRationaleDialog = EmailRationaleDialog.INSTANCE;
                ServiceLocator.getDialogHelper().show(emailRationaleDialog, new EmailPermissionListener(this));
                AnalyticsTracker analyticsTracker = this.analyticsTracker;
                if (analyticsTracker != null) {
                    analyticsTracker.track("get_email", "show");
                }
            }
        }
    }

    public final void loadEmail() {
        CompositeDisposable disposables = getDisposables();
        if (disposables != null) {
            AuthApi authApi = ServiceLocator.getApi().authApiInstance;
            long userId = this.userId;
            // This only asserts that the auth API instance is non-null; the request itself runs
            // through ApiRequest.execute.
            Objects.requireNonNull((AuthApiImpl) authApi);
            disposables.add(ApiRequest.execute(new EmailRequest(userId)).subscribe(new GetEmailSuccessConsumer(this), new GetEmailErrorConsumer(this), Functions.EMPTY_ACTION));
        }
    }
}
