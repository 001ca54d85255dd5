/*
 * Shows the info row's toggle text and lets the user expand or collapse the section. When
 * collapsed it shows the amount, formatted in the checkout transaction's currency. When expanded
 * it shows a collapse label. Taps go through InfoClickListener to the callback, which decides the
 * new state; the text here changes only on the next bind.
 */
package app.ui.animation.action;

import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.anim.recycler.PayMethodItem;
import app.ui.checkout.bonus.InfoModel;
import app.ui.checkout.format.AmountFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class InfoViewHolder extends BaseViewHolder<PayMethodItem> {
    public final InfoCallback callback;
    /**
     * Set by bind and read by the click listener to learn the current expanded state.
     */
    public InfoModel infoModel;

    public final TextView amountView;

    public interface InfoCallback {
        void

        onToggle(boolean z);
    }

    public InfoViewHolder(ViewGroup parent, InfoCallback callback) {
        super(R.layout.vk_pay_checkout_bonuses_info_item, parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        this.amountView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_amount_or_hide);
        this.amountView.setOnClickListener(new InfoClickListener(this));
    }

    @Override
    public void bind(PayMethodItem itemModel) {
        InfoModel model = (InfoModel) itemModel;
        Intrinsics.checkNotNullParameter(model, "model");
        this.infoModel = model;
        TextView textView = this.amountView;
        textView.setText(model.expanded ? this.itemView.getContext().getString(R.string.vk_pay_checkout_bonuses_info_collapse) : AmountFormatter.format(model.amount, WelleZaCheckout.Companion.getInstance().transactionInfo.currency));
    }
}
