/*
 * A pin keyboard key that, when clicked, forwards a restore request to the verification screen's
 * listener. The generic listener is cast to that screen's listener type. A null listener makes the
 * click do nothing.
 */
package i.q.v.s.c.p.i.y.verification;

import android.view.View;

import com.vk.pin.views.keyboard.PinKeyboardView;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;

import kotlin.jvm.internal.Intrinsics;

import app.pin.keyboard.keys.KeyboardKey;

public final class PayVerificationViewHolder extends KeyboardKey {
    public PayVerificationViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onClick(PinKeyboardView.KeysListener listener) {
        // The cast comes before the null check: null passes through it, but a listener of any
        // other type throws ClassCastException.
        PayVerificationFragment.VerificationKeysListener verificationListener = (PayVerificationFragment.VerificationKeysListener) listener;
        if (verificationListener != null) {
            verificationListener.onRestoreRequested();
        }
    }
}
