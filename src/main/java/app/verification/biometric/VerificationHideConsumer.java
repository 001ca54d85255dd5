/*
 * Rx consumer that shows the loader on the presenter's view each time it receives a subscription's
 * Disposable; the Disposable itself is ignored, and the view must be a PayVerificationFragment or
 * the cast throws ClassCastException.
 */
package app.verification.biometric;

import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class VerificationHideConsumer implements Consumer {
    public final BiometricVerificationPresenter owner;

    @Override
    public final void accept(Object o) {
        BiometricVerificationPresenter owner = this.owner;
        Disposable disposable = (Disposable) o;
        // A presenter missing at construction fails here, before the view is touched.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ((PayVerificationFragment) owner.view).showLoader();
    }

    public VerificationHideConsumer(BiometricVerificationPresenter owner) {
        this.owner = owner;
    }
}
