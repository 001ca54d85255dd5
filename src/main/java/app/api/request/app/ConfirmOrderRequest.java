/*
 * Confirms a purchase order through orders.confirmOrder, sending the order id, its confirm hash
 * and the auto-buy choice, and maps the integer response to a ConfirmResult.
 */
package app.api.request.app;

import app.sdk.core.auth.SuperappConfig;
import app.screen.resolve.ApiRequest;

import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.dto.app.AutoBuyStatus;
import com.vk.superapp.api.internal.requests.app.ConfirmResult;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmOrderRequest extends ApiRequest {
    public ConfirmOrderRequest(long appId, int orderId, String confirmHash, AutoBuyStatus status) {
        super("orders.confirmOrder");
        putLong("app_id", appId);
        putInt("order_id", orderId);
        putRawString("confirm_hash", confirmHash);
        putRawString("auto_buy_checked", status.getValue());
        // Reads the installer package from the shared SuperappApiCore config, so that config must
        // be set before this constructor runs.
        SuperappConfig config = SuperappApiCore.config;
        // 1 unless the configured store package is Google Play
        putInt("no_inapp", Intrinsics.areEqual(config.appInfo.installerPackageName, "com.android.vending") ? 0 : 1);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        // Only a response of exactly 1 counts as OK; any other integer, such as 0 or 2, gives
        // FAILURE.
        return r.getInt("response") == 1 ? ConfirmResult.OK : ConfirmResult.FAILURE;
    }
}
