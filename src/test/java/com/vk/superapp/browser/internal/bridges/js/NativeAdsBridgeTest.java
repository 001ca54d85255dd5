package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;


import com.my.mygamesapp.DeviceStartedApp;
import app.ads.AdSlotManager;
import app.superapp.bridge.ServiceLocator;

import com.vk.superapp.api.dto.ad.AdvertisementType;
import com.vk.superapp.browser.ui.MiniAppPage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A mini app's page asks the browser for a native ad; the ad network serves none, and the page hears so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class NativeAdsBridgeTest extends MiniAppPageTest {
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
