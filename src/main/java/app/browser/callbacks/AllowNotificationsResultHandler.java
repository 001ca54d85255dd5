/*
 * Completes the allow-notifications request. On true it replies under ALLOW_NOTIFICATIONS with
 * result true and shows a "notifications allowed" message; on false it sends a USER_DENIED client
 * error instead. In both cases it then passes the outcome to v.c, and calls o0 when the app's o_3
 * is false.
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

public final class AllowNotificationsResultHandler implements Consumer {
    public final VkBrowserView browserView;

    public AllowNotificationsResultHandler(VkBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        VkBrowserView browserView = this.browserView;
        Boolean isSuccess = (Boolean) obj;
        // Unboxing isSuccess throws NullPointerException if the stream delivers null.
        if (isSuccess) {
            BrowserPresenter presenter = browserView.presenter;
            JsApiMethodType type = JsApiMethodType.ALLOW_NOTIFICATIONS;
            JSONObject object = new JSONObject().put("result", true);
            presenter.sendSuccess(type, object);
            AlertDialogHelper helper = ServiceLocator.getDialogHelper();
            MessageUtils.showStringResource(browserView.context, R.string.vk_apps_mini_notifications_allowed,
                    "context.getString(R.stri\u2026ni_notifications_allowed)", helper);
        } else {
            AppUtilsKt.sendPresenterError(browserView.presenter, JsApiMethodType.ALLOW_NOTIFICATIONS,
                    VkAppsErrors.Client.USER_DENIED, null);
        }
        // The same outcome goes to v.c whichever branch ran above: true after a success, false
        // after a denial.
        boolean allowed = isSuccess;
        browserView.v.c(allowed);
        // o0 runs only when o_3 is false, for allowed and denied outcomes alike.
        if (!browserView.dataProvider.getApp().o_3) {
            browserView.o0();
        }
    }
}
