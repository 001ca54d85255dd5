package app.checkout.ui.data;

import io.reactivex.rxjava3.functions.Function;

import vk.pay.api.result.CheckoutResult;

/**
 * Used by CheckoutDataSource.checkCode: keeps only the status of the SMS code check answer.
 */
public final class CheckPinCodeMapper implements Function {
    public static final CheckPinCodeMapper INSTANCE = new CheckPinCodeMapper();

    @Override
    public final Object apply(Object obj) {
        CheckoutResult it = (CheckoutResult) obj;
        return new CheckoutResult(it.getStatus());
    }
}
