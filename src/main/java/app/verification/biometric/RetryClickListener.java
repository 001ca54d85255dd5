/*
 * Click listener bound to one PayVerificationFragment; each tap, whatever view it comes from, runs
 * that fragment's restorePinAction callback, so the callback alone decides what the retry does.
 */
package app.verification.biometric;

import android.view.View;

import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final PayVerificationFragment fragment;

    @Override
    public final void onClick(View view) {
        PayVerificationFragment fragment = this.fragment;
        int defaultFlags = PayVerificationFragment.DEFAULT_FLAGS;
        // A fragment missing at construction fails here, before the callback is reached.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.restorePinAction.invoke();
    }

    public RetryClickListener(PayVerificationFragment fragment) {
        this.fragment = fragment;
    }
}
