/*
 * Reports any received error to the web app as an IS_NATIVE_PAYMENT_ENABLED failure through the
 * holder's bridge.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import io.reactivex.rxjava3.functions.Consumer;

public final class PaymentErrorConsumer implements Consumer<Throwable> {

    public final PaymentBridgeHolder owner;

    public PaymentErrorConsumer(PaymentBridgeHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable it) {
        owner.bridge.sendFailure(JsApiMethodType.IS_NATIVE_PAYMENT_ENABLED, it);
    }
}
