/*
 * Turns a location emitted by an RxJava stream into a flat map of string ad-request parameters. It
 * first replaces the store's empty-location sentinel with null. It then reads the mini app id from
 * the bridge's current app state and the user id from the auth bridge, and copies selected entries
 * from a snapshot of the device-info collector. Fixed format and stream values, the two ids and,
 * only when a real location is known, its coordinates are added last, and the map keeps insertion
 * order.
 */
package app.browser.bridge.callbacks;

import android.content.Context;
import android.location.Location;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import app.browser.view2.MiniAppView;
import app.ads.AdDeviceKeys;
import app.core.location.LocationStore;
import app.device.DeviceInfoCollector;
import app.superapp.bridge.DefaultVkConnectAuthBridge;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdParamsBuilder implements Function {
    public final Context context;
    public final JsVkBrowserBridge bridge;

    public AdParamsBuilder(Context context, JsVkBrowserBridge jsVkBrowserBridge) {
        this.context = context;
        this.bridge = jsVkBrowserBridge;
    }

    @Override
    public final Object apply(Object value) {
        Context context = this.context;
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        Location location = (Location) value;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "this$0");
        LocationStore locationStore = LocationStore.instance;
        // The store reports a missing location as a sentinel value
        if (Intrinsics.areEqual(location, LocationStore.EMPTY_LOCATION)) {
            location = null;
        }
        AdDeviceKeys adDeviceKeys = AdDeviceKeys.INSTANCE;
        MiniAppView.AppState appState = jsVkBrowserCoreBridge.appState;
        // Stays 0 when the bridge has no app state, so content_id is then sent as "0".
        long appId = 0;
        if (appState != null) {
            appId = appState.getAppId();
        }
        UserId id = ((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).getAuth().userId;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "userId");
        Map<String, String> linkedHashMap = new LinkedHashMap();
        DeviceInfoCollector collector = DeviceInfoCollector.instance;
        // collectInfo runs before the snapshot so that the map read below reflects this context.
        collector.collectInfo(context);
        HashMap info;
        // The copy is taken while holding the collector's lock, so later writes to infoMap cannot
        // change the parameters of this request.
        synchronized (collector) {
            info = new HashMap<>();
            info.putAll(collector.infoMap);
        }
        Intrinsics.checkNotNullExpressionValue(info, "collectInfo(context)");
        // Only keys listed in DEVICE_PARAM_NAMES are copied, in that list's order; a key missing
        // from the snapshot, or mapped to null there, is skipped rather than sent empty.
        for (String key : AdDeviceKeys.DEVICE_PARAM_NAMES) {
            String param = (String) info.get(key);
            if (param != null) {
                linkedHashMap.put(key, param);
            }
        }
        linkedHashMap.put("formats", "banner");
        linkedHashMap.put("stream", "1");
        linkedHashMap.put("content_id", String.valueOf(appId));
        linkedHashMap.put("vk_id", id.toString());
        // lat and lon are added together or not at all, so the sentinel location yields neither
        // key.
        if (location != null) {
            linkedHashMap.put("lat", String.valueOf(location.getLatitude()));
            linkedHashMap.put("lon", String.valueOf(location.getLongitude()));
        }
        return linkedHashMap;
    }
}
