/*
 * Shows how much more money is needed, as a caption built from a string resource. The formatted
 * amount is inserted as that resource's format argument.
 */
package app.welleza.checkout.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.mygamesapp.R;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.InfoItem;
import app.ui.checkout.format.AmountFormatter;

public final class ReplenishInfoHolder extends BaseViewHolder<InfoItem> {


    public final TextView replenishText;

    public ReplenishInfoHolder(@NonNull ViewGroup parent) {
        super(R.layout.vk_pay_checkout_amount_to_replenish_info_item, parent);
        replenishText = itemView.findViewById(R.id.vk_pay_checkout_how_much_extra_money_is_needed);
    }

    @Override
    public void bind(@NonNull InfoItem model) {
        // The amount and currency are formatted together, and that text is the only argument
        // passed to the caption resource.
        String amountText = AmountFormatter.format(model.amount, model.currency);
        replenishText.setText(itemView.getContext()
                    .getString(R.string.vk_pay_checkout_welleza_method_card_replenish_to_buy_caption, amountText));
    }

}
