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

/**
 * Handles GET_EMAIL. The email is loaded at once if the EMAIL permission is already held;
 * otherwise a rationale dialog is shown first.
 */
public final class EmailCommand extends BaseBridgeHandler {
    public final Fragment fragment;
    public long userId;

    public EmailCommand(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override
    public void execute(String str) {
        boolean hasPermission;
        // A null argument means user id 0. Any other non-numeric text throws NumberFormatException
        // before anything is sent.
        this.userId = str == null ? 0L : Long.parseLong(str);
        // When this is null the call ends silently, with no result or error sent to the bridge.
        if (this.fragment.z1() != null) {
            VkUiPermissionsHandler vkUiPermissionsHandler = this.permissionsHandler;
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
            // The dialog is shown only if the bridge passes checkApi for GET_EMAIL. Otherwise no
            // reply is sent from here.
            if (jsVkBrowserCoreBridge != null ? AppUtilsKt.checkApi(jsVkBrowserCoreBridge, JsApiMethodType.GET_EMAIL, false, 2, null) : false) {
                EmailRationaleDialog emailRationaleDialog = EmailRationaleDialog.INSTANCE;
                ServiceLocator.getDialogs().show(emailRationaleDialog, new EmailPermissionListener(this));
                AnalyticsTracker analyticsTracker = this.analytics;
                if (analyticsTracker != null) {
                    analyticsTracker.track("get_email", "show");
                }
            }
        }
    }

    /**
     * The result goes to GetEmailSuccessConsumer and the error to GetEmailErrorConsumer. Without
     * disposables the request is never started.
     */
    public final void loadEmail() {
        m.c.a.c.a disposables = getDisposables();
        if (disposables != null) {
            AuthApi authApi = ServiceLocator.getApis().authApi;
            long userId = this.userId;
            Objects.requireNonNull((AuthApiImpl) authApi);
            disposables.b(ApiRequest.execute$default(new EmailRequest(userId), null, 1, null).z(new GetEmailSuccessConsumer(this), new GetEmailErrorConsumer(this), m.c.a.e.b.a.c));
        }
    }
}
