/*
 * Hides the card screen's loader as the doOnEvent callback of the payment request. It runs once
 * for either a result or an error, before CardStatusConsumer or the error logger sees the outcome.
 */
package app.welleza.checkout.feature.card;

import vk.pay.api.result.PayOperationResult;
import app.checkout.base.ui.BaseLoadingFragment;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.BiConsumer;

public final class CardResultConsumer implements BiConsumer {

    public final CardConfirmationPresenterImpl presenter;

    public CardResultConsumer(final CardConfirmationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object arg0, final Object arg1) {
        final CardConfirmationPresenterImpl presenter = this.presenter;
        final PayOperationResult payOperationResult = (PayOperationResult) arg0;
        final Throwable throwable = (Throwable) arg1;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((BaseLoadingFragment) presenter.view).hideLoader();
    }
}
