/*
 * Serves as the doOnTerminate hook in getPayMethods. Its run only checks that the interactor is
 * non-null and has no other effect.
 */
package app.checkout.ui.actions;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyCompleteAction implements Action {
    public final CheckoutInteractor interactor;

    public EmptyCompleteAction(CheckoutInteractor checkoutInteractor) {
        this.interactor = checkoutInteractor;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(this.interactor, "this$0");
    }
}
