/*
 * Reports any error to the web app as a failure of the SEND_PAYLOAD call, passing the throwable
 * unchanged to the browser presenter's sendFailure.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;

public final class SendPayloadErrorConsumer implements Consumer<Throwable> {
    public final VkBrowserView browserView;

    public SendPayloadErrorConsumer(VkBrowserView vkBrowserView) {
        this.browserView = vkBrowserView;
    }

    @Override
    public final void accept(Throwable throwable) {
        this.browserView.presenter.sendFailure(JsApiMethodType.SEND_PAYLOAD, throwable);
    }
}
