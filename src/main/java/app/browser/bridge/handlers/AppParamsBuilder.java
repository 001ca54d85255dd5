/*
 * Parses optional JSON text and sets app_id in it to the id of the app the bridge currently holds.
 */
package app.browser.bridge.handlers;

import android.text.TextUtils;
import app.browser.view2.MiniAppView;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public class AppParamsBuilder {

    public final JsVkBrowserCoreBridge bridge;

    public AppParamsBuilder(JsVkBrowserCoreBridge bridge) {
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        this.bridge = bridge;
    }

    public final JSONObject withAppId(String text) throws JSONException {
        // Empty or null text gives an empty object; any other text must be valid JSON or
        // JSONException is thrown.
        JSONObject json = TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text);
        MiniAppView.AppState appState = this.bridge.appState;
        // Overwrites any app_id already in the text; with no app state, put with a null value
        // removes the key instead.
        json.put("app_id", appState == null ? null : Long.valueOf(appState.getAppId()));
        return json;
    }
}
