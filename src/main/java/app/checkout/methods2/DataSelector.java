/*
 * Stateless RxJava map step that takes an InitCheckout and returns its paymentMethods list;
 * INSTANCE is shared.
 */
package app.checkout.methods2;

import app.checkout.ui.init.InitCheckout;

import io.reactivex.rxjava3.functions.Function;

public final class DataSelector implements Function {
    public static final DataSelector INSTANCE;

    static {
        INSTANCE = new DataSelector();
    }

    public DataSelector() {
        super();
    }

    @Override
    public final Object apply(Object input) {
        // Any other input type throws ClassCastException.
        return ((InitCheckout) input).paymentMethods;
    }
}
