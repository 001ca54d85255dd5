/*
 * Sends the first element of a user info reply's response array to the web app as the
 * GET_USER_INFO result.
 */
package app.browser.bridge.handlers;

import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoConsumer implements Consumer<JSONObject> {

    public final ClientContactsDelegate owner;

    public UserInfoConsumer(ClientContactsDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(JSONObject it) throws JSONException {
        JSONArray array = it.optJSONArray("response");
        // A missing response array gives null, which the check below rejects; an empty array makes
        // get(0) throw JSONException, and a non-object first element fails the cast.
        JSONObject user = (JSONObject) (array == null ? null : array.get(0));
        Intrinsics.checkNotNull(user);
        AppUtilsKt.sendResponse(owner.bridge, JsApiMethodType.GET_USER_INFO, user, null);
    }
}
