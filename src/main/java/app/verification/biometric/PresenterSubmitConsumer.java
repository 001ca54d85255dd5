/*
 * Rx consumer that takes a token string and submits it as biometric authorization for payment
 * through the verification presenter. It shows the loader first, then subscribes to payInternal.
 * Results go to TransactionStatusConsumer and failures to PaymentErrorHandler, both bound to the
 * same presenter, which is responsible for hiding the loader again.
 */
package app.verification.biometric;

import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import vk.pay.api.model.BiometricAuth;

public final class PresenterSubmitConsumer implements Consumer<Object> {
    public final PayVerificationPresenter presenter;

    @Override
    public final void accept(Object o) {
        PayVerificationPresenter presenter = this.presenter;
        // A value that is not a String fails this cast before the loader appears.
        String token = (String) o;
        ((PayVerificationFragment) presenter.view).showLoader();
        presenter.payInternal(new BiometricAuth(token)).subscribe(new TransactionStatusConsumer(presenter), new PaymentErrorHandler(presenter));
    }

    public PresenterSubmitConsumer(PayVerificationPresenter presenter) {
        this.presenter = presenter;
    }
}
