package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.my.mygamesapp.DeviceStartedApp;
import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;
import app.ads.AdSlotManager;
import app.superapp.bridge.BrowserOpener;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.SuperappApiConfig;

import com.vk.superapp.api.dto.ad.AdvertisementType;
import com.vk.superapp.browser.ui.MiniAppPage;
import com.vk.superapp.browser.ui.VkBrowserActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A mini app's page asks the browser for a native ad; the ad network serves none, and the page hears so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class NativeAdsBridgeTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    private WebView webView;

    @Before
    public void openApp() throws Exception {
        ActivityController<VkBrowserActivity> controller = MiniAppTestPage.open(api);
        webView = controller.get().getPage().webView;
    }

    /** Calls the page's interface method; gives the detail of the event the bridge fires back into the page. */
    private JSONObject js(String method, String json) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(MiniAppPage.JS_INTERFACE_NAME);
        assertNotNull("no interface on the page", bridge);
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        bridge.getClass().getMethod(method, String.class).invoke(bridge, json);
        return MiniAppTestPage.reply(webView, before, method);
    }

    @Test
    public void nativeAdRequestIsAnsweredNoAdThroughTheAdController() throws Exception {
        JSONObject reply = js("RenteLixShowNativeAds", "{\"ad_format\":\"rewarded\",\"request_id\":\"ad1\"}");
        assertEquals("RenteLixShowNativeAdsFailed", reply.getString("type"));
        assertEquals("Connection lost", reply.getJSONObject("data").getJSONObject("error_data").getString("error_reason"));
        assertEquals("ad1", reply.getJSONObject("data").getString("request_id"));
        // Each slot that reported "no ad" to AdListener was passed over for this session before the page was answered.
        AdSlotManager slots = (AdSlotManager) ServiceLocator.getAdsProvider().getAdManager();
        assertFalse(slots.sessionSkippedSlots.isEmpty());
        Object bridge = shadowOf(webView).getJavascriptInterface(MiniAppPage.JS_INTERFACE_NAME);
        assertEquals(Boolean.FALSE, ((JsVkBrowserBridge) bridge).nativeAdsState.get(AdvertisementType.REWARDED));
    }
}
