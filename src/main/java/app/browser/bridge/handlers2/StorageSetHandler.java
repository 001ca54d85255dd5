/*
 * Parses a storage write (key, value, app id, optional global flag) and starts a SetStorage API
 * call. The call's Boolean result goes to StorageSetResultConsumer with the request's callback id,
 * and failures go to StorageSetErrorConsumer.
 */
package app.browser.bridge.handlers2;

import app.screen.resolve.ApiRequest;
import api.storage.SetStorage;
import app.superapp.bridge.ServiceLocator;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

public final class StorageSetHandler extends BaseBridgeHandler {
    @Override
    public void handle(String json) {
        try {
            JSONObject params = new JSONObject(json);
            // key, value and app_id are all required. A missing field, or an app_id that is not a
            // number, throws JSONException and produces an INVALID_PARAMS reply.
            String key = params.getString("key");
            String value = params.getString("value");
            long appId = params.getLong("app_id");
            boolean global = params.optBoolean("global", false);

            String callbackId = bridge != null ? bridge.parseCallbackId(json) : null;

            CompositeDisposable disposables = getDisposables();
            // If no view container is available, the write is neither sent nor answered.
            if (disposables != null) {
                Objects.requireNonNull(ServiceLocator.getApi().storage);
                disposables.add(ApiRequest.toObservable(new SetStorage(key, value, appId, global))
                        .subscribe(new StorageSetResultConsumer(this, callbackId),
                                new StorageSetErrorConsumer(this)));
            }
        } catch (JSONException ignored) {

            if (bridge != null) {
                AppUtilsKt.sendError(bridge, JsApiMethodType.STORAGE_SET, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
            }
        }
    }
}
