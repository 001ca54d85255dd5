/*
 * Accepts an InitCheckout and ignores it; an argument of any other type still fails the cast.
 */
package app.checkout.ui.actions;

import io.reactivex.rxjava3.functions.Consumer;

import app.checkout.ui.init.InitCheckout;

public final class InitCheckoutNoOp implements Consumer {
    public static final InitCheckoutNoOp instance = new InitCheckoutNoOp();

    @Override
    public final void accept(Object obj) {
        InitCheckout initCheckout = (InitCheckout) obj;
    }
}
