/*
 * Records a payment confirmation analytics event when a payment operation result reports success.
 * Unsuccessful results cause no action.
 */
package app.verification.biometric;

import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import vk.pay.api.result.CheckoutResult;
import vk.pay.api.result.PayOperationResult;

public final class PaymentConfirmationHandler implements Consumer<Object> {
    public final PayVerificationPresenter presenter;

    public PaymentConfirmationHandler(PayVerificationPresenter payVerificationPresenter) {
        this.presenter = payVerificationPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The value must be a PayOperationResult, otherwise ClassCastException is thrown from the
        // consumer.
        CheckoutResult result = (PayOperationResult) obj;
        if (result.isSuccessful()) {
            // The event is sent through the global WelleZaCheckout component, not through the
            // presenter.
            WelleZaCheckout.Companion.getComponent().analytics.trackEvent(SchemeStat.TypeWelleZaCheckoutItem.EventType.PAYMENT_CONFIRMATION);
        }
    }
}
