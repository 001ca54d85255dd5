package com.vk.superapp.browser.internal.bridges.js;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;
import app.superapp.bridge.BrowserOpener;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.SuperappApiConfig;

import com.vk.superapp.browser.ui.VkBrowserActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens the local server's mini app 100 as the app opens a link of its own, and waits for its page. */
final class MiniAppTestPage {
    private MiniAppTestPage() {
    }

    static ActivityController<VkBrowserActivity> open(SignedInApiServer api) throws Exception {
        ServiceLocator.api = new SuperappApiConfig();
        ApiHosts.oauthHost = api.server.baseUrl();
        api.server.addApp(100L, "Quiz", "https://apps.example/quiz");
        new BrowserOpener().openUrl(api.context, Uri.parse("https://vk.com/app100"));
        Intent started = shadowOf((Application) api.context).getNextStartedActivity();
        ActivityController<VkBrowserActivity> controller = Robolectric.buildActivity(VkBrowserActivity.class, started).setup();
        for (int i = 0; i < 500 && controller.get().getPage() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }
}
