/*
 * Error consumer for payment verification. It hides the loader, logs the error and shows the
 * something-wrong string resource through the view. Unlike PaymentErrorHandler, it leaves the
 * entered input as it is and does not call the presenter.
 */
package app.verification.biometric;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationPresenter;
import io.reactivex.rxjava3.functions.Consumer;

public final class PaymentFailureHandler implements Consumer<Object> {
    public final PayVerificationPresenter presenter;

    public PaymentFailureHandler(PayVerificationPresenter payVerificationPresenter) {
        this.presenter = payVerificationPresenter;
    }

    @Override
    public final void accept(Object obj) {
        PayVerificationPresenter presenter = this.presenter;
        // A value that is not a Throwable throws ClassCastException here, before the loader is
        // hidden.
        Throwable error = (Throwable) obj;
        ((PayVerificationFragment) presenter.view).hideLoader();
        // The presenter's view is cast to both PayVerificationFragment and
        // PaymentVerificationView, so it must implement both.
        WelleZaCheckout.Companion.logError(error);
        ((PaymentVerificationView) presenter.view).showErrorMessage(R.string.vk_pay_checkout_something_wrong);
    }
}
