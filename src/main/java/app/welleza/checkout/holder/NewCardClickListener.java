package app.welleza.checkout.holder;

import android.view.View;

import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WelleZaConfirmationFragment;

import app.checkout.methods.adapter.WelleZaConfirmationView;
import kotlin.jvm.internal.Intrinsics;

public final class NewCardClickListener implements View.OnClickListener {

    public final NewCardSelectorHolder holder;

    @Override
    public final void onClick(View view) {
        NewCardSelectorHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // The holder's callback must be a WelleZaConfirmationFragment.a instance, or the cast
        // throws. When its view is null, the click is ignored.
        WelleZaConfirmationView listener = ((WelleZaConfirmationFragment.a) holder.callback).a;
        if (listener != null) {
            listener.hideProgress();
        }
    }

    public NewCardClickListener(NewCardSelectorHolder holder) {
        this.holder = holder;
    }
}
