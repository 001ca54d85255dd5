/*
 * Shows a fixed program terms label and stores the bound terms model. A tap on the label then
 * shows the model's text in a tip window through TermsClickListener.
 */
package app.ui.animation.action;

import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mygamesapp.R;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.anim.recycler.PayMethodItem;
import app.ui.checkout.bonus.TermsModel;
import kotlin.jvm.internal.Intrinsics;

public final class TermsViewHolder extends BaseViewHolder<PayMethodItem> {
    public final TextView termsView;
    public TermsModel termsModel;

    public TermsViewHolder(ViewGroup parent) {
        super(R.layout.vk_pay_checkout_bonuses_program_terms_item, parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.termsView = (TextView) this.itemView.findViewById(R.id.vk_pay_checkout_bonuses_program_terms_textview);
        this.termsView.setOnClickListener(new TermsClickListener(this));
    }

    @Override
    public void bind(PayMethodItem itemModel) {
        TermsModel model = (TermsModel) itemModel;
        Intrinsics.checkNotNullParameter(model, "model");
        this.termsModel = model;
        // The label is always the same resource string. The model's text appears only in the tip
        // window opened by the click listener, never in the row itself.
        this.termsView.setText(this.itemView.getContext().getString(R.string.vk_pay_checkout_bonuses_program_terms));
    }
}
