/*
 * Bridge handler for geodata requests from the web side. handle reads its argument: the literal
 * "from_vk_pay" sets fromWelleZa, and any other non-null value is parsed as JSON for the
 * wait_for_result flag. The fromWelleZa path checks the location permission directly, then either
 * calls requestGeo or reports unavailability. The other path checks the device location mode and
 * then prompts through PermissionHelper. sendAvailability shapes its response from fromWelleZa, so
 * handle must set that flag before anything calls it.
 */
package app.browser.bridge.handlers2;

import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.location.LocationFetcher;
import app.location.utils.LocationUtils;
import app.superapp.bridge.ServiceLocator;
import app.superapp.util.AppUtilsKt;
import com.my.mygamesapp.R;
import com.vk.permission.PermissionHelper;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.commands.RequestGeoAction;
import com.vk.superapp.browser.internal.commands.SendGeoAvailabilityCallback;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import androidx.fragment.app.FragmentActivity;

public final class GeoCommand extends BaseBridgeHandler {
    public final String appName;
    /**
     * Each handle call overwrites this, and sendAvailability reads it to choose between a numeric
     * and a boolean available field.
     */
    public boolean fromWelleZa;
    public final Fragment fragment;
    public final long timeout;

    public GeoCommand(Fragment fragment, long timeout, String appName) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.fragment = fragment;
        this.timeout = timeout;
        this.appName = appName;
    }

    @Override
    public void handle(String str) {
        try {
            boolean hasPermission;
            boolean waitForResult;
            // areEqual handles null, so a null argument gives false here and skips JSON parsing on
            // the next check.
            boolean fromWelleZa = Intrinsics.areEqual(str, "from_vk_pay");
            this.fromWelleZa = fromWelleZa;
            if (str == null || fromWelleZa) {
                waitForResult = false;
            } else {
                // A non-JSON string makes the JSONObject constructor throw JSONException, which
                // the outer catch rethrows unchanged. An absent key gives false.
                waitForResult = new JSONObject(str).optBoolean("wait_for_result", false);
            }
            if (fromWelleZa) {
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    // A missing activity counts as no permission, so the caller gets the
                    // unavailable response instead of an error.
                    hasPermission = PermissionHelper.a_4.b(activity, PermissionHelper.b);
                } else {
                    hasPermission = false;
                }
                if (hasPermission) {
                    requestGeo(waitForResult);
                    return;
                } else {
                    sendAvailability();
                    return;
                }
            }
            FragmentActivity activity = this.fragment.getActivity();
            // Outside the fromWelleZa path, a detached fragment produces UNKNOWN_ERROR rather than
            // an availability response.
            if (activity == null) {
                JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
                if (jsVkBrowserCoreBridge != null) {
                    AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.UNKNOWN_ERROR, null, null, null);
                    return;
                }
                return;
            }
            // The provider's return value is discarded; the location mode is read straight from
            // secure settings below.
            ServiceLocator.getLocationProvider();
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(activity, "context");
            LocationUtils locationUtils = LocationUtils.INSTANCE;
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(activity.getContentResolver(), "location_mode");
            } catch (Settings.SettingNotFoundException e) {
                // A missing setting counts as location turned off.
            }
            // Location services off: report geodata as unavailable.
            if (locationMode == 0) {
                sendAvailability();
                return;
            }
            PermissionHelper permissionHelper = PermissionHelper.a_4;
            String[] strArr = PermissionHelper.b;
            // The granted outcome of the prompt goes to RequestGeoAction (with waitForResult), the
            // denied one to SendGeoAvailabilityCallback.
            permissionHelper.d(activity, strArr, PermissionHelper.c, activity.getResources().getString(R.string.vk_apps_location_permission, this.appName), 0, new RequestGeoAction(this, permissionHelper.b(activity, strArr), waitForResult), new SendGeoAvailabilityCallback(this), null);
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only marks this path as ending,
            // and checked exceptions leave handle unwrapped.
            throw rethrow(thrown);
        }
    }

    public final void sendAvailability() {
        try {
            // The two branches differ only in the type of available: {"available":0} when
            // fromWelleZa is set, {"available":false} otherwise.
            if (this.fromWelleZa) {
                JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
                if (jsVkBrowserCoreBridge != null) {
                    JsApiMethodType jsApiMethodType = JsApiMethodType.GET_GEODATA;
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("available", 0);
                    AppUtilsKt.sendResponse(jsVkBrowserCoreBridge, jsApiMethodType, jSONObject, null);
                    return;
                }
                return;
            }
            JsVkBrowserCoreBridge jsVkBrowserCoreBridge2 = this.bridge;
            if (jsVkBrowserCoreBridge2 != null) {
                JsApiMethodType jsApiMethodType2 = JsApiMethodType.GET_GEODATA;
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("available", false);
                AppUtilsKt.sendResponse(jsVkBrowserCoreBridge2, jsApiMethodType2, jSONObject2, null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void requestGeo(boolean waitForResult) {
        FragmentActivity activity = this.fragment.getActivity();
        Observable locationSource;
        // When waitForResult is true, getLocation is called with no timeout argument; otherwise
        // getLocationWithTimeout is called with a limit of 3000.
        if (waitForResult) {
            ServiceLocator.getLocationProvider();
            // This throws if the fragment has detached since handle ran, so requestGeo needs an
            // attached activity.
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullParameter(activity, "context");
            locationSource = LocationFetcher.getLocation(activity);
        } else {
            ServiceLocator.getLocationProvider();
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullParameter(activity, "ctx");
            locationSource = LocationFetcher.getLocationWithTimeout(activity, 3000L);
        }
        CompositeDisposable disposables = getDisposables();
        if (disposables != null) {
            // Location values go to LocationConsumer and errors to LocationErrorConsumer. Without
            // a container there is no subscription and no response.
            disposables.add(locationSource.subscribe(new LocationConsumer(this), new LocationErrorConsumer(this), Functions.EMPTY_ACTION));
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so a checked Throwable passes out of methods that do
        // not declare it.
        throw (T) thrown;
    }
}
