package app.welleza.checkout.holder;

import android.view.View;

import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WelleZaConfirmationFragment;

import app.checkout.methods.adapter.WelleZaConfirmationView;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {

    public final CardSelectorHolder.CardSelectorCallback callback;

    @Override
    public final void onClick(View view) {
        CardSelectorHolder.CardSelectorCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // The callback must be a WelleZaConfirmationFragment.a instance, or the cast throws
        // ClassCastException. When its view is null, the click does nothing.
        WelleZaConfirmationView view1 = ((WelleZaConfirmationFragment.a) callback).a;
        if (view1 != null) {
            view1.showProgress();
        }
    }

    public ConfirmClickListener(CardSelectorHolder.CardSelectorCallback callback) {
        this.callback = callback;
    }
}
