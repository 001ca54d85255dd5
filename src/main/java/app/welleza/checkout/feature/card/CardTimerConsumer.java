/*
 * Closes the whole checkout through the presenter's router when the two-second timer started by
 * CardStatusConsumer fires; the tick value passed in is not read.
 */
package app.welleza.checkout.feature.card;

import app.checkout.animation.CheckoutRouterImpl;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class CardTimerConsumer implements Consumer {

    public final CardConfirmationPresenterImpl presenter;

    public CardTimerConsumer(final CardConfirmationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object arg0) {
        final CardConfirmationPresenterImpl presenter = this.presenter;
        final Long tick = (Long) arg0;
        // The router must be a CheckoutRouterImpl; the cast below fails for any other
        // CheckoutRouter.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((CheckoutRouterImpl) presenter.router).closeCheckout();
    }

}
