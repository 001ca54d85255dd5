/*
 * Success subscriber for GET_EMAIL: it turns the signed account response into a JSON reply and
 * sends it to the web app through the command's bridge.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.superapp.util.AppUtilsKt;
import app.account.anonymous.AccountSignedResponse;
import io.reactivex.rxjava3.functions.Consumer;

public final class GetEmailSuccessConsumer implements Consumer {
    public final EmailCommand owner;

    public GetEmailSuccessConsumer(EmailCommand emailCommand) {
        this.owner = emailCommand;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        EmailCommand command = this.owner;
        AccountSignedResponse accountSignedResponse = (AccountSignedResponse) obj;
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = command.bridge;
        // Without a bridge, the response is discarded and nothing reaches the web app.
        if (jsVkBrowserCoreBridge != null) {
            JsApiMethodType jsApiMethodType = JsApiMethodType.GET_EMAIL;
            // The reply shape is {"sign": response.sign, "email": response.data}. The email key
            // carries the response's data field as is.
            JSONObject json = new JSONObject();
            json.put("sign", accountSignedResponse.sign);
            json.put("email", accountSignedResponse.data);
            AppUtilsKt.sendResponse(jsVkBrowserCoreBridge, jsApiMethodType, json, null);
        }
    }
}
