/*
 * Consumer for the boolean outcome of SEND_PAYLOAD, which turns it into a bridge reply.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendPayloadHandler implements Consumer {
    public final VkBrowserView browserView;

    public SendPayloadHandler(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        Boolean sent = (Boolean) obj;
        // true replies {"result": true}, and false sends a failure with no throwable. Because the
        // Boolean is unboxed here, a null value throws before either branch runs.
        if (sent) {
            JSONObject object = new JSONObject();
            object.put("result", true);
            this.browserView.presenter.sendSuccess(JsApiMethodType.SEND_PAYLOAD, object);
        } else {
            this.browserView.presenter.sendFailure(JsApiMethodType.SEND_PAYLOAD, null);
        }
    }
}
