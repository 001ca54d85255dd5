/*
 * Handles a location result for GET_GEODATA. A location near zero is treated as unavailable and
 * handed to sendAvailability; otherwise it replies with availability, latitude, longitude and
 * accuracy.
 */
package app.browser.bridge.handlers2;

import android.location.Location;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

public final class LocationConsumer implements Consumer {
    public final GeoCommand owner;

    public LocationConsumer(GeoCommand geoCommand) {
        this.owner = geoCommand;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        GeoCommand command = this.owner;
        Location location = (Location) obj;
        // a fix whose whole-degree coordinates are both zero counts as no location
        if (((int) location.getLatitude()) == 0 && ((int) location.getLongitude()) == 0) {
            command.sendAvailability();
            return;
        }
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = command.bridge;
        // The near-zero branch runs before this check, so it calls sendAvailability even without a
        // bridge. Only the data reply is skipped when the bridge is null.
        if (jsVkBrowserCoreBridge != null) {
            JsApiMethodType jsApiMethodType = JsApiMethodType.GET_GEODATA;
            JSONObject json = new JSONObject();
            // WelleZa callers receive "available" as the number 1; all others receive boolean true.
            if (command.fromWelleZa) {
                json.put("available", 1);
            } else {
                json.put("available", true);
            }
            json.put("lat", location.getLatitude());
            json.put("long", location.getLongitude());
            // Accuracy is boxed as a Float, while lat and long stay doubles.
            json.put("accuracy", Float.valueOf(location.getAccuracy()));
            AppUtilsKt.sendResponse(jsVkBrowserCoreBridge, jsApiMethodType, json, null);
        }
    }
}
