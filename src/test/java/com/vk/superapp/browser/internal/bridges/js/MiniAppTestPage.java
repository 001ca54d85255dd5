/*
 * Opens mini app 100 as the app opens a link of its own, and reads the page's answers, for the
 * bridge tests. open registers the app on the local server and lets BrowserOpener start the
 * browser. It then builds that activity from the recorded intent and polls until its page exists.
 * reply polls the WebView's last evaluated script for the event fired after a given script. Both
 * polls run pending main-looper tasks between 10 ms sleeps.
 */
package com.vk.superapp.browser.internal.bridges.js;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;
import app.superapp.bridge.BrowserOpener;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.SuperappApiConfig;

import com.vk.superapp.browser.ui.VkBrowserActivity;

import org.json.JSONObject;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens the local server's mini app 100 as the app opens a link of its own, and waits for its page. */
final class MiniAppTestPage {
    private MiniAppTestPage() {
    }

    static ActivityController<VkBrowserActivity> open(SignedInApiServer api) throws Exception {
        // A new API config and an OAuth host pointing at the local server are set before the link
        // is opened, so the browser's calls reach that server.
        ServiceLocator.api = new SuperappApiConfig();
        ApiHosts.oauthHost = api.server.baseUrl();
        api.server.addApp(100L, "Quiz", "https://apps.example/quiz");
        new BrowserOpener().openUrl(api.context, Uri.parse("https://vk.com/app100"));
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the application's shadow and the activity is built from it.
        Intent started = shadowOf((Application) api.context).getNextStartedActivity();
        ActivityController<VkBrowserActivity> controller = Robolectric.buildActivity(VkBrowserActivity.class, started).setup();
        // Up to 500 tries of 10 ms each; the page appears only after the main looper has run the
        // activity's pending work.
        for (int i = 0; i < 500 && controller.get().getPage() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    /** The detail of the first RenteLixEvent fired in the page after the script given; what names the call awaited. */
    static JSONObject reply(WebView webView, String before, String what) throws Exception {
        // Each try runs the main looper first, so posted bridge answers get evaluated before the
        // script is read.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            // Any script that differs from the one captured before counts as the reply, even if it
            // came from a later step.
            if (script != null && !script.equals(before)) {
                String prefix = "window.dispatchEvent(new CustomEvent('RenteLixEvent', ";
                Assert.assertTrue(script, script.startsWith(prefix));
                // Cuts the prefix and the trailing three characters "));", which leaves the
                // event's init object, e.g. {"detail":{...}}; its detail is returned.
                return new JSONObject(script.substring(prefix.length(), script.length() - 3)).getJSONObject("detail");
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no reply to " + what);
    }
}
