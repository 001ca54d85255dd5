/*
 * Shows the proceed-to-payment row. Its button text comes from the model on each bind. Taps
 * anywhere on the row reach ProceedCallback.onProceed through the CallbackViewHolder base.
 */
package app.welleza.checkout.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.mygamesapp.R;

import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.ReadyToPayItem;

public final class ReadyToPayHolder extends CallbackViewHolder<ReadyToPayItem> {

    /**
     * Only its text is set here. Clicks are handled on the whole item view, not on this view
     * separately.
     */
    public final TextView proceedButton;

    public ReadyToPayHolder(@NonNull ViewGroup parent, @NonNull ProceedCallback callback) {
        super(R.layout.vk_pay_checkout_ready_to_pay_view, parent, callback);
        proceedButton = itemView.findViewById(R.id.method_confirmation_proceed_to_payment);
    }

    @Override
    public void bind(@NonNull ReadyToPayItem model) {
        proceedButton.setText(model.text);
    }
}
