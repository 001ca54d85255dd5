package app.superapp.bridge;

import android.content.Context;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.ui.VkBrowserActivity;

import app.launch.model.WebAppEmbeddedUrl;

/**
 * Opens a mini app that a page asked for (ServiceLocator.getLaunchService(); ApiRequestConsumer): the
 * app's link opens in a browser screen of its own (VkBrowserActivity resolves it and shows the app's
 * page), then the callback hears that it is open. Without the app context the screen is inactive; an
 * app without a launch url is invalid.
 */
public final class LaunchService {
    /** groupId and ref (the referrer code) come with the launch but go no further: the browser screen resolves the app from its link alone. */
    public void openApp(WebApiApplication app, WebAppEmbeddedUrl url, long groupId, int ref, AlertDialogHelper.Callback callback) {
        Context context = ServiceLocator.authContext;
        if (context == null) {
            callback.onInactiveScreen();
        } else if (url.viewUrl.isEmpty()) {
            callback.onInvalidParams();
        } else {
            VkBrowserActivity.open(context, "https://vk.com/app" + app.id);
            callback.onSuccess();
        }
    }
}
