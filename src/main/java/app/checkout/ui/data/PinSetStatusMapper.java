package app.checkout.ui.data;

import io.reactivex.rxjava3.functions.Function;

import vk.pay.api.result.CheckoutResult;

/**
 * Used by CheckoutDataSource.setPin: keeps only the status of the new-PIN answer.
 */
public final class PinSetStatusMapper implements Function {
    public static final PinSetStatusMapper INSTANCE = new PinSetStatusMapper();

    @Override
    public final Object apply(Object obj) {
        CheckoutResult it = (CheckoutResult) obj;
        return new CheckoutResult(it.getStatus());
    }
}
