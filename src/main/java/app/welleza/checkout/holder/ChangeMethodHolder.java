/*
 * Shows the chosen payment method's logo and title, plus an optional "change method" control. Only
 * taps on that control are handled, through ChangeMethodClickListener to
 * ChangeMethodCallback.onChangeMethod. The row itself has no click listener.
 */
package app.welleza.checkout.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ViewExtKt;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.ChangeMethodItem;
import i.q.v.s.c.paymethod.PayMethodResourcesKt;
import com.vk.superapp.welleza.checkout.common.text.ThemeAttributeResolver;

public final class ChangeMethodHolder extends BaseViewHolder<ChangeMethodItem> {

    /**
     * Read by ChangeMethodClickListener on every click, so it is set before the listener is
     * attached.
     */
    public final ChangeMethodCallback changeMethodCallback;

    public final ImageView logoView;
    public final TextView titleView;
    public final View changeMethodView;

    public ChangeMethodHolder(
            @NonNull ViewGroup parent,
            @NonNull ChangeMethodCallback callback
    ) {
        super(R.layout.vk_pay_checkout_change_pay_method_item, parent);
        changeMethodCallback = callback;

        logoView = itemView.findViewById(R.id.item_pay_method_logo);

        titleView = itemView.findViewById(R.id.item_pay_method_title);

        changeMethodView = itemView.findViewById(R.id.pay_method_confirmation_form_change_method);

        // The listener goes on the change-method view alone. Taps elsewhere on the row do nothing.
        changeMethodView.setOnClickListener(new ChangeMethodClickListener(this));
    }

    @Override
    public void bind(@NonNull ChangeMethodItem model) {
        logoView.setImageDrawable(PayMethodResourcesKt.getPayMethodDrawable(
                itemView.getContext(),
                model.payMethodItem
        ));
        // The model supplies the text color attribute. CardSelectorHolder instead always uses the
        // secondary color for non-add-card methods.
        titleView.setText(ThemeAttributeResolver.INSTANCE.resolveText(
                itemView.getContext(),
                model.payMethodItem,
                model.textColorAttr
        ));

        // The change-method view is shown when showChangeButton is true and hidden with
        // ViewExtKt.setGone otherwise, so a recycled row never keeps an earlier bind's state.
        if (model.showChangeButton) {
            changeMethodView.setVisibility(View.VISIBLE);
        } else {
            ViewExtKt.setGone(changeMethodView);
        }
    }

    public interface ChangeMethodCallback {
        void onChangeMethod();
    }
}
