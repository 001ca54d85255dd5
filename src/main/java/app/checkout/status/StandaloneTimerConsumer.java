/*
 * A timer consumer that closes the checkout through the presenter's router when the delay fires.
 * The tick value is ignored, and the router must be a CheckoutRouterImpl or the cast throws.
 */
package app.checkout.status;

import app.checkout.animation.CheckoutRouterImpl;

import io.reactivex.rxjava3.functions.Consumer;

public final class StandaloneTimerConsumer implements Consumer {

    public final TransactionStatusPresenter presenter;

    public StandaloneTimerConsumer(TransactionStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        TransactionStatusPresenter this$0 = presenter;
        Long tick = (Long) o;
        CheckoutRouterImpl router = (CheckoutRouterImpl) this$0.router;
        router.closeCheckout();
    }

}
