/*
 * Answers CREATE_HASH with the computed hash as sign and its timestamp as ts, adding payload only
 * when a salt is present.
 */
package app.browser.bridge.handlers;

import app.superapp.util.AppUtilsKt;
import com.vk.superapp.api.dto.app.AppsSecretHash;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import io.reactivex.rxjava3.functions.Consumer;
import org.json.JSONException;
import org.json.JSONObject;

public final class SecretHashConsumer implements Consumer<AppsSecretHash> {

    public final ClientContactsDelegate owner;

    public SecretHashConsumer(ClientContactsDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(AppsSecretHash it) throws JSONException {
        // A null hash leaves sign out, since JSONObject.put with a null value removes the key.
        JSONObject responseJson = new JSONObject()
                .put("sign", it.hash)
                .put("ts", it.timestamp);
        String salt = it.salt;
        // A null or empty salt leaves payload out entirely rather than sending an empty value.
        if (!(salt == null || salt.length() == 0)) {
            responseJson.put("payload", it.salt);
        }
        AppUtilsKt.sendResponse(owner.bridge, JsApiMethodType.CREATE_HASH, responseJson, null);
    }
}
