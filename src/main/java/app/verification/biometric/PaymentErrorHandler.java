/*
 * Error consumer for payment verification. It logs the throwable, hides the loader on the
 * presenter's view, resets the entered input and then shows the generic failure message.
 */
package app.verification.biometric;

import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationPresenter;
import io.reactivex.rxjava3.functions.Consumer;

public final class PaymentErrorHandler implements Consumer<Object> {
    public final PayVerificationPresenter presenter;

    public PaymentErrorHandler(PayVerificationPresenter payVerificationPresenter) {
        this.presenter = payVerificationPresenter;
    }

    @Override
    public final void accept(Object obj) {
        PayVerificationPresenter presenter = this.presenter;
        // A value that is not a Throwable throws ClassCastException before anything is logged.
        Throwable error = (Throwable) obj;
        WelleZaCheckout.Companion.logError(error);
        ((PayVerificationFragment) presenter.view).hideLoader();
        // The input is reset before the error is shown, the same order TransactionStatusHandler
        // uses for FAILED.
        presenter.resetInput();
        presenter.showSomethingWentWrong();
    }
}
