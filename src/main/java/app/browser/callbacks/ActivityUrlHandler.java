/*
 * Rx consumer that ignores the value it receives. When built with shouldFinish set, it parses the
 * stored url, passes it to the browser opener from the service locator and then finishes the
 * browser activity.
 */
package app.browser.callbacks;

import android.app.Activity;
import android.net.Uri;

import com.vk.superapp.browser.ui.VkBrowserActivity;

import app.superapp.bridge.ServiceLocator;

import io.reactivex.rxjava3.functions.Consumer;

public final class ActivityUrlHandler implements Consumer {
    public final VkBrowserActivity activity;
    public final String url;
    public final boolean shouldFinish;

    public ActivityUrlHandler(boolean shouldFinish, VkBrowserActivity activity, String url) {
        this.shouldFinish = shouldFinish;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        int handled;
        if (this.shouldFinish) {
            Uri uri = null;
            try {
                uri = Uri.parse(this.url);
            } catch (Throwable ignored) {
                // an unparsable url leaves uri null
            }
            if (uri != null) {
                ServiceLocator.getBrowserOpener().openUrl(activity, uri);
            }
            // handled becomes 1 only when finishing was requested and the url parsed. A false flag
            // or a parse failure leaves the activity open.
            if (uri != null) {
                handled = 1;
            } else {
                handled = 0;
            }
        } else {
            handled = 0;
        }
        if (handled != 0) {
            activity.finish();
        }
    }
}
