/*
 * Shows the add-new-card row. Binding sets nothing, since the layout is fixed. Row taps go to
 * NewCardClickListener, which calls hideProgress on the confirmation view, if it has one, through
 * this holder's callback.
 */
package app.welleza.checkout.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.my.mygamesapp.R;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.PayButtonItem;

public final class NewCardSelectorHolder extends BaseViewHolder<PayButtonItem> {

    /**
     * Read by NewCardClickListener on every click, so it is assigned before the listener is
     * attached.
     */
    public final NewCardCallback callback;

    public NewCardSelectorHolder(
            @NonNull ViewGroup parent,
            @NonNull NewCardCallback callback
    ) {
        super(R.layout.vk_pay_checkout_replenish_with_new_card_selector_item, parent);
        this.callback = callback;

        // Clicks anywhere on the row go to NewCardClickListener, which casts this callback to
        // WelleZaConfirmationFragment.a.
        itemView.setOnClickListener(new NewCardClickListener(this));
    }

    @Override
    public void bind(@NonNull PayButtonItem model) {
        // do nothing
    }


    public interface NewCardCallback {

    }
}
