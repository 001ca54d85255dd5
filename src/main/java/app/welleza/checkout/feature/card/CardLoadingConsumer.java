/*
 * Shows the card screen's loader when the payment request built in
 * CardConfirmationPresenterImpl.stop() is subscribed, acting as its doOnSubscribe callback.
 */
package app.welleza.checkout.feature.card;

import app.checkout.base.ui.BaseLoadingFragment;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class CardLoadingConsumer implements Consumer {

    public final CardConfirmationPresenterImpl presenter;

    public CardLoadingConsumer(final CardConfirmationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object arg0) {
        final CardConfirmationPresenterImpl presenter = this.presenter;
        final Disposable disposable = (Disposable) arg0;
        // The presenter's view must be a BaseLoadingFragment; any other view fails the cast below.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((BaseLoadingFragment) presenter.view).showLoader();
    }
}
