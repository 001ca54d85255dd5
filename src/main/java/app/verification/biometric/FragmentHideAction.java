/*
 * Rx completion action that hides the loader on the presenter's view; the view must be a
 * PayVerificationFragment or the cast throws ClassCastException.
 */
package app.verification.biometric;

import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentHideAction implements Action {
    public final BiometricVerificationPresenter owner;

    @Override
    public final void run() {
        BiometricVerificationPresenter owner = this.owner;
        // A presenter missing at construction fails here with a Kotlin null error before the view
        // is touched.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ((PayVerificationFragment) owner.view).hideLoader();
    }

    public FragmentHideAction(BiometricVerificationPresenter owner) {
        this.owner = owner;
    }
}
