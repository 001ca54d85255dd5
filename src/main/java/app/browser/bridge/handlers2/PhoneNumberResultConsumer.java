/*
 * Turns a signed account response into the GET_PHONE_NUMBER reply: a JSON object holding the
 * signature and the phone data, sent through the handler's bridge.
 */
package app.browser.bridge.handlers2;

import app.account.anonymous.AccountSignedResponse;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import io.reactivex.rxjava3.functions.Consumer;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneNumberResultConsumer implements Consumer<AccountSignedResponse> {
    public final GetPhoneNumberHandler handler;

    public PhoneNumberResultConsumer(GetPhoneNumberHandler getPhoneNumberHandler) {
        this.handler = getPhoneNumberHandler;
    }

    @Override
    public final void accept(AccountSignedResponse t) throws JSONException {
        JsVkBrowserCoreBridge bridge = this.handler.bridge;
        if (bridge != null) {
            JsApiMethodType type = JsApiMethodType.GET_PHONE_NUMBER;
            JSONObject result = new JSONObject();
            // With org.json, putting a null value removes the key, so a null sign or data field is
            // omitted from the reply rather than sent as null.
            result.put("sign", t.sign);
            result.put("phone_number", t.data);
            AppUtilsKt.sendResponse(bridge, type, result, null);
        }
    }
}
