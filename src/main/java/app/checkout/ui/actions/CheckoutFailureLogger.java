package app.checkout.ui.actions;

import io.reactivex.rxjava3.functions.Consumer;

import vk.pay.api.result.CheckoutResult;

import com.vk.superapp.welleza.checkout.WelleZaCheckout;

/**
 * Shared stateless instance; OK results pass through untouched.
 */
public final class CheckoutFailureLogger implements Consumer {
    public static final CheckoutFailureLogger instance = new CheckoutFailureLogger();

    @Override
    public final void accept(Object obj) {
        CheckoutResult checkoutResult = (CheckoutResult) obj;
        // Only a result that is not OK has its status text passed to WelleZaCheckout.Companion.i.
        if (!checkoutResult.isOk()) {
            WelleZaCheckout.Companion.logError(checkoutResult.getStatus().toString());
        }
    }
}
