/*
 * Shows a receipt row with three amounts: order, bonuses and total. All three are taken as given
 * from the model and formatted with one currency, read from the checkout singleton's transaction
 * info on each bind. No sum is computed here.
 */
package app.ui.animation.action;

import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.anim.recycler.PayMethodItem;
import app.ui.checkout.bonus.ReceiptModel;
import app.ui.checkout.format.AmountFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiptViewHolder extends BaseViewHolder<PayMethodItem> {
    public final TextView bonusesAmountView;
    public final TextView orderAmountView;
    public final TextView totalAmountView;

    public ReceiptViewHolder(ViewGroup parent) {
        super(R.layout.vk_pay_checkout_receipt_item, parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.orderAmountView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_receipt_order_amount);
        this.bonusesAmountView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_receipt_bonuses_amount);
        this.totalAmountView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_receipt_total_amount);
    }

    @Override
    public void bind(PayMethodItem itemModel) {
        ReceiptModel model = (ReceiptModel) itemModel;
        Intrinsics.checkNotNullParameter(model, "model");
        TextView textView = this.orderAmountView;
        // The currency is read once per bind and shared by all three lines, so they cannot show
        // different currencies.
        VkTransactionInfo.Currency currency = WelleZaCheckout.Companion.getInstance().transactionInfo.currency;
        textView.setText(AmountFormatter.format(model.orderAmount, currency));
        this.bonusesAmountView.setText(AmountFormatter.format(model.bonusAmount, currency));
        // The total is shown as stored, not derived from the order and bonus amounts, so the model
        // must keep the three values consistent.
        this.totalAmountView.setText(AmountFormatter.format(model.totalAmount, currency));
    }
}
