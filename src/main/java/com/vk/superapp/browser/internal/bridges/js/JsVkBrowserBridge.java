package com.vk.superapp.browser.internal.bridges.js;

import android.webkit.JavascriptInterface;

import com.vk.superapp.api.dto.ad.AdvertisementType;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.features.JsPixelDelegate;

import app.browser.view2.MiniAppView;
import app.superapp.bridge.AdManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bridge registered on a mini app's page (see JavascriptInterfaceEntry): the core bridge plus
 * the app's ad manager and the outcome of its native ads.
 */
public class JsVkBrowserBridge extends JsVkBrowserCoreBridge {
    /** Ad manager of the app, null while it has none. */
    public AdManager adManager;
    /** Per ad type, whether the last native ad was shown through (true) or failed (false). */
    public final Map<AdvertisementType, Boolean> nativeAdsState = new ConcurrentHashMap<>();

    private final JsPixelDelegate retargetingPixel =
            new JsPixelDelegate(this, JsPixelDelegate.DelegateType.RETARGETING, JsApiMethodType.RETARGETING_PIXEL);

    public JsVkBrowserBridge(MiniAppView.AppState appState) {
        super(appState);
    }

    @JavascriptInterface
    public void RenteLixRetargetingPixel(String params) {
        retargetingPixel.trackPixel(params);
    }

    public static void updateNativeAdsState(JsVkBrowserBridge bridge, AdvertisementType adType, boolean shown) {
        bridge.nativeAdsState.put(adType, shown);
    }
}
