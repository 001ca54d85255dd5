/*
 * Consumer for ReloadEvent items: it ignores the event object and makes the presenter reload its
 * methods with forceLoad set to true.
 */
package app.checkout.methods2;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadMethodsConsumer implements Consumer {
    public final CheckoutMethodsPresenter presenter;

    public ReloadMethodsConsumer(CheckoutMethodsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object reloadEvent) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.loadMethods(true);
    }
}
