/*
 * Parses a storage-keys request from JSON and starts a GetStorageKeys API call. The call's result
 * goes to StorageGetKeysConsumer, together with the request's callback id, and errors go to
 * StorageGetKeysErrorConsumer. Unparseable input is answered with INVALID_PARAMS.
 */
package app.browser.bridge.handlers2;

import app.screen.resolve.ApiRequest;
import api.storage.GetStorageKeys;
import app.superapp.bridge.ServiceLocator;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

public final class StorageKeysHandler extends BaseBridgeHandler {

    @Override
    public void handle(String json) {
        try {
            JSONObject params = new JSONObject(json);
            // app_id is the only required field; missing or non-numeric values throw
            // JSONException. global, offset and count default to false, 0 and 0.
            long appId = params.getLong("app_id");
            boolean global = params.optBoolean("global", false);

            int offset = params.optInt("offset", 0);
            int count = params.optInt("count", 0);

            // The callback id is read from the raw JSON so that the async result can be matched to
            // this call; it is null when no bridge is attached.
            String callbackId = bridge != null ? bridge.parseCallbackId(json) : null;

            CompositeDisposable disposables = getDisposables();
            // Without a view's disposables container, no request is made and no reply is sent.
            if (disposables != null) {
                Objects.requireNonNull(ServiceLocator.getApi().storage);
                disposables.add(ApiRequest.toObservable(new GetStorageKeys(appId, global, offset, count))
                        .subscribe(new StorageGetKeysConsumer(this, callbackId),
                                new StorageGetKeysErrorConsumer(this)));
            }

        } catch (JSONException ignored) {
            if (bridge != null) {
                AppUtilsKt.sendError(bridge, JsApiMethodType.STORAGE_GET_KEYS, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
            }
        }
    }
}
