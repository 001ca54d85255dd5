package app.welleza.checkout.feature.card;

import app.checkout.base.ui.BaseLoadingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CardLoadingConsumer implements m.c.a.d.f {

    public final CardConfirmationPresenterImpl presenter;

    public CardLoadingConsumer(final CardConfirmationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * The incoming argument is cast and ignored. The loading indicator is shown, so the view must
     * be a BaseLoadingFragment.
     */
    @Override
    public final void accept(final Object arg0) {
        final CardConfirmationPresenterImpl presenter = this.presenter;
        final m.c.a.c.c disposable = (m.c.a.c.c) arg0;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((BaseLoadingFragment) presenter.view).showLoading();
    }
}
