/*
 * Completes the deny-notifications request. On true it replies under DENY_NOTIFICATIONS with
 * result true and shows a "notifications denied" message; on false it sends a USER_DENIED client
 * error. Afterwards it passes the inverted outcome to v.c.
 */
package app.browser.callbacks;

import com.my.mygamesapp.R;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.view.BrowserPresenter;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.superapp.util.AppUtilsKt;
import app.util.text.MessageUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final class DenyNotificationsResultHandler implements Consumer {
    public final VkBrowserView browserView;

    public DenyNotificationsResultHandler(VkBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        VkBrowserView browserView = this.browserView;
        Boolean isSuccess = (Boolean) obj;
        // Unboxing isSuccess throws NullPointerException if the stream delivers null.
        if (isSuccess) {
            BrowserPresenter presenter = browserView.presenter;
            JsApiMethodType type = JsApiMethodType.DENY_NOTIFICATIONS;
            JSONObject object = new JSONObject().put("result", true);
            presenter.sendSuccess(type, object);
            AlertDialogHelper helper = ServiceLocator.getDialogHelper();
            MessageUtils.showStringResource(browserView.context, R.string.vk_apps_mini_notifications_denied,
                    "context.getString(R.stri\u2026ini_notifications_denied)", helper);
        } else {
            AppUtilsKt.sendPresenterError(browserView.presenter, JsApiMethodType.DENY_NOTIFICATIONS,
                    VkAppsErrors.Client.USER_DENIED, null);
        }
        // The value is inverted relative to AllowNotificationsResultHandler: a successful deny
        // passes false to v.c, and a refused deny passes true.
        boolean allowed = !isSuccess;
        browserView.v.c(allowed);
    }
}
